/*
 * Declares operations to open leaderboards and achievements, submit scores, and unlock
 * achievements by symbol.
 */
package com.talsario.reflex.resolver;

public interface GoogleGamesAction {
	public void openLeaderboard();
	public void openAchievements();
	
	public void submitScore(long score);
	public void unlockAchievement(String symbol);
}
