/*
 * Slides a text label in from one screen edge to a target x after a delay, while a rectangle in
 * the font colour sweeps along the same row, reaches that x with the label and then runs on out
 * the opposite edge. The label's motion is an action the stage runs. The rectangle's sequence
 * advances only through update and is painted only through draw, so the owning screen must call
 * both every frame.
 */
package com.talsario.reflex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.talsario.reflex.commons.Unit;

public class LightLabel extends Group {

	private final Label label;
	private final RectangleActor light;
	private final SequenceAction actionLight;
	private final boolean ltr;

	public LightLabel(String text, LabelStyle style, boolean ltr) {
		this.label = new Label(text, style);
		this.ltr = ltr;
		
		// Both pieces start fully off screen: left of zero for left-to-right, at Unit.WIDTH
		// otherwise.
		float initialX =  ltr ? -label.getWidth() : Unit.WIDTH;

		label.setX( initialX );
		
		this.light = new RectangleActor(
				style.fontColor, 
				initialX,
				0, 
				label.getWidth(), 
				label.getHeight()
		);

		// Starts empty and is filled by init; binding it to the rectangle makes its moveTo steps
		// move that rectangle.
		actionLight = sequence();
		
		actionLight.setActor(light);
		actionLight.setTarget(light);
	}
	
	/**
	 * Each motion takes half of duration: with delay 1.25 and duration 0.25, label and rectangle
	 * both arrive at 1.375s, and the rectangle has left the screen by 1.5s.
	 */
	public void init(float x, float y, float delay, float duration) {
		float half = duration / 2;
		
		super.setY(y);

		label.addAction(
				sequence(
						delay(delay),
						moveTo(x, 0, half)
				)
			);
		this.addActor(label);
		
		// The rectangle is drawn in stage coordinates, so it takes the group's y while the label
		// stays at local y 0; the group's x is never moved, so the label's local x matches the
		// rectangle's.
		light.setY(y);
		
		actionLight.addAction(delay(delay));
		actionLight.addAction(moveTo(x, y, half));
		
		// The exit edge is the one opposite the entry edge.
		float endX = ltr ? Unit.WIDTH : -label.getWidth();
		
		actionLight.addAction(moveTo(endX, y, half));
	}
	
	void update(float delta) {
		actionLight.act(delta);
	}
	
	void draw(ShapeRenderer shapeRenderer) {
		shapeRenderer.setColor(light.getColor());

		shapeRenderer.rect(
				light.getX(), 
				light.getY(), 
				light.getWidth(), 
				light.getHeight());
	}

	class RectangleActor extends Actor {

		RectangleActor(Color color, float x, float y, float width, float height) {
			setColor(color);
			setPosition(x,y);
			setSize(width, height);
		}
	}

	/**
	 * Reports the label's size, so code that measures this group gets the text size instead of the
	 * group's own zero size.
	 */
	@Override
	public float getWidth() {
		return label.getWidth();
	}

	@Override
	public float getHeight() {
		return label.getHeight();
	}
}
