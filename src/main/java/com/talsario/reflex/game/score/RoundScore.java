/*
 * An immutable pair holding one round's score and the colour that round uses on the final score
 * screen.
 */
package com.talsario.reflex.game.score;

import com.badlogic.gdx.graphics.Color;

public class RoundScore {
    private final Color color;
    private final long score;

    public RoundScore(Color color, long score) {
        this.color = color;
        this.score = score;
    }

    public Color getColor() {
        return color;
    }

    public long getScore() {
        return score;
    }
}
