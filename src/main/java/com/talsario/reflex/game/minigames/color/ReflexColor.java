/*
 * Fixes the four ink colors the color game can draw labels in, each bound to a libGDX Color, and
 * picks one at random.
 */
package com.talsario.reflex.game.minigames.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public enum ReflexColor
{
    GREEN (new Color(0.06f, 1f,0f,1f)),
    BLUE (new Color(0f, 0.06f,1f,1f)),
    RED (new Color(1f, 0.06f,0f,1f)),
    YELLOW (new Color(1f, 1f,0.06f,1f)),
    ;

    public Color color;

    ReflexColor(final Color color)
    {
        this.color = color;
    }

    public static ReflexColor random()
    {
        // MathUtils.random with ints is inclusive at both ends, so with four values the index runs
        // from 0 to 3.
        return values()[MathUtils.random(0, values().length - 1)];
    }
}
