package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in (the sign-in service is out of reach here). Nobody is signed in at
 * first. The sign-in screen answers with the chosen account's name under
 * AccountManager.KEY_ACCOUNT_NAME; that account is then kept as signed in, in the app's
 * SharedPreferences, until the app's data is cleared.
 */
public final class GoogleSignIn {

    private static final String PREFS = "google_sign_in";
    private static final String ACCOUNT = "account";
    private static Context appContext;

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here, and this call must come before getSignedInAccountFromIntent,
     * which saves the account through the context stored here; the real class needs no such order.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = prefs(context).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    /**
     * Reads the sign-in screen's answer. It fails with CANCELED when no account was chosen.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        prefs(appContext).edit().putString(ACCOUNT, name).apply();
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
