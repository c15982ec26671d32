package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options (Google sign-in is out of reach here). Only the games
 * sign-in is asked for, and the stand-in has nothing to set in it.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        /**
         * Ignores the given options, unlike the real Builder, which starts from them.
         */
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
