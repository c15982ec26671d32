/*
 * Runs OnetFruit from a plain text file of events and prints what happened, so the app can be
 * tried without Unity or a device. It launches through Host and can answer the sign-in screen. For
 * each event line it sends the event, then compares the toast count and latest dialog with their
 * values from before, so it prints only what is new. Log lines go to standard output as they are
 * written.
 */
package com.teldetia.onetfruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as Android and Unity would: launches OnetFruit, answers the sign-in screen with
 * the account given as -Daccount, then passes each line Key=message of the file given as -Devents
 * to onEvent, and prints what the app did. Run it with mvn -q test -Dtest=Start -Devents=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Log lines print as they happen, interleaved with the lines printed here.
        ShadowLog.stream = System.out;
        ActivityController<OnetFruit> controller = Host.launch();
        OnetFruit app = controller.get();
        Intent signIn = Host.waitForSignIn(app);
        String account = System.getProperty("account");
        printStarted(app);
        // Without an account the screen is left open and the app stays signed out.
        if (signIn != null && account != null && !account.isEmpty()) {
            Host.answerSignIn(controller, signIn, account);
        }
        String events = System.getProperty("events");
        // No events property means no events. Splitting on newline leaves a trailing carriage
        // return on the message, and trim removes it.
        for (String line : events == null ? new String[0] : Files.readString(Paths.get(events)).split("\n")) {
            int at = line.indexOf('=');
            // Lines without an equals sign are skipped, blank lines included.
            if (at < 0) {
                continue;
            }
            System.out.println(">> event " + line);
            int toasts = ShadowToast.shownToastCount();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only the message is trimmed; the key is sent as written.
            Host.send(app, line.substring(0, at), line.substring(at + 1).trim());
            printStarted(app);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println(">> toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The dialogs are compared by reference: a different latest dialog means the event
            // opened one.
            if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
                ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println(">> dialog: " + shown.getTitle() + ": " + shown.getMessage());
            }
        }
        controller.pause().stop().destroy();
    }

    private static void printStarted(OnetFruit app) {
        // Drains every started intent so that each one is printed once.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                started = shadowOf(app).getNextStartedActivity()) {
            System.out.println(">> started " + describe(started));
        }
    }

    /**
     * Puts the action, data and extras on one line. An extra that is itself an intent, as in a
     * share chooser, is described recursively.
     */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(" [").append(key).append('=')
                        .append(value instanceof Intent ? describe((Intent) value) : value).append(']');
            }
        }
        return text.toString();
    }
}
