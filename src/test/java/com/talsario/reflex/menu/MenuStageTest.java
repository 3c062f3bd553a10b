/*
 * Checks the menu: the title Reflex with eight more labels of the same text, one star field, and a
 * best-score TimeLabel at y 100. That label shows once a score is saved and the menu is shown
 * again, then rolls in to the saved time.
 */
package com.talsario.reflex.menu;

import static org.junit.Assert.assertEquals;

import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.game.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuStageTest {

    private final Device device = new Device();

    @Test
    public void menuShowsTitleWithItsTrailAndStarsThenRollsInTheBestScoreOnceSaved() {
        device.toMenu();
        assertEquals(1 + 8, device.texts().stream().filter("Reflex"::equals).count());
        assertEquals(1, device.actors(StarField.class, starField -> true).size());

        ReflexGame.getInstance().gameAction.saveScore(12_345_678_000L);
        // Showing the menu again makes it read the newly saved score.
        ScreenManager.getInstance().showScreen(ScreenType.MENU);
        TimeLabel bestScore = device.actors(TimeLabel.class, label -> true).get(0);
        assertEquals(100, bestScore.getY(), 0);
        device.until(() -> device.shows(Timer.print(12_345_678_000L)), 3);
    }
}
