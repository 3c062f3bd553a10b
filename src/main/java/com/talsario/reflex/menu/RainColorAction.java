/*
 * A colour tween that copies its current colour to its actor on every step and, on finishing,
 * re-arms itself with the next pair of colours, walking the palette from red down to green.
 */
package com.talsario.reflex.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

class RainColorAction extends ColorAction {
	
	private static final Color[] SHADOW_COLORS = new Color[] {
				Color.GREEN,
				Color.CHARTREUSE,
				Color.YELLOW,
				Color.ORANGE,
				Color.RED
		};
	
	/**
	 * Starts at red, and end() counts the index down to 1. That gives four transitions: red to
	 * orange, orange to yellow, yellow to chartreuse, chartreuse to green.
	 */
	private int colorIndex = SHADOW_COLORS.length - 1;

	RainColorAction(float duration) {
				
		this.setColor( new Color(SHADOW_COLORS[colorIndex]) );
		this.setEndColor( SHADOW_COLORS[ colorIndex - 1] );

		// Each transition lasts a fifth of duration: 0.25 gives 0.05s per step, 0.2s for all four.
		this.setDuration(duration / SHADOW_COLORS.length);
	}
	
	@Override
	protected void update(float percent) {
		super.update(percent);
		
		this.actor.setColor( this.getColor() );
	}

	@Override
	protected void end() {
		if( colorIndex > 1 ) {			
			colorIndex--;
			
			this.setColor( new Color(SHADOW_COLORS[colorIndex]) );
			this.setEndColor( SHADOW_COLORS[ colorIndex - 1 ] );
			
			// restart clears the elapsed time and completion, so the action reports itself
			// unfinished and keeps being run.
			this.restart();
		}
	}
	
}
