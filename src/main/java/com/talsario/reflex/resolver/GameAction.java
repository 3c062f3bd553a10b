package com.talsario.reflex.resolver;

/**
 * Holds one score value; loadScore returns the value that saveScore stored.
 */
public interface GameAction {
	/**
	 * Save a new value.
	 * @param score New value to be saved
	 */
	public void saveScore(long score);
	
	/**
	 * Retrieve the stored value.
	 * @return the stored score
	 */
	public long loadScore();
}
