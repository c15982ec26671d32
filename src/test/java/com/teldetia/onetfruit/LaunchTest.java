/*
 * Checks what OnetFruit does without Unity events: the window and views it sets up at launch, the
 * lifecycle calls it forwards to Unity, which input reaches Unity, and the quit dialog and exit ad
 * on back. Unity calls are read from the log under the tag Unity, and callsOf cuts each one down
 * to a call name and its first argument. The launch count kept in the logTime preferences decides
 * what back does.
 */
package com.teldetia.onetfruit;

import static com.teldetia.onetfruit.Host.launch;
import static com.teldetia.onetfruit.Host.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launch, lifecycle and focus, input, back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchSetsUpGameBannerAdsAndSignIn() throws Exception {
        OnetFruit app = launch().get();

        assertTrue(app.getApplication() instanceof TApplication);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        // FLAG_FULLSCREEN is one bit among the window flags, so it is masked out before the check.
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((LinearLayout) app.findViewById(R.id.gamelayout)).getChildAt(0) instanceof UnityPlayer);
        LinearLayout bottom = app.findViewById(R.id.butttonadlayout);
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, bottom.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, app.findViewById(R.id.topadlayout).getVisibility());
        assertTrue(app.mInterstitialLoad);
        // The first launch stores its count as a string under Times, and the back key reads this
        // count later.
        assertEquals("1", app.getSharedPreferences("logTime", Context.MODE_PRIVATE).getString("Times", null));

        // Nothing is asked for right away; the sign-in screen only comes after the app's delayed
        // start of Play services.
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        Intent signIn = Host.waitForSignIn(app);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
    }

    @Test
    public void lifecycleAndFocusReachUnityAndBanner() {
        ActivityController<OnetFruit> controller = launch();
        OnetFruit app = controller.get();
        LinearLayout bottom = app.findViewById(R.id.butttonadlayout);
        View banner = bottom.getChildAt(0);
        ShadowLog.clear();

        controller.pause().resume();
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // Getting the same instance back means the activity handles the change itself rather than
        // being recreated, and Unity still gets configurationChanged.
        assertSame(app, controller.get());
        controller.windowFocusChanged(false);
        // Losing focus hides the banner, and regaining focus shows it again.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        controller.windowFocusChanged(true);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Because the activity is finishing before the pause, the pause removes the banner from
        // the bottom layout, which then has no children.
        app.finish();
        controller.pause();
        assertEquals(0, bottom.getChildCount());
        // stop and destroy together add only quit to the calls listed below.
        controller.stop().destroy();

        assertEquals(List.of("pause", "resume", "configurationChanged", "windowFocusChanged false",
                "windowFocusChanged true", "pause", "quit"), callsOf(Host.log("Unity")));
    }

    @Test
    public void keysAndMotionReachUnityButMenuDoesNot() {
        OnetFruit app = launch().get();
        ShadowLog.clear();

        // Key A has key code 29, which is what shows in the onKeyDown and onKeyUp lines.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // The menu key-down leaves no line at all.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // This constructor makes an ACTION_MULTIPLE event that carries the characters ab, and it
        // reaches Unity through injectEvent rather than onKeyDown.
        app.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Touch and generic motion both reach Unity through injectEvent.
        app.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0));

        assertEquals(List.of("onKeyDown 29", "onKeyUp 29", "injectEvent KeyEvent", "injectEvent MotionEvent",
                "injectEvent MotionEvent"), callsOf(Host.log("Unity")));
    }

    @Test
    public void backOnFirstLaunchAsksToQuitAndOnlyConfirmFinishes() {
        OnetFruit app = launch().get();

        // On the first launch the stored count is 1, so back goes straight to the dialog with no
        // ad.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure Quit Program?", shadowOf(dialog).getMessage());
        assertEquals(app.getString(R.string.app_name), shadowOf(dialog).getTitle());
        // The negative button only dismisses the dialog; the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run();
        assertFalse(app.isFinishing());

        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The neutral button is the one that confirms and finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        run();
        assertTrue(app.isFinishing());
    }

    @Test
    public void backFromSecondLaunchSometimesShowsExitAdBeforeTheDialog() {
        // A throwaway launch sets the count to 1, so every launch in the loop reads at least 1 and
        // counts as a later launch.
        launch().get().getSharedPreferences("logTime", Context.MODE_PRIVATE).edit().putString("Times", "1").commit();
        // The exit ad is tried on 29 of 100 back presses; 60 launches all missing it is a 1 in 10^9 chance.
        for (int i = 0; i < 60; i++) {
            ActivityController<OnetFruit> controller = launch();
            // This is the latest dialog before back, kept to tell whether back made a new one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            ShadowLog.clear();
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            boolean adShown = Host.log("message").contains("onAdOpened()");
            if (adShown) {
                // When the ad opens, the dialog has not been made yet; it appears only after the
                // main loop runs.
                assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
                run();
                assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                return;
            }
            // Without the ad the dialog comes at once, and the activity is destroyed before the
            // next try.
            assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
            controller.pause().stop().destroy();
        }
        fail("the exit interstitial never showed");
    }

    /** Each log line's call and first argument: "injectEvent MotionEvent { ... }" gives "injectEvent MotionEvent". */
    private static List<String> callsOf(List<String> lines) {
        List<String> calls = new ArrayList<>();
        for (String line : lines) {
            String[] words = line.split(" ");
            // configurationChanged is cut to its name alone, so the expected list does not depend
            // on the configuration's text.
            calls.add(words.length > 1 && !words[0].equals("configurationChanged") ? words[0] + " " + words[1] : words[0]);
        }
        return calls;
    }
}
