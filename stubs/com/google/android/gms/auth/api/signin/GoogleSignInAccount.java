package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google account signed in to the app (Google sign-in is out of reach here).
 */
public class GoogleSignInAccount {

    private final String accountName;

    GoogleSignInAccount(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }
}
