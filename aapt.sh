#!/usr/bin/env bash
# Build step, run by the pom in generate-sources with the build folder as its argument: unzips the
# AARs that Maven copied into aar/, puts their classes on the class path (androidx.test's on the
# test class path), makes R with Debian's aapt from the app's resources and the AARs', and writes
# the file through which Robolectric finds the resources and the manifest.
set -e
base=$(pwd)
target=$1
res=()
packages=()
cd "$target/aar"
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $dir in
        androidx.test.*) out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$target/aar/$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
cd "$base"
mkdir -p "$target/gen" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.teldetia.onetfruit
END
