package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play services availability check. The stand-ins for ads, sign-in and
 * leaderboards are this device's Play services, so they are always available.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always SUCCESS here, while the real check can report Play services as missing or out of
     * date.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
