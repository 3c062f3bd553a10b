/*
 * Lists the color words a label can show and picks one at random, inclusive over all four.
 */
package com.talsario.reflex.game.minigames.color;

import com.badlogic.gdx.math.MathUtils;

public enum ReflexText
{
    GREEN,
    BLUE,
    RED,
    YELLOW,
    ;

    public static ReflexText random()
    {
        return values()[MathUtils.random(0, values().length - 1)];
    }
}
