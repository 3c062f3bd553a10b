/* Stand-in for the Play Games Services SDK: hands out the clients of the session that
 * PlayGamesSdk.initialize began. */
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

    static GamesSignInClient gamesSignInClient;
    static LeaderboardsClient leaderboardsClient;
    static AchievementsClient achievementsClient;

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return gamesSignInClient;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboardsClient;
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return achievementsClient;
    }
}
