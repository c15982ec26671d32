/*
 * Drives OnetFruit through onEvent as Unity would and checks what it does on the Android side:
 * toasts, started intents, banner views, save files and the log lines for Unity calls. Each test
 * launches a fresh activity through Host.launch. Host.send runs the main loop after every event,
 * so posted work has finished before the asserts. Started intents are taken off the activity's
 * shadow one at a time, so each check consumes the intent it reads.
 */
package com.teldetia.onetfruit;

import static com.teldetia.onetfruit.Host.launch;
import static com.teldetia.onetfruit.Host.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

/** Unity's events as it sends them: leaderboard without sign-in, toasts, links, share, ads, saves. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void leaderBoardBeforeSignInShowsWaitToast() {
        OnetFruit app = launch().get();
        send(app, "ShowLeaderBoard", "");
        assertEquals(app.getString(R.string.wait1_msg), ShadowToast.getTextOfLatestToast());
        // No sign-in screen is started either; the toast is the only answer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void toastShowsMessageButNotAnEmptyOne() {
        OnetFruit app = launch().get();
        send(app, "TostMessage", "");
        assertEquals(0, ShadowToast.shownToastCount());
        // This key has a space in it and still reaches the toast handler, because event keys are
        // cut down to letters and digits (see RulesTest).
        send(app, "Tost Message", "Level cleared");
        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheirPages() {
        OnetFruit app = launch().get();
        send(app, "MoreGame", "");
        assertEquals("https://play.google.com/store/search?q=pub:ExampleStudio", nextPage(app));
        send(app, "FeedBack", "");
        assertEquals(OnetFruit.FeedBack_url, nextPage(app));
        send(app, "FaceBook", "");
        assertEquals(OnetFruit.Facebook_url, nextPage(app));
        send(app, "Twitter", "");
        assertEquals(OnetFruit.twitter_url, nextPage(app));
        // Here the message is the package id that goes into the store link.
        send(app, "OpenGooglePlay", "com.example.game");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", nextPage(app));
    }

    @Test
    public void socialLinksDoNothingInChina() {
        Locale locale = Locale.getDefault();
        // The finally restores the JVM-wide default, so later tests are not run under the Chinese
        // locale.
        Locale.setDefault(Locale.CHINA);
        try {
            OnetFruit app = launch().get();
            send(app, "FaceBook", "");
            send(app, "Twitter", "");
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void shareOffersTheTextAndStoreLink() {
        OnetFruit app = launch().get();
        send(app, "Share", "");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Game #2131427371#https://play.google.com/store/apps/details?id=com.teldetia.onetfruit",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialShowsOnceThenWaitsAndIsReloaded() throws Exception {
        OnetFruit app = launch().get();
        // Clears the launch-time ad lines so that only this test's opens are counted.
        ShadowLog.clear();
        send(app, "Interstitial", "");
        // A second request right after the first opens no second ad: exactly one onAdOpened is
        // logged.
        send(app, "Interstitial", "");
        assertEquals(1, Host.log("message").stream().filter("onAdOpened()"::equals).count());
        // mInterstitial is private, so reflection reads it to see that a fresh ad was loaded after
        // the one that was shown.
        Field interstitial = OnetFruit.class.getDeclaredField("mInterstitial");
        interstitial.setAccessible(true);
        assertTrue(((InterstitialAd) interstitial.get(app)).isLoaded());
    }

    @Test
    public void bannerHidesShowsAndMoves() {
        ActivityController<OnetFruit> controller = launch();
        OnetFruit app = controller.get();
        LinearLayout top = app.findViewById(R.id.topadlayout);
        LinearLayout bottom = app.findViewById(R.id.butttonadlayout);
        View banner = bottom.getChildAt(0);

        send(app, "HideAds", "");
        // Regaining focus shows the banner in LaunchTest, but not after HideAds, so the hidden
        // state outlasts the focus change.
        controller.windowFocusChanged(true);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        send(app, "ShowAds", "");
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Position 1 moves the same banner view into the top layout and swaps which layout is
        // visible.
        send(app, "showAdPostion", "1");
        assertSame(top, banner.getParent());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        send(app, "HideAds", "");
        // Moving the banner also shows it again, even straight after HideAds.
        send(app, "showAdPostion", "1");
        assertSame(top, banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Position 2 moves the banner back and leaves the top layout empty.
        send(app, "showAdPostion", "2");
        assertSame(bottom, banner.getParent());
        assertEquals(0, top.getChildCount());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void savesAreCipherTextAndComeBackToUnity() throws Exception {
        OnetFruit app = launch().get();
        send(app, "SaveStarString", "1|3|2");
        send(app, "SaveScoreString", "120|80");
        String star = new String(Files.readAllBytes(new File(TApplication.FilePath,
                MD5.getMD5("ExampleStudioOnetFruitStar")).toPath()));
        // Five characters go in and five come out: the cipher changes every character but keeps
        // the length, so no plain separator survives.
        assertEquals(5, star.length());
        assertFalse(star.contains("|"));

        ShadowLog.clear();
        // RequestGameData reads and deciphers both files and answers with one Unity callback for
        // each, star data first.
        send(app, "RequestGameData", "");
        assertEquals(List.of("UnitySendMessage AndroidManager LoadStarDataCallBack 1|3|2",
                "UnitySendMessage AndroidManager LoadScoreDataCallBack 120|80"), Host.log("Unity"));
    }

    @Test
    public void verifyPackageIdSendsThePackageName() {
        OnetFruit app = launch().get();
        ShadowLog.clear();
        send(app, "VerifyPackageId", "");
        assertEquals(List.of("UnitySendMessage AndroidManager LoadVerifyInfo com.teldetia.onetfruit"), Host.log("Unity"));
    }

    @Test
    public void nonNumberScoreThrows() {
        OnetFruit app = launch().get();
        // This calls onEvent directly rather than through send, so the parse failure comes
        // straight out of onEvent before any main-loop run.
        assertThrows(NumberFormatException.class, () -> app.onEvent("SubmitScore", "ten"));
    }

    /**
     * Takes the next started intent, checks that it is a VIEW intent and returns its URI as a
     * string.
     */
    private static String nextPage(OnetFruit app) {
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        return page.getDataString();
    }
}
