/*
 * Collects round scores in play order and keeps their running total; reset clears both for a new
 * game.
 */
package com.talsario.reflex.game.score;

import java.util.ArrayList;
import java.util.List;

public class FinalScore {
    private final List<RoundScore> history = new ArrayList<RoundScore>();
    private long score;

    public void addScore(RoundScore score) {
        history.add(score);
        // Adding to the total as each round arrives saves re-summing the history when the total is
        // read.
        this.score += score.getScore();
    }

    public void reset() {
        history.clear();
        score = 0;
    }

    List<RoundScore> getHistory() {
        return history;
    }

    long getScore() {
        return score;
    }
}
