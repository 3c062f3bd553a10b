package com.talsario.reflex.game.minigames;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.Timer;
import com.talsario.reflex.menu.RainColorLabel;
import com.talsario.reflex.menu.TimeLabel;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An {@link com.badlogic.gdx.scenes.scene2d.Group Group} displaying the time
 * of the last round
 * 
 */
class EndOfRound extends Group {

    /**
     * A {@link TimeLabel TimeLabel} displaying the score for the last item
     */
    private final TimeLabel timeLabel;

    /**
     * The title
     */
    private final RainColorLabel title;

    /**
     * Duration of the {@link RainColorLabel title effect}
     */
    private static final float TITLE_FX_DURATION = 0.25f;
    
    private boolean interrupted = false;
    
    /**
     * {@link #timeLabel} will be locked during the counting
     */
    private Lock lock = new ReentrantLock();

    EndOfRound() {

        // Time Label, placed out of screen on the right
        Label.LabelStyle timeStyle = LabelBuilder.createLabelStyle(Resources.FONT_DIGITAL_SIZE_92);
        timeLabel = new TimeLabel(timeStyle);
        // x = 768 starts the label just past the right edge. setTime slides it to the centre.
        timeLabel.setPosition(Unit.WIDTH, Unit.centerY(timeLabel));
        addActor(timeLabel);

        // Title, positioned when the time is set
        Label.LabelStyle titleStyle = LabelBuilder.createLabelStyle(Resources.FONT_SHUMI_SIZE_92);
        title = new RainColorLabel("Time", titleStyle, TITLE_FX_DURATION, 8);
        addActor(title);

        // The handler of the listener
        Actor handler = new Actor();
        // Covers the whole 768x1280 area so a tap anywhere reaches this listener.
        handler.setSize(Unit.WIDTH, Unit.HEIGHT);
        addActor(handler);

        handler.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                
                // A tap while the count is still rolling jumps it to the end. The interrupted flag
                // makes the GameStage listener, which gets the same tap as it bubbles up, clear
                // the flag instead of moving on.
                if (!isReady()) {
                    lock.lock();
                    timeLabel.end();
                    lock.unlock();
                    interrupted = true;
                }

            }
        });

    }
    
    /**
     * Sets the time to be displayed
     * 
     * @param aTimer
     *          The timer with the score to be displayed
     */
    void setTime(final Timer aTimer) {

        // The score is read when this action runs, not when setTime is called. The label then
        // slides to the centre over TITLE_FX_DURATION and starts rolling only after arriving.
        timeLabel.addAction(Actions.sequence(Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        timeLabel.set(aTimer.getScore());
                                        timeLabel.setVisible(true);
                                    }
                                }), 
                               Actions.moveTo(Unit.centerX(timeLabel), 
                                      Unit.centerY(timeLabel), 
                                      TITLE_FX_DURATION), 
                               Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        timeLabel.roll();
                                    }
                                })));

        float x = Unit.centerX(title);
        title.init(x, 690, -x - title.getWidth(), 0);
    }

    /**
     * Sets the final color for the time label
     * 
     * @param beginColor
     */
    void setTimeEndColor(Color beginColor) {
        // Adds the base colour to itself until any one of r, g, b reaches 1 (Color.add clamps to
        // 1). For example, (0, 0.38, 0.38) becomes (0, 1, 1) after two additions. A base with r, g
        // and b all zero never ends the loop.
        Color endColor = new Color(beginColor);
        while ((endColor.r != 1) && (endColor.g != 1) && (endColor.b != 1)) {
            endColor.add(beginColor);
        }
        timeLabel.setEndColor(endColor);
    }
    
    Color getTimeEndColor() {
        return timeLabel.getEndColor();
    }
    
    /**
     * @return true if the label #timeLabel has ended rolling
     */
    boolean isReady() {
        // Returns false while the lock is held elsewhere.
        if (lock.tryLock()) {
            lock.lock();
            boolean result = timeLabel.hasRolled();
            lock.unlock();
            return result;
        } else {
            return false;
        }
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

}
