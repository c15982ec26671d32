/*
 * Lacks the library's onAdClicked and onAdImpression callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (the ad server is out of reach here): the callbacks
 * that AdView and InterstitialAd make, each empty until overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
