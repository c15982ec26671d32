package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play Games' leaderboards of one player (the Play Games server is out of reach
 * here). A SharedPreferences file of its own stands for the server: it keeps each player's best
 * all-time score on each board.
 */
public class LeaderboardsClient {

    /** The action of the intent that opens one board, whose id is in EXTRA_LEADERBOARD_ID. */
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    /** The action of the intent that opens the list of all boards. */
    public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private final SharedPreferences server;
    private final String player;

    LeaderboardsClient(Context context, String player) {
        this.server = context.getSharedPreferences("play_games_leaderboards", Context.MODE_PRIVATE);
        this.player = player;
    }

    public void submitScore(String leaderboardId, long score) {
        String key = player + "|" + leaderboardId;
        // Keeps only a higher score, as on a board where larger is better; a real board set to
        // favour lower scores keeps the lowest instead.
        if (score > server.getLong(key, Long.MIN_VALUE)) {
            server.edit().putLong(key, score).apply();
        }
        Log.i("PlayGames", "submitScore " + leaderboardId + " " + score + " by " + player
                + ", best " + server.getLong(key, score));
    }

    /**
     * Loads the player's best score on the board, or null data when the player has none there.
     */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        // timeSpan and collection are ignored here, so the one stored best score answers every
        // variant, unlike the real client.
        String key = player + "|" + leaderboardId;
        LeaderboardScore score = server.contains(key) ? new LeaderboardScore(server.getLong(key, 0)) : null;
        return Tasks.forResult(new AnnotatedData<>(score));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_SHOW_ALL_LEADERBOARDS));
    }
}
