/*
 * Keeps process-wide statics for the activity to read. FilePath is set once in onCreate, which
 * Android runs before any activity starts.
 */
package com.teldetia.onetfruit;

import android.app.Application;

/**
 * The app's Application. It holds the screen size that OnetFruit measures at launch and the
 * folder where the save files are written.
 */
public class TApplication extends Application {

    public static int stageWidth;
    public static int stageHeight;
    public static String FilePath;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is internal storage private to the app, and FilePath stays null until onCreate
        // runs.
        FilePath = getFilesDir().getAbsolutePath();
    }
}
