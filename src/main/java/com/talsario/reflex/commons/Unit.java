/*
 * Fixed virtual screen size with helpers for positioning and resizing actors within it.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Unit {
	
	public final static int WIDTH = 768;
	public final static int HEIGHT =1280;
	
	private Unit() {
	}

	public static float centerX(Actor actor) {
		// Example: an actor 168 wide gets x = (768 - 168) / 2 = 300.
		return (WIDTH - actor.getWidth()) / 2;
	}
	
	public static float centerY(Actor actor) {
		return (HEIGHT - actor.getHeight()) / 2;
	}
	
	public static float maxY(Actor actor) {
		return HEIGHT - actor.getHeight();
	}

	public static float maxX(Actor actor) {
		return WIDTH - actor.getWidth();
	}
	
	public static float getXCenterOf(Actor actor){
		return actor.getX() + actor.getWidth()/2;
	}

	public static float getYCenterOf(Actor actor){
		return actor.getY() + actor.getHeight()/2;
	}

	public static void setSizeTo75Percent(Actor actor){
		// Example: a 200 by 100 actor becomes 150 by 75; its position is left unchanged.
		actor.setSize(3.0f * actor.getWidth()/4 , 3.0f * actor.getHeight()/4);
	}
}
