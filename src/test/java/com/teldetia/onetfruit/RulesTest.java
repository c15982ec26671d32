/*
 * Unit checks of the small rules OnetFruit builds on: jiaMi and jieMi, which are the save cipher
 * and its inverse; isNumeric and stringFilter, which are used on event input; the launch count
 * kept in preferences; and the ad listener's log lines.
 */
package com.teldetia.onetfruit;

import static com.teldetia.onetfruit.Host.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the jobs rest on: the save cipher, the event key and count parsing and ad event logging. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void cipherShiftsByTheCyclingKeyAndReverses() {
        OnetFruit app = launch().get();
        // With key F, 'a' (97) plus 'F' (70) gives char 167, and jieMi subtracts the key back out.
        assertEquals(String.valueOf((char) 167), app.jiaMi("a", "F"));
        assertEquals("a", app.jieMi(String.valueOf((char) 167), "F"));
        // Each output character depends only on its own input character and on the key character
        // at its position as the key cycles.
        assertEquals(app.jiaMi("a", "F"), app.jiaMi("abcda", OnetFruit.KeyStr).substring(4));
        String save = "{\"stars\":[3,2,1]}|level 7";
        assertEquals(save, app.jieMi(app.jiaMi(save, OnetFruit.KeyStr), OnetFruit.KeyStr));
        // An empty key leaves the text as it is.
        assertEquals(save, app.jiaMi(save, ""));
    }

    @Test
    public void onlyPlainDigitsAreNumeric() {
        assertTrue(OnetFruit.isNumeric("0123"));
        assertFalse(OnetFruit.isNumeric(null));
        assertFalse(OnetFruit.isNumeric(""));
        // Signs, decimal points, empty strings and null all fail; only plain digits pass, and
        // leading zeros are fine.
        assertFalse(OnetFruit.isNumeric("-1"));
        assertFalse(OnetFruit.isNumeric("1.5"));
    }

    @Test
    public void eventKeysKeepOnlyAsciiLettersAndDigits() {
        // The spaces and the newline are dropped, which leaves the key that onEvent matches.
        assertEquals("SubmitScore", OnetFruit.stringFilter(" Submit Score\n"));
    }

    @Test
    public void nonNumericLaunchCountReadsAsZero() {
        OnetFruit app = launch().get();
        app.getSharedPreferences("logTime", Context.MODE_PRIVATE).edit().putString("Times", "x7").commit();
        // A non-numeric count reads as 0, and saving writes the read value plus one.
        assertEquals(0, app.readLogTime());
        app.saveLogTime();
        assertEquals(1, app.readLogTime());
    }

    @Test
    public void launchWithoutNetworkLogsTheFailedAdLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AdRequest.canLoad finds nothing connected, so every ad load
        // fails with the network error code.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        // There are two loads at launch, both failed, and both are logged under the tag message.
        assertEquals(List.of("onAdFailedToLoad=Network Error", "onAdFailedToLoad=Network Error"), Host.log("message"));
    }

    @Test
    public void adEventsAreLoggedWithTheFailureReason() {
        AdEventListener listener = new AdEventListener(RuntimeEnvironment.getApplication());
        listener.onAdLoaded();
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        // A code outside the four known ones logs an empty reason.
        listener.onAdFailedToLoad(99);
        listener.onAdOpened();
        listener.onAdClosed();
        listener.onAdLeftApplication();
        assertEquals(List.of("onAdFailedToLoad=Internal error", "onAdFailedToLoad=Invalid request",
                "onAdFailedToLoad=Network Error", "onAdFailedToLoad=No fill", "onAdFailedToLoad=",
                "onAdOpened()", "onAdClosed()", "onAdLeftApplication()"), Host.log("message"));
    }
}
