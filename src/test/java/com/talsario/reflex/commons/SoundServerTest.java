/*
 * Counts plays of the bump sound on the device to check that mute drops playSound calls and unMute
 * lets them through again.
 */
package com.talsario.reflex.commons;

import static org.junit.Assert.assertEquals;

import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundServerTest {

    @Test
    public void muteStopsNewPlaysAndUnMuteResumesThem() throws ReflectiveOperationException {
        Device device = new Device();
        device.toMenu();
        SoundServer sounds = ReflexGame.getInstance().soundServer;
        // A baseline, so plays made before the test's own calls do not count, and each check is
        // relative to it.
        int plays = device.plays(Resources.SOUND_BUMP);
        sounds.playSound(Resources.SOUND_BUMP);
        assertEquals(plays + 1, device.plays(Resources.SOUND_BUMP));
        sounds.mute();
        sounds.playSound(Resources.SOUND_BUMP);
        assertEquals(plays + 1, device.plays(Resources.SOUND_BUMP));
        sounds.unMute();
        sounds.playSound(Resources.SOUND_BUMP);
        assertEquals(plays + 2, device.plays(Resources.SOUND_BUMP));
    }
}
