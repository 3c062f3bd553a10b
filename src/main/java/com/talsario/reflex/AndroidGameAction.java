/*
 * Persists a single best-score value in the activity's private shared preferences file and reads
 * it back, serving as the Android implementation of the game's save and load calls.
 */
package com.talsario.reflex;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsario.reflex.resolver.GameAction;

/**
 * Each call reopens the preferences through the launcher, so the class holds no cached state
 * beyond the launcher reference.
 */
public class AndroidGameAction implements GameAction {

    String SAVEGAME_FILENAME = "prefs";

    private final AndroidLauncher androidLauncher;

    public AndroidGameAction(AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void saveScore(long score) {
        // apply() queues the write to disk asynchronously, so a read right after saving still sees
        // the new value in memory.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong("SCORE", score);
        editor.apply();


    }

    @Override
    public long loadScore() {
        SharedPreferences pref = getSharedPreferences();
        // Returns 0 when nothing has been saved yet.
        return pref.getLong("SCORE", 0);
    }

    private SharedPreferences getSharedPreferences() {
        return androidLauncher.getSharedPreferences(SAVEGAME_FILENAME, Context.MODE_PRIVATE);
    }
}
