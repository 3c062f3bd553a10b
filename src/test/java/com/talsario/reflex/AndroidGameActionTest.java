/*
 * Checks that the game's score store reads 0 before any save and gives back what saveScore stored.
 */
package com.talsario.reflex;

import static org.junit.Assert.assertEquals;

import com.talsario.reflex.device.Device;
import com.talsario.reflex.resolver.GameAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidGameActionTest {

    @Test
    public void loadScoreGivesZeroBeforeAnySaveThenWhatSaveScoreStored() {
        Device device = new Device();
        GameAction scores = ReflexGame.getInstance().gameAction;
        assertEquals(0, scores.loadScore());
        scores.saveScore(7_654_321L);
        assertEquals(7_654_321L, scores.loadScore());
        // A fresh AndroidGameAction on the same launcher reads the same value, so the score is
        // kept beyond the object that saved it.
        assertEquals(7_654_321L, new AndroidGameAction(device.launcher).loadScore());
    }
}
