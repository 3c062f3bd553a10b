/*
 * Fills the final score with known round times and checks the screen: a row per game, the total,
 * and the total kept as the best score, sent to the leaderboard and shown on the menu after a tap.
 * A second test checks that a lower total replaces the best while a higher one does not.
 */
package com.talsario.reflex.game.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.google.android.gms.games.PlayGames;
import com.talsario.reflex.R;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.game.Timer;
import com.talsario.reflex.menu.MenuStage;
import com.talsario.reflex.resolver.GameAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinalScoreStageTest {

    private final Device device = new Device();

    /**
     * reset drops rounds left from earlier games, so the total comes only from these; every
     * RoundScore gets the same colour, which no check reads.
     */
    private void showFinalScore(long... rounds) {
        ReflexGame.getInstance().finalScore.reset();
        for (long round : rounds) {
            ReflexGame.getInstance().finalScore.addScore(new RoundScore(Color.CYAN, round));
        }
        ScreenManager.getInstance().showScreen(ScreenType.FINAL_SCORE);
    }

    @Test
    public void finalScoreListsEachGameAndTheTotalWhichIsKeptSubmittedAndShownOnTheMenu() {
        device.toMenu();
        PlayGames.getGamesSignInClient(device.launcher).signIn();
        long[] rounds = {1_100_000_000L, 2_200_000_000L, 900_000_000L, 1_500_000_000L, 3_000_000_000L};
        // 1.1e9 + 2.2e9 + 0.9e9 + 1.5e9 + 3.0e9 = 8.7e9.
        long total = 8_700_000_000L;
        showFinalScore(rounds);

        List<String> rows = new ArrayList<>(List.of(Timer.print(total)));
        for (int level = 1; level <= rounds.length; level++) {
            rows.add("Lvl" + level + " - ");
            rows.add(Timer.print(rounds[level - 1]));
        }
        device.until(() -> device.texts().containsAll(rows), 3);
        assertEquals(total, ReflexGame.getInstance().gameAction.loadScore());
        // The leaderboard receives the total divided by 1000, 8 700 000, sent once.
        assertEquals(List.of(total / 1000), PlayGames.getLeaderboardsClient(device.launcher).submittedScores
                .get(device.launcher.getString(R.string.leaderboard_reflex_id)));

        // A tap returns to the menu, where the saved total rolls in as the best score.
        device.tap(384, 640);
        assertTrue(device.screen() instanceof MenuStage);
        device.until(() -> device.shows(Timer.print(total)), 3);
    }

    @Test
    public void aWorseTotalKeepsTheBestScoreAndABetterOneReplacesIt() {
        device.toMenu();
        GameAction scores = ReflexGame.getInstance().gameAction;
        scores.saveScore(5_000_000_000L);
        showFinalScore(6_000_000_000L);
        assertEquals(5_000_000_000L, scores.loadScore());
        // Lower is better: 6 000 000 000 over a best of 5 000 000 000 is not kept, while 4 000 000
        // 000 replaces it.
        showFinalScore(4_000_000_000L);
        assertEquals(4_000_000_000L, scores.loadScore());
    }
}
