/*
 * Title effect: the group holds the real label, which stays invisible for a while and then fades
 * in, plus a number of copies that start elsewhere. The copies flash through a colour cycle while
 * sliding onto the label one after another, then fade out. init plays the title sound and attaches
 * every action, so it is meant to run once after construction.
 */
package com.talsario.reflex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;

public class RainColorLabel extends Group {

	private final Label label;

	private final float effectDuration;
	private final int numberOfTrail;
	
	/**
	 * Copies share the label's text and style.
	 */
	private final Array<Label> shadows;

	public RainColorLabel(String text, LabelStyle style, float effectDuration, int numberOfTrail) {
		this.label = new Label(text, style);
		this.effectDuration = effectDuration;
		this.numberOfTrail = numberOfTrail;
		
		this.shadows = new Array<Label>();
		for(int i = 0; i < numberOfTrail; i++) {
			this.shadows.add(new Label(text, style));
		}
	}
	
	public void init(float initialX, float initialY, float endX, float endY) {
		this.setPosition(initialX, initialY);
		
		ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_TITLE);
		
		// Hidden at once, waits the effect time, then fades in over one second.
		label.addAction(
			sequence(
				alpha(0),
				delay(this.effectDuration),
				alpha(1, 1)
			)
		);
		
		this.addActor(label);
					
		for(int i = 0; i < this.shadows.size; i++) {
			Label shadow = this.shadows.get(i);
			// The start offset is in group coordinates, with the label at the local origin;
			// MenuStage passes (0, 500), so the copies drop 500 units.
			shadow.setPosition(endX, endY);
			
			// Copy i waits i times duration/count: 0.25 and 8 give starts 0.03125s apart, the last
			// at 0.21875s. Each copy moves for duration, then fades for duration.
			shadow.addAction( 
				delay(
					i * (this.effectDuration / this.numberOfTrail),
					sequence(
						parallel( 
							new RainColorAction(this.effectDuration),
							moveTo(label.getX(), label.getY(), this.effectDuration)
						),
						alpha(0, this.effectDuration)
					)
				)
			);

			this.addActor(shadow);
		}
	}
	
	@Override
	public float getWidth() {
		return this.getLabel().getWidth();
	}
	
	/**
	 * Returns the style's font colour, not the actor's tint; Underline colours its main bar with
	 * it.
	 */
	@Override
	public Color getColor() {
		return this.getLabel().getStyle().fontColor;
	}

	public Label getLabel() {
		return label;
	}
}
