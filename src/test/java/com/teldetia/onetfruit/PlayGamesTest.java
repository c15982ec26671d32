/*
 * Checks OnetFruit's Play Games side under Robolectric: signing in through the sign-in screen,
 * sending scores, keeping each board's best, loading the best scores back to Unity on the next
 * launch, and opening the leaderboard screen. signedIn launches the app and answers the sign-in
 * screen with an account. best reads a board's score back through the leaderboards client for the
 * last signed-in account.
 */
package com.teldetia.onetfruit;

import static com.teldetia.onetfruit.Host.launch;
import static com.teldetia.onetfruit.Host.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, scores to and from the leaderboards, the leaderboard screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    @Test
    public void scoresKeepTheBestPerBoardAndSubmitIt() throws Exception {
        OnetFruit app = signedIn().get();
        // Whichever boards the four events reach, each board ends with its highest score: 120 on
        // easy and 70 on hard, even though lower scores come after.
        send(app, "SubmitScore", "120");
        send(app, "SubmitScoreAuto", "50");
        send(app, "SubmitScoreModeAuto", "70");
        send(app, "SubmitLevelScoreModeAuto", "90");
        assertEquals(120, best(app, R.string.leaderboard_easy).getRawScore());
        assertEquals(70, best(app, R.string.leaderboard_hard).getRawScore());
    }

    @Test
    public void scoreForAnUnknownBoardIsNeitherKeptNorSubmitted() throws Exception {
        OnetFruit app = signedIn().get();
        // An id that is not one of the app's boards is dropped, so easy still has no score.
        app.SubmitScore("unknown-board", 500);
        assertNull(best(app, R.string.leaderboard_easy));
        // The unknown id left the board untouched, so 10 becomes its first and best score.
        send(app, "SubmitScore", "10");
        assertEquals(10, best(app, R.string.leaderboard_easy).getRawScore());
    }

    @Test
    public void aCachedAccountSignsInSilentlyOnTheNextLaunch() throws Exception {
        ActivityController<OnetFruit> first = signedIn();
        send(first.get(), "SubmitScore", "120");
        send(first.get(), "SubmitScoreModeAuto", "70");
        // The account stays cached after the first activity is destroyed.
        first.pause().stop().destroy();

        ActivityController<OnetFruit> next = launch();
        ShadowLog.clear();
        // The best scores arrive after the delayed start, so the test waits. Hard's 70 comes
        // through LeaderScoreModecoreCallback and easy's 120 through LeaderLevelModecoreCallback.
        assertTrue(Host.waitFor(() ->
                Host.log("Unity").contains("UnitySendMessage AndroidManager LeaderScoreModecoreCallback 70")));
        assertTrue(Host.log("Unity").contains("UnitySendMessage AndroidManager LeaderLevelModecoreCallback 120"));
        // No sign-in screen this time; the cached account is used silently.
        assertNull(shadowOf(next.get()).getNextStartedActivityForResult());
        send(next.get(), "ShowLeaderBoard", "");
        assertEquals(LeaderboardsClient.ACTION_SHOW_ALL_LEADERBOARDS,
                shadowOf(next.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void leaderBoardWhenSignedInOpensAllBoards() throws Exception {
        OnetFruit app = signedIn().get();
        send(app, "ShowLeaderBoard", "");
        assertEquals(LeaderboardsClient.ACTION_SHOW_ALL_LEADERBOARDS,
                shadowOf(app).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cancelledSignInIsLoggedAndLeavesThePlayerOut() throws Exception {
        ActivityController<OnetFruit> controller = launch();
        // A null account answers the screen without an account name.
        Host.answerSignIn(controller, Host.waitForSignIn(controller.get()), null);
        // The failure is only logged under OnetFruit, and the player stays signed out.
        assertTrue(Host.log("OnetFruit").contains("signInResult:failed code=16"));
        send(controller.get(), "ShowLeaderBoard", "");
        assertEquals(controller.get().getString(R.string.wait1_msg), ShadowToast.getTextOfLatestToast());
    }

    private static ActivityController<OnetFruit> signedIn() throws InterruptedException {
        ActivityController<OnetFruit> controller = launch();
        Host.answerSignIn(controller, Host.waitForSignIn(controller.get()), "player@example.com");
        return controller;
    }

    /** The player's score on the board, as the leaderboard server has it. */
    private static LeaderboardScore best(OnetFruit app, int board) {
        // Reads the score straight from the client, so null means the board holds no score for the
        // player.
        return Games.getLeaderboardsClient(app, GoogleSignIn.getLastSignedInAccount(app))
                .loadCurrentPlayerLeaderboardScore(app.getString(board), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                        LeaderboardVariant.COLLECTION_PUBLIC).getResult().get();
    }
}
