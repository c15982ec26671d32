/*
 * Receives ad lifecycle callbacks and writes open, close, leave-application and load-failure
 * events to the Android warning log under the tag "message"; a successful load logs nothing.
 */
package com.teldetia.onetfruit;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdEventListener extends AdListener {

    private Context mContext;
    public AdEventListener(Context context) {
        this.mContext = context;
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
        // Codes other than the four listed leave this empty, so the log line then ends right after
        // the equals sign.
        String message = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                // As the final case, this needs no break to avoid falling through.
                message = "No fill";
        }
        Log.w("message", "onAdFailedToLoad=" + message);
    }

    public void onAdOpened() {
        Log.w("message", "onAdOpened()");
    }

    public void onAdClosed() {
        Log.w("message", "onAdClosed()");
    }

    public void onAdLeftApplication() {
        Log.w("message", "onAdLeftApplication()");
    }
}
