package com.talsario.reflex.game.minigames;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.AbstractScreen;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.Timer;
import com.talsario.reflex.game.score.RoundScore;
import com.talsario.reflex.menu.StarField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class GameStage extends AbstractScreen {

    /**
     * Used to calculate the time between two consecutive rounds
     */
    private static final float TIME_BETWEEN_ROUNDS = 1;

    private GameStarting gameStarting;

    /**
     * This object will render the shapes of the stars
     */
    private final ShapeRenderer shapeRenderer = new ShapeRenderer();

    /**
     * This tracks the number of game rounds done in this mini game
     */
    private int numberOfRounds = 0;

    /**
     * This tracks the sum of partial scores in the game
     */
    private long scoreOnGame = 0;

    /**
     * The star field for the mini game
     */
    private StarField starfield;

    /**
     * The timer. Each game must call {@link Timer#begin()} before inputs start
     * and {@link Timer#end()} when an input is successful
     */
    protected Timer timer;
    
    /**
     * And {@link EndOfRound EndOfRound} control
     */
    private EndOfRound endOfRound;
    
    /**
     * Cursor navigating through {@link #COLORS}
     */
    private static int COLORS_CURSOR = 0;
       
    /**
     * Colors to initialize the game: both are used by the starfield, and the
     * first one is also the base of the end of round time label color
     */
     private final static List<Color[]> COLORS = new ArrayList<Color[]>();

     static {
         COLORS.add(new Color[] { new Color(0x006060ff), new Color(0x103060ff) });
         COLORS.add(new Color[] { new Color(0xdd69b4ff), new Color(0x603090ff) });
         COLORS.add(new Color[] { new Color(0xdd9500ff), new Color(0x600000ff) });
         COLORS.add(new Color[] { new Color(0x126b12ff), new Color(0x002000ff) });
         COLORS.add(new Color[] { new Color(0x746646ff), new Color(0x150108ff) });
     }

    
    public GameStage() {
        Color[] gameColors = getColors();
        starfield = new StarField(gameColors[0], gameColors[1]);
        timer = new Timer();
        
        endOfRound = new EndOfRound();
        endOfRound.setTimeEndColor(gameColors[0]);
        endOfRound.setVisible(false);
        addActor(endOfRound);
        addEndOfRoundListener();
    }
    
    /**
     * Initialize the game introducing the first round 
     */
    protected void init() {
        // reset inside launchStarting clears the actions that the GameStarting constructor already
        // queued, so the intro runs only once.
        gameStarting = new GameStarting(this);
        launchStarting();
    }
    
    /**
     * @return the next colors on the {@link #COLORS array circular list}
     */
    private Color[] getColors() {
        // The cursor is static, so each new stage takes the next pair. The sixth stage built
        // reuses the first pair.
        int colorsIndex = COLORS_CURSOR % COLORS.size();
        COLORS_CURSOR++;
        return COLORS.get(colorsIndex);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        starfield.update(delta);
    }

    @Override
    public void draw() {
        // Stars are drawn before super.draw so every actor appears on top of them.
        shapeRenderer.setProjectionMatrix(getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        starfield.draw(shapeRenderer);
        shapeRenderer.end();

        super.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        shapeRenderer.dispose();
    }

    /**
     * Method called when the game should start
     */
    public abstract void initGame();

    /**
     * How many rounds will be done in this mini game
     * 
     * @return the number of rounds
     */
    protected abstract int getMaxNumberOfRounds();

    protected void initRound() {
        endOfRound.setVisible(false);
        timer.begin();
        launchRound();
    }

    /**
     * Subclasses implement this method to launch each round.
     */
    protected abstract void launchRound();

    /**
     * Launches the panel informing that the game is about to start
     */
    private void launchStarting() {
        gameStarting.reset();
        gameStarting.launchStarting();
    }

    /**
     * Listens for events for continuing with the mini game when the end of round
     * is tap on
     */
    private void addEndOfRoundListener() {
        endOfRound.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
        		
                // Taps are ignored until the time label has finished rolling.
                if (endOfRound.isVisible() && endOfRound.isReady()) {

                    if (!endOfRound.isInterrupted()) {

                        endOfRound.setVisible(false);
                        // numberOfRounds was already incremented in endRound, so this is true
                        // right after the last round.
                        if (numberOfRounds >= getMaxNumberOfRounds()) {
        					ReflexGame.getInstance().soundServer
                                    .playSound(Resources.SOUND_BUTTON);

                            // Score
                            scoreOnGame = scoreOnGame / getMaxNumberOfRounds();
                            RoundScore gameScore = new RoundScore(endOfRound.getTimeEndColor(),
                                    scoreOnGame);
                            ReflexGame.getInstance().finalScore.addScore(gameScore);
        					launchNextScreen();
                        } else {
                            // More rounds remain, so replay the Ready/Go intro, which ends by
                            // launching the next round.
                            launchStarting();
                        }

                    } else {
                        // This tap only skipped the rolling count. Clear the flag so the next tap
                        // continues.
                        endOfRound.setInterrupted(false);
                    }
                }

            }
        });
    }

    /**
     * Called on an error on the current object. Adds a penalty to the current
     * time.
     */
    public void wrongClick(Actor actor) {
        ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_ERROR);
        timer.incrementPenality();

        final Label penaltyLabel = LabelBuilder.buildLabel("+0.2 sec", Resources.FONT_DIGITAL_SIZE_64);
        penaltyLabel.setColor(Color.LIGHT_GRAY);
        penaltyLabel.setTouchable(Touchable.disabled);

        // Centres the label horizontally over the actor and 100 units above its centre, then
        // clamps x to between 0 and Unit.maxX so it stays on screen.
        float posx = Math.max(0, Unit.getXCenterOf(actor) - Unit.getXCenterOf(penaltyLabel));
        float posy = Unit.getYCenterOf(actor) - Unit.getYCenterOf(penaltyLabel) + 100;
        posx = Math.min(Unit.maxX(penaltyLabel), posx);
        
        penaltyLabel.setPosition(posx, posy);
        addActor(penaltyLabel);

        penaltyLabel.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.removeActor()));
    }

    protected void endRound() {
        // The timer must be stopped before its score is read and before setTime captures it.
        timer.end();
        numberOfRounds++;
        scoreOnGame += timer.getScore();
        endOfRound.setTime(timer);
        endOfRound.setVisible(true);
    }

    @Override
    public void buildStage() {
        addActor(starfield);
        starfield.toBack();

        addActor(gameStarting);

    }

    /**
     * Close the screen and launch the next one
     * 
     */
    private void launchNextScreen() {
        ReflexGame.getInstance().gameSequencer.startNextScreen();
    }

    // ------------------------------------------------------------------------
    // Utility actions
    // ------------------------------------------------------------------------

    /**
     * Randomizes the x and y coordinates of the the parameter specified
     * 
     * @param actor
     * @param top
     */
    protected void randomizePosition(Actor actor, int top) {
        // The bounds keep the actor fully inside the 768-wide area and below top.
        float x = MathUtils.random(Unit.WIDTH - actor.getWidth());
        float y = MathUtils.random(top - actor.getHeight());
        actor.setPosition(x, y);
    }

    /**
     * Allocates a list of actors on the stage trying to avoid overlapping
     * 
     * @param actors
     *            A collection of actors to be placed
     * @param top
     *            The top most coodinate in which to locate the actors
     * 
     */
    protected void randomizePositionNoIntersection(Collection<? extends Actor> actors, int top,
            List<Rectangle> occupied) {
        boolean intersection;

        for (Actor actor : actors) {

            // Retries until the actor overlaps nothing in occupied. Each accepted rectangle is
            // appended, so later actors and the caller's list see it. If there is no free space,
            // this never terminates.
            do {
                intersection = false;

                randomizePosition(actor, top);
                Rectangle bounds = new Rectangle(actor.getX(), actor.getY(), actor.getWidth(),
                        actor.getHeight());
                for (Rectangle occupant : occupied) {
                    if (occupant.overlaps(bounds)) {
                        intersection = true;
                        break;
                    }
                }
                if (!intersection)
                    occupied.add(bounds);

            } while (intersection);

        }

    }

    // ------------------------------------------------------------------------
    // Actions
    // ------------------------------------------------------------------------
    /**
     * An action to be triggered after the first starting sequence built to
     * launch the first round.
     */
    public Action launchGameAction() {

        RunnableAction launchAction = Actions.run(new Runnable() {
            public void run() {
                initRound();
            }
        });

        // A random wait of 1 to 3 seconds before the round begins.
        Action delay = Actions.delay(MathUtils.random(TIME_BETWEEN_ROUNDS, 3 * TIME_BETWEEN_ROUNDS));
        return Actions.sequence(delay, launchAction);
    }

    public SequenceAction getTapAction() {
        // In 0.1 s the actor turns 45 degrees and fades out, then it is hidden.
        return Actions.sequence(Actions.parallel(Actions.rotateBy(-45, 0.1f), Actions.alpha(0,
                0.1f)), Actions.visible(false));
    }

    // ----------------------------------------------------------------------------
    /**
     * Sets an actor to be visible and fades it in (change alpha) in the given
     * duration
     */
    private void fadeIn(Actor actor, float duration) {
        actor.setVisible(true);
        // Fades from the actor's current alpha, so the actor must already be transparent for a
        // fade to show.
        Action action = Actions.alpha(1, duration);
        actor.addAction(action);
    }
    
    public void fadeIn(Actor actor) {
        fadeIn(actor, 0.25f);
    }
    
    public void fadeInFast(Actor actor) {
        fadeIn(actor, 0.1f);
    }

}
