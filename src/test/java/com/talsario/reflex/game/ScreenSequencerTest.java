/*
 * Follows a new game from the menu tap. The dot game opens with Ready, then Go!, and its first dot
 * must appear between 0.95 and 3.5 seconds after Go! leaves. Each startNextScreen call then moves
 * on through the monkey, symbol, colour and stack games, each opening on Ready, and ends on the
 * final score.
 */
package com.talsario.reflex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.game.minigames.color.ColorGameStage;
import com.talsario.reflex.game.minigames.dot.DotGameStage;
import com.talsario.reflex.game.minigames.monkey.MonkeyGameStage;
import com.talsario.reflex.game.minigames.stack.StackGameStage;
import com.talsario.reflex.game.minigames.symbol.SymbolGameStage;
import com.talsario.reflex.game.score.FinalScoreStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenSequencerTest {

    private final Device device = new Device();

    @Test
    public void newGamePlaysTheFiveGamesInOrderEachOpenedByReadyGoThenTheFinalScore() {
        device.toMenu();
        device.frames(2);
        device.tap(device.label("New Game"));
        assertTrue(device.screen() instanceof DotGameStage);
        assertTrue(device.shows("Ready"));
        device.until(() -> device.shows("Go!"), 3);
        device.until(() -> !device.shows("Go!"), 3);
        long go = System.nanoTime();
        // An Image whose parent is the stage root counts as the dot, and up to four seconds are
        // allowed for it.
        device.until(() -> !device.actors(Image.class, dot -> dot.getParent() == device.stage().getRoot()).isEmpty(), 4);
        // Measured in wall-clock seconds, since the device plays frames in real time.
        float wait = (System.nanoTime() - go) / 1e9f;
        assertTrue("waited " + wait, wait > 0.95f && wait < 3.5f);

        for (Class<?> next : List.of(MonkeyGameStage.class, SymbolGameStage.class, ColorGameStage.class,
                StackGameStage.class, FinalScoreStage.class)) {
            // what each game does once its round is over
            ReflexGame.getInstance().gameSequencer.startNextScreen();
            device.frame();
            assertEquals(next, device.screen().getClass());
            // Only the final score opens without Ready.
            assertTrue(next == FinalScoreStage.class || device.shows("Ready"));
        }
    }
}
