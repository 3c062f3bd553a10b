/*
 * Wraps one scene2d Label that shows a color word in some ink color. Labels built for the stage
 * get a click listener through initCallback. On a tap, the listener checks the label's ink color
 * against the goal's word. On a match it plays a sound and takes the label out of the stage's
 * queue; otherwise it reports a wrong click.
 */
package com.talsario.reflex.game.minigames.color;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;

public class ReflexLabel
{
    private final ReflexText text;
    private final ReflexColor color;
    private final Label label;
    private final ColorGameStage stage;

    public ReflexLabel()
    {
        text = ReflexText.random();
        this.color = ReflexColor.random();
        label = LabelBuilder.buildLabel(text.name());
        label.setColor(this.color.color);

        // No stage is set, so initCallback must not be used on this instance: touchDown would
        // dereference the null stage.
        stage = null;
    }

    public ReflexLabel(final ColorGameStage colorGameStage, final ReflexColor reflexColor, final ReflexText text)
    {
        this.stage = colorGameStage;
        this.text = text;
        this.color = reflexColor;
        label = LabelBuilder.buildLabel(text.name(), Resources.FONT_SHUMI_SIZE_64);
        label.setColor(this.color.color);
    }

    private ReflexText colorToText(final ReflexColor color)
    {
        // Maps by enum name, for example RED to ReflexText.RED; a ReflexColor with no same-named
        // ReflexText would throw IllegalArgumentException.
        return ReflexText.valueOf(color.name());
    }

    public void initCallback()
    {
        final ClickListener clickListener =  new ClickListener()
        {
            // Blocks a second tap on a label that has already been matched.
            private boolean clicked = false;

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
            {
                if(!stage.userClickEnable || clicked)
                    return false;

                clicked = true;
                super.touchDown(event, x, y, pointer, button);

                if(colorToText(color) == stage.reflexLabelGoal.getText())
                {
                    ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
                    label.addAction(stage.getTapAction());
                    stage.remove(ReflexLabel.this);
                }
                else
                {
                    stage.wrongClick(label);
                    // Reset so the label can be tapped again after a miss.
                    clicked = false;
                }

                // Returning true marks the event as handled.
                return true;
            }
        };

        label.addListener(clickListener);
    }

    public ReflexColor getColor()
    {
        return color;
    }

    public Label getLabel()
    {
        return label;
    }

    public ReflexText getText()
    {
        return text;
    }
}
