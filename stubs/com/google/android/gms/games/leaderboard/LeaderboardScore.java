package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for a player's score on a Play Games leaderboard (the server is out of reach here).
 */
public class LeaderboardScore {

    private final long rawScore;

    /**
     * A plain class with a public constructor here, whereas the real LeaderboardScore is an
     * interface.
     */
    public LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
