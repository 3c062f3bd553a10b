/*
 * Checks what a launch sets up: the Android resolvers on ReflexGame, then a splash with a single
 * image while the asset manager is still loading, and then the menu with its two entries and no
 * best score.
 */
package com.talsario.reflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talsario.reflex.commons.SplashScreen;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.menu.MenuStage;
import com.talsario.reflex.menu.TimeLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launchShowsTheSplashWhileAssetsLoadThenTheMenu() {
        Device device = new Device();
        assertTrue(ReflexGame.getInstance().googleGamesResolver instanceof AndroidGoogleGames);
        assertTrue(ReflexGame.getInstance().gameAction instanceof AndroidGameAction);
        assertTrue(device.screen() instanceof SplashScreen);
        assertEquals(1, device.actors(Image.class, image -> true).size());
        // Still loading after the first frame, which is why the splash is what shows.
        assertFalse(ReflexGame.getInstance().resources.assets.isFinished());

        device.toMenu();
        assertTrue(device.screen() instanceof MenuStage);
        assertTrue(device.shows("New Game"));
        assertTrue(device.shows("Leader Board"));
        // No TimeLabel appears, because this fresh launch has no saved score.
        assertTrue(device.actors(TimeLabel.class, bestScore -> true).isEmpty());
    }
}
