/*
 * Shows a "Ready" label and then a "Go!" label sliding in from the left before the rounds start,
 * then hands control back to the owning GameStage. The constructor builds both labels and starts
 * the animation at once, and later runs need reset followed by launchStarting, since
 * launchStarting does nothing while ready is hidden. The chained actions slide ready in, play a
 * chrono sound, pause, swap to go, repeat the slide and sound, hide go, call initGame and finally
 * run the stage's delayed round launch.
 */
package com.talsario.reflex.game.minigames;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;

/**
 * This class shows a couple of labels saying "ready - go"
 */
public class GameStarting extends Group {

    private final GameStage gameStage;

    private final Label ready;
    private final Label go;

    public GameStarting(GameStage gameStage) {
        this.gameStage = gameStage;

        ready = LabelBuilder.buildLabelScreenCentered("Ready", Resources.FONT_SHUMI_SIZE_64);
        // A position of -200 puts the label left of the screen, and moveInReady slides it from
        // there to the centre.
        ready.setPosition(-200, Unit.centerY(ready));

        go = LabelBuilder.buildLabelScreenCentered("Go!", Resources.FONT_SHUMI_SIZE_92);
        go.setPosition(-200, Unit.centerY(ready));
        go.setVisible(false);

        addActor(ready);
        addActor(go);

        launchStarting();
    }

    /**
     * Launch an awesome message before starting the minigame
     */
    public void launchStarting() {
        // After the sequence swaps to go, ready is hidden, so a second call without reset adds no
        // second sequence.
        if (ready.isVisible()) {
            runStartingActions();
        }
    }

    public void reset() {
        // clear drops pending actions and listeners, so an unfinished sequence cannot fire
        // initGame later.
        ready.clear();
        go.clear();

        ready.setPosition(-200, Unit.centerY(ready));
        go.setPosition(-200, Unit.centerY(ready));

        ready.setVisible(true);
        go.setVisible(false);
    }

    private void runStartingActions() {

        ready.addAction(Actions.sequence(moveInReady(ready), playChronoSound(), Actions.delay(0.5f),
                addGoActions()));
    }

    private MoveToAction moveInReady(Actor actor) {
        // A one-second slide to the actor's own centre, accelerating with circleIn.
        return Actions.moveTo(Unit.centerX(actor), Unit.centerY(actor), 1, Interpolation.circleIn);
    }

    private RunnableAction addGoActions() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                ready.setVisible(false);
                go.setVisible(true);
                go.addAction(Actions.sequence(moveInReady(go), playChronoSound(), Actions.delay(0.5f),
                        setInvisible(go), Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                gameStage.initGame();
                            }
                        }), gameStage.launchGameAction()));

            }
        });
    }

    private RunnableAction setInvisible(final Actor actor) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                actor.setVisible(false);
            }
        });
    }

    private RunnableAction playChronoSound() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_CHRONO);
            }
        });
    }
}
