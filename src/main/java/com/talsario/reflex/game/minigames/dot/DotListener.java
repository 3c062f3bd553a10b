/*
 * Handles a tap on one dot of DotGameStage. On the first touch it plays the bump sound, runs the
 * stage's tap action on the dot and asks the stage for the next dot.
 */
package com.talsario.reflex.game.minigames.dot;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;

class DotListener extends ClickListener
{
    private final DotGameStage dotGameStage;
    private final Image currentDot;
    /**
     * Makes each dot count once; later touches return false and are left unhandled.
     */
    private boolean clicked;

    DotListener(final DotGameStage dotGameStage, final Image currentDot)
    {
        this.dotGameStage = dotGameStage;
        this.currentDot = currentDot;
        this.clicked = false;
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
    {
        if(clicked)
            return false;

        clicked = true;
        super.touchDown(event, x, y, pointer, button);
        ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
        currentDot.addAction(dotGameStage.getTapAction());
        // Comes last so the next dot is shown only after this one's tap is recorded.
        dotGameStage.nextDot();
        return true;

    }
}
