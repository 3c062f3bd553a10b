/*
 * Runs a one-round color-word game in which labels naming colors are drawn in various ink colors,
 * and a rules line shows a goal word the player must match by ink color. initGame builds three
 * labels per ReflexColor and the rules group. launchRound enables taps and fades the rules in.
 * Each correct tap calls remove, and endRound follows once a color's queue is empty. The label
 * listeners read userClickEnable and reflexLabelGoal from this stage, so both must be set before
 * taps arrive.
 */
package com.talsario.reflex.game.minigames.color;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.minigames.GameStage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ColorGameStage extends GameStage
{
    private Group rules;
    /**
     * Height reserved at the top for the rules line; labels are placed only within the height
     * below it.
     */
    private int RULES_HEIGHT = 120;


    /**
     * Labels still on screen, grouped by ink color; remove drains these queues.
     */
    protected final Map<ReflexColor, Queue<ReflexLabel>> reflexLabels = new HashMap<ReflexColor, Queue<ReflexLabel>>();
    private static final int NUMBER_OF_LABELS_BY_COLOR = 3;
    protected boolean userClickEnable = false;
    /**
     * Built with the no-argument constructor, so its word and color are both random; only its word
     * is matched against tapped labels.
     */
    protected ReflexLabel reflexLabelGoal;

    public ColorGameStage()
    {
        init();
    }

    @Override
    protected void launchRound()
    {
        // Until this runs, every label listener rejects taps.
        userClickEnable = true;
        fadeInFast(rules);
    }

    private void createAndAddRules()
    {
        rules = new Group();
        rules.setHeight(RULES_HEIGHT);
        rules.setY(Unit.maxY(rules));

        Label text = LabelBuilder.buildLabel("Tap on: ");
        rules.addActor(text);

        reflexLabelGoal= new ReflexLabel();
        final Label goalLabel = reflexLabelGoal.getLabel();
        goalLabel.setPosition(text.getX() + text.getWidth(), 0);
        rules.addActor(goalLabel);

        //Adjust rules size
        rules.setWidth(text.getWidth() + goalLabel.getWidth());
        rules.setX(Unit.centerX(rules));

        // Starts fully transparent and hidden so that fadeInFast in launchRound can reveal it.
        rules.getColor().a = 0;
        rules.setVisible(false);

        addActor(rules);
    }

    @Override
    public void endRound()
    {
        super.endRound();

        for(ReflexColor reflexColor : ReflexColor.values())
        {
            // Relies on createAndAddLabels having put a queue for every color; a missing key would
            // yield null here.
            for(ReflexLabel reflexLabel : reflexLabels.get(reflexColor))
                reflexLabel.getLabel().remove();
        }

        rules.remove();
    }

    @Override
    public void initGame()
    {
        createAndAddLabels();
        createAndAddRules();
    }

    private void createAndAddLabels()
    {
        final List<Actor> actors = new ArrayList<Actor>();
        // Clearing first keeps labels from an earlier build out of the map.
        reflexLabels.clear();
        for(ReflexColor reflexColor : ReflexColor.values())
        {
            final Queue<ReflexLabel> labels = new LinkedList<ReflexLabel>();
            for(int i = 0 ; i < NUMBER_OF_LABELS_BY_COLOR ; i++)
            {
                final ReflexText randomText =  ReflexText.random();
                final ReflexLabel reflexLabel = new ReflexLabel(this, reflexColor, randomText);
                // Must run after construction because the listener reads this stage's fields.
                reflexLabel.initCallback();
                labels.add(reflexLabel);

                final Label label = reflexLabel.getLabel();
                actors.add(label);
                addActor(label);
            }

            reflexLabels.put(reflexColor, labels);
        }

        randomizePositionNoIntersection(actors, Unit.HEIGHT - RULES_HEIGHT, new ArrayList<>());
    }

    public void remove(final ReflexLabel reflexLabel)
    {
        // Called only from a correct tap, so this is the queue for the goal's word. With three
        // labels per color, the third correct tap empties it and ends the round.
        final Queue<ReflexLabel> labelsOfColor = reflexLabels.get(reflexLabel.getColor());
        labelsOfColor.remove(reflexLabel);

        //When all labels of this color are gone
        if(labelsOfColor.isEmpty())
        {
            endRound();
        }
    }

    @Override
    protected int getMaxNumberOfRounds()
    {
        return 1;
    }
}
