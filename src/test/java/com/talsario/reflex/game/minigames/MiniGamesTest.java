/*
 * Plays each mini game through the device, finding targets by atlas region name or label colour,
 * and checks when each round ends. A round has ended once a Time label shows. It also checks the
 * monkey game's penalty for an out-of-order tap, and the end-of-round screen, where one tap stops
 * the rolling time and a second goes on to the next game.
 */
package com.talsario.reflex.game.minigames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;
import com.talsario.reflex.device.Device;
import com.talsario.reflex.game.Timer;
import com.talsario.reflex.game.minigames.color.ReflexColor;
import com.talsario.reflex.game.minigames.monkey.MonkeyGameStage;
import com.talsario.reflex.menu.TimeLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

    /**
     * Upper bound in seconds given to until while waiting for a game's first targets; until fails
     * once it passes.
     */
    private static final float INTRO_AND_WAIT = 8;
    private final Device device = new Device();

    /**
     * Waits for the menu so the app has finished starting, then switches straight to the game
     * without the screens before it.
     */
    private GameStage show(ScreenType game) {
        device.toMenu();
        ScreenManager.getInstance().showScreen(game);
        return (GameStage) device.screen();
    }

    private List<Image> images(String region) {
        return device.actors(Image.class, image -> region.equals(region(image)));
    }

    /**
     * Gives the atlas name of the image's region, or an empty string when the region is not an
     * AtlasRegion. An Image whose drawable is not a TextureRegionDrawable throws
     * ClassCastException here.
     */
    private static String region(Image image) {
        TextureRegion region = ((TextureRegionDrawable) image.getDrawable()).getRegion();
        return region instanceof AtlasRegion ? ((AtlasRegion) region).name : "";
    }

    private boolean roundEnded() {
        return device.shows("Time");
    }

    /**
     * Fails if the round already ended, then waits up to a second for the tapped target to hide or
     * leave the stage.
     */
    private void tapUntilGone(Actor target) {
        assertFalse(roundEnded());
        device.tap(target);
        device.until(() -> !target.isVisible() || target.getStage() == null, 1);
    }

    /**
     * Each dot must be the only circle showing before its tap, so a second dot appearing early
     * fails the wait.
     */
    private void playDots() {
        for (int dot = 1; dot <= 5; dot++) {
            device.until(() -> images("circle").size() == 1, INTRO_AND_WAIT);
            tapUntilGone(images("circle").get(0));
        }
    }

    /**
     * Taps hex1 to hex9 in order, and each must vanish before the next tap.
     */
    private void playHexesInOrder() {
        for (int hex = 1; hex <= 9; hex++) {
            tapUntilGone(images("hex" + hex).get(0));
        }
    }

    @Test
    public void dotGameShowsFiveDotsOneAtATime() {
        show(ScreenType.DOT_GAME);
        playDots();
        assertTrue(roundEnded());
        assertTrue(images("circle").isEmpty());
    }

    @Test
    public void monkeyGameEndsOnTheNinthHexTappedInOrder() {
        show(ScreenType.MONKEY_GAME);
        // Waits for hex9, the last of the order, before any tap.
        device.until(() -> images("hex9").size() == 1, INTRO_AND_WAIT);
        playHexesInOrder();
        assertTrue(roundEnded());
    }

    @Test
    public void aTapOutOfOrderCostsTwoTenthsOfASecondAndTheRoundGoesOn() throws ReflectiveOperationException {
        MonkeyGameStage monkey = (MonkeyGameStage) show(ScreenType.MONKEY_GAME);
        device.until(() -> images("hex9").size() == 1, INTRO_AND_WAIT);
        int errors = device.plays(Resources.SOUND_ERROR);
        long time = monkey.timer.getScore();

        // Tapping hex9 first is out of order. It adds 200 000 000 to the timer's score, shown as
        // +0.2 sec, and plays the error sound once.
        device.tap(images("hex9").get(0));
        assertTrue(device.shows("+0.2 sec"));
        assertEquals(errors + 1, device.plays(Resources.SOUND_ERROR));
        assertEquals(200_000_000L, monkey.timer.getScore() - time);

        // the next hex, under the fading label, still takes its tap
        Image hex1 = images("hex1").get(0);
        // setPosition moves the label's lower-left corner onto hex1's, so the label lies over the
        // hex when it is tapped.
        device.label("+0.2 sec").setPosition(hex1.getX(), hex1.getY());
        playHexesInOrder();
        assertTrue(roundEnded());
    }

    @Test
    public void symbolGameEndsOnTheFourSymbolsOfTheGoalKind() {
        show(ScreenType.SYMBOL_GAME);
        device.until(() -> device.shows("Tap on: "), INTRO_AND_WAIT);
        Actor root = device.stage().getRoot();
        List<String> kinds = List.of("circle", "square", "star");
        // The goal is the one image of the three kinds that is not a direct child of the root, so
        // it sits inside some group rather than on the board.
        String goal = region(device.actors(Image.class, image -> image.getParent() != root && kinds.contains(region(image))).get(0));
        for (String kind : kinds) {
            // The board holds four of each kind directly on the root, twelve symbols in all.
            assertEquals(4, device.actors(Image.class, image -> image.getParent() == root && kind.equals(region(image))).size());
        }
        // Tapping only the four symbols of the goal kind must be enough to end the round.
        for (Image symbol : device.actors(Image.class, image -> image.getParent() == root && goal.equals(region(image)))) {
            tapUntilGone(symbol);
        }
        assertTrue(roundEnded());
    }

    @Test
    public void colorGameEndsOnTheThreeWordsInTheGoalColour() {
        show(ScreenType.COLOR_GAME);
        device.until(() -> device.shows("Tap on: "), INTRO_AND_WAIT);
        Label tapOn = device.label("Tap on: ");
        // The goal word is the other label under the same parent as Tap on:, and its text names
        // the ReflexColor constant whose colour the board words use.
        Label goal = device.actors(Label.class, label -> label.getParent() == tapOn.getParent() && label != tapOn).get(0);
        Color goalColor = ReflexColor.valueOf(goal.getText().toString()).color;
        // Only r, g and b are compared, so a word's alpha plays no part in the match.
        List<Label> words = device.actors(Label.class, label -> label.getParent() == device.stage().getRoot()
                && label.getColor().r == goalColor.r && label.getColor().g == goalColor.g && label.getColor().b == goalColor.b);
        // Exactly three board words carry the goal colour.
        assertEquals(3, words.size());
        for (Label word : words) {
            tapUntilGone(word);
        }
        assertTrue(roundEnded());
    }

    @Test
    public void stackGameShowsOneStackAtATimeUntilTwentyCirclesAreTapped() {
        show(ScreenType.STACK_GAME);
        // Stack circles use hex regions, and the loop starts once any of them shows.
        device.until(() -> !device.actors(Image.class, image -> region(image).startsWith("hex")).isEmpty(), INTRO_AND_WAIT);
        int taps = 0;
        Vector2 last = new Vector2();
        // The cap of 25 stops the loop if the round never ends; the assertion below requires
        // exactly 20 taps.
        while (!roundEnded() && taps < 25) {
            // Only touchable hex images count, so circles that no longer take taps are left out.
            List<Image> stack = device.actors(Image.class, image -> region(image).startsWith("hex") && image.isTouchable());
            assertTrue(stack.size() <= 9);
            assertTrue(stack.stream().allMatch(circle -> circle.getParent() == stack.get(0).getParent()));
            // The last in drawing order is the top circle, the one a stage hit reaches first.
            Image top = stack.get(stack.size() - 1);
            // Kept so that after the loop the point where the final stack stood can be hit-tested.
            last = top.localToStageCoordinates(new Vector2(top.getWidth() / 2, top.getHeight() / 2));
            device.tap(top);
            taps++;
        }
        assertEquals(20, taps);
        // where the last stack stood, a tap reaches the end of the round
        assertTrue(device.stage().hit(last.x, last.y, true).getParent() instanceof EndOfRound);
    }

    @Test
    public void endOfRoundRollsTheTimeATapEndsTheRollAndTheNextGoesOn() {
        device.toMenu();
        device.frames(2);
        device.tap(device.label("New Game"));
        GameStage dots = (GameStage) device.screen();
        playDots();
        TimeLabel time = device.actors(TimeLabel.class, label -> true).get(0);
        // The roll is running once the TimeLabel's first digit has an action.
        device.until(() -> time.getChildren().first().hasActions(), 1);

        device.tap(384, 640);
        // The first tap stops the roll at once and leaves the round's exact time printed.
        assertFalse(time.getChildren().first().hasActions());
        assertEquals(Timer.print(dots.timer.getScore()), Device.text(time));
        // The second tap leaves the end of the round for the next game.
        device.tap(384, 640);
        assertTrue(device.screen() instanceof MonkeyGameStage);

        // The dot round's score carries into the final score screen as the Lvl1 row.
        ScreenManager.getInstance().showScreen(ScreenType.FINAL_SCORE);
        device.frames(1);
        assertTrue(device.shows("Lvl1 - "));
        assertEquals(2, device.texts().stream().filter(Timer.print(dots.timer.getScore())::equals).count());
    }
}
