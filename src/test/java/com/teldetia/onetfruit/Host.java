/*
 * Test helpers that act as Android and Unity for OnetFruit under Robolectric. launch builds and
 * fully starts the activity. send passes an event and then runs the main loop, and waitFor keeps
 * running that loop until a condition holds. waitForSignIn and answerSignIn go in that order: the
 * first catches the sign-in request and the second feeds back its result.
 */
package com.teldetia.onetfruit;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the hosts' part for the tests and the start example: Android launches the activity, runs
 * its main loop and answers the sign-in screen; the Unity stand-in's calls show in the log.
 */
final class Host {

    private Host() {
    }

    static ActivityController<OnetFruit> launch() {
        // setup drives create, start, postCreate, resume and visible, so the activity is fully
        // running when it is returned.
        return Robolectric.buildActivity(OnetFruit.class).setup();
    }

    /** Runs what is due on the main thread, as Android's main loop does. */
    static void run() {
        // Runs only tasks that are already due; it does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes a Unity event to the activity and runs what it posted. */
    static void send(OnetFruit app, String key, String message) {
        app.onEvent(key, message);
        run();
    }

    /** Runs the main loop until done holds, for 5 s at most, and tells whether it held. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms make the 5 s bound, and each round runs the loop before it tests
        // done.
        for (int i = 0; i < 100; i++) {
            run();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Waits for the app's delayed start of Play services (about 1 s after launch) and returns the
     * sign-in screen it asked for, or null when it asked for none within 5 s.
     */
    static Intent waitForSignIn(OnetFruit app) throws InterruptedException {
        ShadowActivity.IntentForResult[] screen = new ShadowActivity.IntentForResult[1];
        // The array lets the lambda store its result. Each call takes an intent off the activity's
        // queue, so the one found must be kept.
        waitFor(() -> (screen[0] = shadowOf(app).getNextStartedActivityForResult()) != null);
        return screen[0] == null ? null : screen[0].intent;
    }

    /** Returns from the sign-in screen with the chosen account (none when null). */
    static void answerSignIn(ActivityController<OnetFruit> controller, Intent screen, String account) {
        // Pausing before the result and resuming after it follows the order Android uses when a
        // started activity returns.
        controller.pause();
        Intent answer = new Intent();
        if (account != null) {
            answer.putExtra(AccountManager.KEY_ACCOUNT_NAME, account);
        }
        // RESULT_OK is sent either way; a null account only leaves out the account-name extra.
        shadowOf(controller.get()).receiveResult(screen, android.app.Activity.RESULT_OK, answer);
        controller.resume();
        run();
    }

    /** The lines logged under the tag: "Unity" for the calls that reached the Unity stand-in. */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
