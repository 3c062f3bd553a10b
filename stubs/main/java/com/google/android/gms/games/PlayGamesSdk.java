/* Stand-in for the Play Games Services SDK (no registry here serves it): each start of the app
 * begins a new session, signed out, with no score submitted and no achievement unlocked. */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {

    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        PlayGames.gamesSignInClient = new GamesSignInClient();
        PlayGames.leaderboardsClient = new LeaderboardsClient();
        PlayGames.achievementsClient = new AchievementsClient();
    }
}
