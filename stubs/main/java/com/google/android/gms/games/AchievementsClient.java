/* Stand-in for the Play Games Services SDK: keeps the achievement ids unlocked; its Intent shows
 * the achievements screen. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AchievementsClient {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public final List<String> unlockedIds = new ArrayList<>();

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    public void unlock(String id) {
        unlockedIds.add(id);
    }
}
