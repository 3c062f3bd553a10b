/*
 * Draws the title underline effect as plain rectangles. After a delay a main bar grows under the
 * underlined actor, then three narrower, lower bars grow one after another in alternating
 * directions, each with a half-transparent light streak crossing the screen while it grows. init
 * builds one action sequence bound to this group that targets the rectangles; update steps it and
 * draw paints it, so init must come before both. The main bar's colour is read from the underlined
 * actor at every draw.
 */
package com.talsario.reflex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.utils.Array;
import com.talsario.reflex.commons.Unit;

public class Underline extends Group {

	private static final Color[] SHADOW_COLORS = new Color[] {
		Color.ORANGE, 
		Color.FIREBRICK,
		new Color(0x400000ff)
	};

	private static final int NUMBER_OF_UNDERLINES = 3; 
	
	/**
	 * Wait before the main bar starts, separate from the duration passed to init.
	 */
	private final float delay;

	private SequenceAction action;
	private RectangleActor mainUnderline;
	private Array<RectangleActor> underlines;
	private Actor underlinedActor;

	public Underline(float delay) {
		this.delay = delay;
	}

	void init(Actor actor, float duration) {
		
		this.underlinedActor = actor;
		
		// Main bar: 10 below the actor, 15 high, and zero width until the sequence widens it.
		this.mainUnderline = new RectangleActor(
				this.underlinedActor.getColor(),	
				this.underlinedActor.getX(), 
				this.underlinedActor.getY() - 10, 
				0, 
				15
		);
		
		// The main bar and each extra bar take a quarter of duration, in turn: with 1.0 each takes
		// 0.25s, so the effect ends 1.0s after the delay.
		float stepDuration = duration / 4;

		DelayAction delayAction = delay(this.delay);
		// Explicit targets make the leaf actions change the rectangles instead of this group,
		// which the sequence is bound to.
		delayAction.setTarget(mainUnderline);

		SizeToAction mainAction = sizeTo(
				actor.getWidth(), 
				mainUnderline.getHeight(), 
				stepDuration
		);
		
		mainAction.setTarget(mainUnderline);

		// addUnderlines appends the extra bars to this sequence, so they run after the main bar.
		this.action = sequence(delayAction, mainAction);
		action.setActor(this);
		
		this.addUnderlines(actor, NUMBER_OF_UNDERLINES, stepDuration);
	}

	private void addUnderlines(Actor actor, int total, float duration) {
		this.underlines = new Array<RectangleActor>();

		int padding = 18;
		int increment = 10;
		float spaceBetween = 10;

		boolean ltr;
		float x, y, width, height;
		RectangleActor rectActor;
		
		for (int i = 0; i < total; i++) {
			// i 0 and 2 grow right-to-left, i 1 left-to-right.
			ltr = ((i + 1) % 2) == 0;

			// Each bar is inset further and sits lower: insets 10, 20, 30 with gaps 18, 26, 34
			// below; an actor 400 wide gives bars 380, 360 and 340 wide.
			x = actor.getX() + spaceBetween;
			y = actor.getY() - padding;
			width = actor.getWidth() - (2 * spaceBetween);
			height = 10;

			// Right-to-left bars start at the right end with zero width.
			if( !ltr ) {
				x += width;
			}

			rectActor = new RectangleActor(getShadowColor(i), x, y, 0, height);
			this.underlines.add(rectActor);

			ParallelAction parallelAction = new ParallelAction();
			parallelAction.setActor(this);

			parallelAction.addAction(rectActor.addLight(ltr, width, duration));

			SizeToAction sizeAction = sizeTo(
					width, 
					height, 
					duration
			);
			
			sizeAction.setTarget(rectActor);

			if(ltr) {
				parallelAction.addAction(sizeAction);
			} else {
				ParallelAction growAction = new ParallelAction();
				growAction.setActor(this);
				
				growAction.addAction(sizeAction);

				// Moving left by width while widening keeps the right edge fixed, so the bar grows
				// leftward.
				MoveToAction moveAction = moveTo(
						x - width, 
						y, 
						duration
				);
				moveAction.setTarget(rectActor);
				growAction.addAction(moveAction);

				parallelAction.addAction(growAction);
			}

			// Appending to the sequence makes each bar wait for the previous one.
			action.addAction(parallelAction);

			spaceBetween += increment;
			padding += 8;
		}
	}

	private Color getShadowColor(int index) {
		// The index wraps, so bars beyond three reuse the colours.
		return SHADOW_COLORS[ index % SHADOW_COLORS.length ];
	}

	void update(float delta) {
		action.act(delta);
	}

	void draw(ShapeRenderer shapeRenderer) {
		RectangleActor rectActor;
		
		// Drawn from the last, lowest bar upward so earlier bars and lights overlap later ones;
		// the main bar is drawn last, on top.
		for (int i = underlines.size - 1; i >= 0; i--) {
			rectActor = underlines.get(i);
			shapeRenderer.setColor(rectActor.getColor());

			shapeRenderer.rect(
					rectActor.getX(), 
					rectActor.getY(), 
					rectActor.getWidth(),
					rectActor.getHeight()
			);

			RectangleActor light = rectActor.light;

			shapeRenderer.setColor(light.getColor());

			shapeRenderer.rect(
					light.getX(), 
					light.getY(), 
					light.getWidth(), 
					light.getHeight());
		}

		shapeRenderer.setColor(underlinedActor.getColor());

		shapeRenderer.rect(
				mainUnderline.getX(), 
				mainUnderline.getY(), 
				mainUnderline.getWidth(),
				mainUnderline.getHeight()
		);
	}

	class RectangleActor extends Actor {

		RectangleActor light = null;

		RectangleActor(Color color, float x, float y, float width, float height) {
			this.setColor(color);
			this.setPosition(x, y);
			this.setSize(width, height);
		}

		/**
		 * Creates a half-transparent copy of this bar's colour with the same y and height but the
		 * full bar width. It starts off screen on the entry side, and the returned move carries it
		 * past the far edge in the same time the bar grows.
		 */
		Action addLight(boolean ltr, float width, float duration) {
			Color color = new Color(this.getColor());
			color.a = .5f;

			float x = ltr ? - width : Unit.WIDTH;
			float toX = ltr ? Unit.WIDTH : -width;

			this.light = new RectangleActor(
					color, 
					x, 
					this.getY(), 
					width, 
					this.getHeight()
			);
			
			MoveToAction action = moveTo(toX, this.getY(), duration);
			action.setTarget(light);
			return action;
		}
	}
}
