/*
 * A tap minigame that splits 20 taps into random stacks of one to nine images, queued hidden in a
 * deque. Only one stack shows at a time, each tap strips one image from it, and an emptied stack
 * gives way to the next until none are left and the round ends. The constructor builds and
 * positions every stack up front. launchRound then reveals the first stack, and each tap listener
 * drives the rest.
 */
package com.talsario.reflex.game.minigames.stack;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.minigames.GameStage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class StackGameStage extends GameStage {

    /**
     * Filled with push and drained with pop, so the last stack built is the first shown.
     */
    private final Deque<Group> stacks = new ArrayDeque<Group>();
    private final int MAX_NUMBER_OF_CLICKS = 20;

    public StackGameStage() {
        init();
        TextureAtlas textureAtlas = ReflexGame.getInstance().resources.getTextureAtlas(Resources.PACK);
        // generate stacks
        int remaining = MAX_NUMBER_OF_CLICKS;
        while (remaining>0) {
            // Each stack takes between 1 and min(remaining, 9) taps, so the sizes add up to
            // exactly MAX_NUMBER_OF_CLICKS; with 3 remaining, for example, the size is 1, 2 or 3.
            int nbr = MathUtils.random(1, Math.min(remaining, 9));
            remaining -= nbr;
            Group group = buildStack(textureAtlas, nbr);
            addActor(group);
            stacks.push(group);
        }
        List<Rectangle> noGoList = new ArrayList<Rectangle>();
        // Stacks are placed over the full screen height, and the no-go list starts empty.
        randomizePositionNoIntersection(stacks, Unit.HEIGHT, noGoList);
    }

    /**
     * Every image keeps its default position inside the group, so they all overlap, and the last
     * one added sits on top and gets the tap first. The group ends up hidden and fully transparent
     * until showNextStack fades it in.
     */
    private Group buildStack(TextureAtlas atlas, int nbrCircles) {
        Group group = new Group();
        for (int i=1; i<=nbrCircles; i++) {
            Image image = new Image(atlas.findRegion("hex" + i));
            image.addListener(buildCircleListener(group, image));
            group.setVisible(false);
            group.getColor().a = 0;
            // build group
            group.addActor(image);
            group.setSize(image.getWidth(), image.getHeight());
        }
        return group;
    }

    /**
     * The clicked flag makes each image count once, even if a second touch reaches it before it
     * leaves the group.
     */
    private ClickListener buildCircleListener(final Group stack, final Image circle) {
        return new ClickListener() {
            private boolean clicked = false;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!clicked) {
                    clicked = true;
                    super.touchDown(event, x, y, pointer, button);
                    ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
                    circle.addAction(getTapAction());
                    stack.removeActor(circle);
                    // The circle plays its tap action on the stage, at the same place, and lets
                    // taps through to the circle under it.
                    circle.moveBy(stack.getX(), stack.getY());
                    circle.setTouchable(Touchable.disabled);
                    addActor(circle);
                    // The last image gone empties the stack, which then leaves the stage; the next
                    // queued stack is revealed, or, when the deque is empty, the round ends.
                    if (!stack.hasChildren()) {
                        stack.remove();
                        if (stacks.size()>0) {
                            showNextStack();
                        } else {
                            endRound();
                        }
                    }
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Pop throws on an empty deque, so callers check the size first; the constructor always queues
     * at least one stack for launchRound.
     */
    private void showNextStack() {
        Group group = stacks.pop();
        group.setVisible(true);
        group.addAction(Actions.alpha(1, 0.25f));
    }

    public void initGame() {}

    public void launchRound() {
        showNextStack();
    }

    /**
     * A single round covers all 20 taps.
     */
    protected int getMaxNumberOfRounds() {
        return 1;
    }
}
