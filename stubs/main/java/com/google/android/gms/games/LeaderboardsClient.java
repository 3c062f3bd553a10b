/* Stand-in for the Play Games Services SDK: keeps the scores submitted per leaderboard id; its
 * Intent names the leaderboard that it shows. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    public final Map<String, List<Long>> submittedScores = new HashMap<>();

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return new Task<>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        submittedScores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
    }
}
