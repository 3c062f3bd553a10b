/*
 * Connects the game's leaderboard and achievement requests to Google Play Games Services. Every
 * public method hands its Play Games call to signIn, which first checks authentication
 * asynchronously. The requested action runs only when the player is already authenticated;
 * otherwise that call starts an interactive sign-in and, if it succeeds, shows a toast, leaving
 * the player to repeat the request.
 */
package com.talsario.reflex;

import android.widget.Toast;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.talsario.reflex.resolver.GoogleGamesAction;

import java.util.HashMap;
import java.util.Map;

public class AndroidGoogleGames implements GoogleGamesAction {
    private static final int RC_LEADERBOARD_UI = 9004;
    private final AndroidLauncher androidLauncher;
    /**
     * Maps the game's achievement symbols to Play Games achievement IDs; this class never adds
     * entries.
     */
    private final Map<String,String> achievements = new HashMap<>();

    public AndroidGoogleGames(AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void openLeaderboard() {
        // The leaderboard ID comes from a string resource, so the same ID is used here and in
        // submitScore.
        signIn(()-> PlayGames.getLeaderboardsClient(androidLauncher).getLeaderboardIntent(androidLauncher.getString(R.string.leaderboard_reflex_id))
                .addOnSuccessListener(intent -> androidLauncher.startActivityForResult(intent, RC_LEADERBOARD_UI))
        );
    }

    /**
     * The runnable runs on the completion listener, so callers get no result or error back.
     */
    private void signIn(Runnable runnable) {
        GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(androidLauncher);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            // Both checks are needed: a task can succeed yet report the player as not
            // authenticated.
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                runnable.run();
            } else {
                gamesSignInClient.signIn().addOnCompleteListener(signInTask -> {
                    if (signInTask.isSuccessful() && signInTask.getResult().isAuthenticated()) {
                        Toast.makeText(androidLauncher, "Signed-in!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }


    @Override
    public void submitScore(long score) {
        signIn(() ->PlayGames.getLeaderboardsClient(androidLauncher).submitScore(androidLauncher.getString(R.string.leaderboard_reflex_id), score));
    }

    @Override
    public void openAchievements() {
        signIn(()-> PlayGames.getAchievementsClient(androidLauncher).getAchievementsIntent()
                .addOnSuccessListener(intent -> androidLauncher.startActivityForResult(intent, 101))
        );
    }

    @Override
    public void unlockAchievement(String symbol) {
        String achievementId = achievements.get(symbol);
        // Symbols without a mapped ID are ignored, so no sign-in prompt is triggered for them.
        if (achievementId == null ) return;
        signIn(()->PlayGames.getAchievementsClient(androidLauncher).unlock(achievementId));
    }


}
