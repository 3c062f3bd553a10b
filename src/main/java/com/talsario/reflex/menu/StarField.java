/*
 * Menu backdrop made of a faint nebula image, a vertical colour gradient and a field of stars. The
 * owner draws the gradient and stars through a ShapeRenderer, while the nebula is a child actor
 * the stage draws. update advances a colour tween for the gradient's edges and moves every star,
 * and draw reads that tween's current colour, so both must be called each frame.
 */
package com.talsario.reflex.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;

public class StarField extends Group {

	private static final Color BACKGROUND_COLOR = new Color(0x402090ff);
	private static final Color START_COLOR = new Color( Color.PURPLE );
	private static final Color END_COLOR = new Color( Color.CLEAR );
	
	private static final float STARTUP_EFFECT_DURATION = 0.25f;
	private static final float SPEED_OF_STARS = 10f;

	private static final int NUMBER_OF_STARS = 500;
	
	/**
	 * Colour at the middle of the gradient, and base colour of every star.
	 */
	private final Color mainColor;

	private final ColorAction colorAction;
	private final Array<Star> stars;

	public StarField() {
		this(STARTUP_EFFECT_DURATION, BACKGROUND_COLOR, END_COLOR);
	}

	public StarField(Color startColor, Color endColor) {
		this(STARTUP_EFFECT_DURATION, startColor, endColor);
	}

	public StarField(float duration) {
		this(duration, BACKGROUND_COLOR, END_COLOR);
	}

	StarField(float duration, Color background, Color endColor) {
		this.mainColor = background;
		
		/** nebula background */
		Texture texture = ReflexGame.getInstance().resources.getTexture(Resources.NEBULA);
		Image nebula = new Image(texture);
		// Sets the alpha of the image's tint, so the nebula shows at 15% opacity.
		nebula.getColor().a = 0.15f;
		this.addActor(nebula);

		/** color action */
		this.colorAction = new ColorAction();

		// The animation always starts from START_COLOR; callers choose only the end colour. The
		// action writes into its own copy of START_COLOR.
		colorAction.setColor(new Color(START_COLOR));
		// The tween has no actor or target; it writes into its own colour, which draw reads.
		colorAction.setDuration(duration);
		
		colorAction.setEndColor(new Color(endColor));

		/** stars */
		this.stars = new Array<Star>();
		
		for(int i = 0; i < NUMBER_OF_STARS; i++) {
			// All stars share one Color instance and only read it.
			stars.add( new Star(background) );
		}
	}

	public void update(float delta) {
		colorAction.act(delta);
		
		for (Star star : this.stars) {
			star.update(delta, SPEED_OF_STARS);
		}
	}

	public void draw(ShapeRenderer shapeRenderer) {
		Color color = colorAction.getColor();

		// ShapeRenderer colours run bottom-left, bottom-right, top-right, top-left. The top band
		// (y 640 to 1280) has mainColor at its lower edge and the tweened colour at its top; the
		// bottom band mirrors it, so the two meet in mainColor at y 640.
		shapeRenderer.rect(0, 640, Unit.WIDTH, 640,
				mainColor, mainColor,
				color, color
			); //TOP

		shapeRenderer.rect(0, 0, Unit.WIDTH, 640,
				color, color,
				mainColor, mainColor
			); //BOTTOM
		
		for (Star star : this.stars) {
			star.draw(shapeRenderer);
		}
	}
}
