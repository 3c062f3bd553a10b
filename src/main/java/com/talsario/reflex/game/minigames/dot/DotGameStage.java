/*
 * Runs a one-round tapping game with five dots that appear one at a time. launchRound builds the
 * dots, gives each a DotListener, places them at random and shows the first. Each tap calls
 * nextDot, which shows the next queued dot or ends the round when none remain.
 */
package com.talsario.reflex.game.minigames.dot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.minigames.GameStage;

import java.util.LinkedList;
import java.util.Queue;

public class DotGameStage extends GameStage
{
    /**
     * Alpha is zero, so a dot stays transparent until fadeIn reveals it.
     */
    public static final Color DOT_COLOR = new Color(0.06f, 0.8f, 0f, 0);
    private static final int NUMBER_OF_DOTS = 5;
    /**
     * Dots not yet shown; nextDot polls from the head, so a dot leaves the queue once it is shown.
     */
    private final Queue<Image> dots = new LinkedList<Image>();

    public DotGameStage()
    {
        init();
    }

    @Override
    public void launchRound()
    {
        createDots();
        createListeners();

        //Randomize dots position
        for (final Image dot : dots)
        {
            randomizePosition(dot, Unit.HEIGHT);
        }

        nextDot();
    }

    private void createDots()
    {
        TextureAtlas atlas = ReflexGame.getInstance().resources.getTextureAtlas(Resources.PACK);
        for(int i = 1 ; i <= NUMBER_OF_DOTS ; i++)
        {
            final Image dot = new Image(atlas.findRegion("circle"));

            dot.setVisible(false);
            dot.setColor(DOT_COLOR);
            addActor(dot);
            dots.add(dot);

        }
    }

    private void createListeners()
    {
        for (final Image currentDot : dots)
        {
            currentDot.addListener(new DotListener(this, currentDot));
        }
    }

    /**
     * Trace with five dots: launchRound polls one, the first four taps poll the other four, and
     * the fifth tap finds the queue empty and calls endRound.
     */
    void nextDot()
    {
        if (!dots.isEmpty())
            fadeIn(dots.poll());
        else
            endRound();
    }

    @Override
    protected int getMaxNumberOfRounds()
    {
        return 1;
    }

    @Override public void initGame(){}
}
