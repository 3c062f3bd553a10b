/*
 * Plays the game's loaded sounds unless a mute flag is set.
 */
package com.talsario.reflex.commons;

public class SoundServer {

    private boolean muted;
    public final Resources resources;

    public SoundServer(Resources resources) {
        muted = false;
     this.resources = resources;
    }

    /**
     * The sound must already be loaded through Resources; muting skips playback entirely.
     */
    public void playSound(String fileName) {
        if (!muted) resources.getSound(fileName).play();
    }

    public void mute() {
        muted = true;
    }

    public void unMute() {
        muted = false;
    }
}
