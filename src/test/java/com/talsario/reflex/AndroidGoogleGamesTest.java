/*
 * Drives the Play Games actions through the game, where each launch starts signed out. A first
 * Leader Board tap only signs in and a second opens the leaderboard for the game's id. Once signed
 * in, the achievements screen opens, and unlocking a symbol that has no achievement sends nothing.
 */
package com.talsario.reflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.resolver.GoogleGamesAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidGoogleGamesTest {

    private final Device device = new Device();

    @Test
    public void leaderBoardSignsInFirstThenTheNextTapOpensTheLeaderboard() {
        device.toMenu();
        device.frames(2);
        device.tap(device.label("Leader Board"));
        assertEquals("Signed-in!", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a result yet, since the first tap only signed in.
        assertNull(shadowOf(device.launcher).getNextStartedActivityForResult());

        device.tap(device.label("Leader Board"));
        IntentForResult started = shadowOf(device.launcher).getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
        assertEquals(device.launcher.getString(R.string.leaderboard_reflex_id),
                started.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void achievementsOpenOnceSignedInAndASymbolWithNoAchievementSendsNothing() {
        // Signs in through the SDK directly, skipping the menu, so openAchievements finds the
        // player already signed in.
        PlayGames.getGamesSignInClient(device.launcher).signIn();
        GoogleGamesAction games = ReflexGame.getInstance().googleGamesResolver;
        games.openAchievements();
        // One frame lets the main looper run the listeners that the Task posted, and those start
        // the activity.
        device.frame();
        Intent started = shadowOf(device.launcher).getNextStartedActivityForResult().intent;
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, started.getAction());

        games.unlockAchievement("circle");
        device.frame();
        // No id reached the achievements client, so unlockAchievement("circle") sent no unlock.
        assertTrue(PlayGames.getAchievementsClient(device.launcher).unlockedIds.isEmpty());
    }
}
