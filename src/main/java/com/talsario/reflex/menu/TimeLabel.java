/*
 * Shows a score formatted by Timer.print as one label per character, laid side by side, with the
 * digit labels animated like a slot counter. The group stays hidden until roll, which gives each
 * digit a run of quick random values before it settles on its true digit and tints to endColor.
 * end skips straight to the final state, and hasRolled reports when the animation is over. set
 * rebuilds everything for a new score, so roll must follow it.
 */
package com.talsario.reflex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.talsario.reflex.game.Timer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TimeLabel extends Group {

	/**
	 * Running sum of label widths, used both as the next label's x and as the group's reported
	 * width.
	 */
	private float width = 0f;
	private Color endColor = Color.CHARTREUSE;

	private boolean hasRolled = false;

	/**
	 * Maps each digit label to its true value. Separators are left out, so recolouring and rolling
	 * leave them white.
	 */
	private final Map<Label, Integer> digits = new HashMap<Label, Integer>();
	private final LabelStyle style;

	public TimeLabel(long score, LabelStyle style) {
		this.style = style;

		this.init(score);
	}

	public TimeLabel(LabelStyle style) {
		this(888888888, style);
	}

	private void init(long score) {
		char character;

		String timeScore = Timer.print(score);
		Label label;

		for (int i = 0; i < timeScore.length(); i++) {
			character = timeScore.charAt(i);
			label = new Label(String.valueOf(character), this.style);

			label.setX(this.width);

			this.width += label.getWidth();

			if (isDigit(character)) {
				this.digits.put(label, Character.getNumericValue(character));
			} else {
				label.setColor(Color.WHITE);
			}

			this.addActor(label);
		}

		// Hidden until roll is called.
		this.setVisible(false);
	}

	@Override
	public void setColor(Color color) {
		// Only the digit labels take the new colour; separator labels keep their white.
		super.setColor(color);

		for (Label label : this.digits.keySet()) {
			label.setColor(color);
		}
	}

	public void set(long score) {
		// Dropping the old labels and resetting width lets init lay out again from x 0.
		this.clearChildren();
		this.digits.clear();

		this.width = 0;
		this.hasRolled = false;
		
		this.init(score);
	}

	public void roll() {
		this.setVisible(true);

		for (Map.Entry<Label, Integer> digit : this.digits.entrySet()) {
			
			Label actor = digit.getKey();
			int digitValue = digit.getValue();

			SequenceAction action = sequence();
			action.setActor(actor);
			action.setTarget(actor);

			// Holds only the true digit, so each random frame differs from the final value but may
			// repeat an earlier random one.
			Set<Integer> usedValues = new HashSet<Integer>();

			usedValues.add(digitValue);

			int randomValue;

			// 5 to 8 random frames 0.05s apart: 6 frames put the true digit at 0.3s, followed by a
			// 1s colour fade.
			int totalNumber = MathUtils.random(5, 8);
			for (int i = 0; i < totalNumber; i++) {
				randomValue = digitValue;
				while (usedValues.contains(randomValue)) {
					randomValue = MathUtils.random(0, 9);
				}

				// Text changes are run actions, so they happen at their point in the sequence, not
				// now.
				this.rollDigit(action, actor, String.valueOf(randomValue));
				action.addAction(delay(0.05f));
			}

			this.rollDigit(action, actor, String.valueOf(digitValue));
			action.addAction(color(endColor, 1f));

			actor.addAction(action);
		}

		this.hasRolled = true;
	}

	private void rollDigit(SequenceAction action, final Label digit, final String value) {
		action.addAction(run(new Runnable() {
			@Override
			public void run() {
				digit.setText(value);
			}
		}));
	}

	/**
	 * True only once roll has been called and no digit label has an action still running.
	 */
	public boolean hasRolled() {
		for (Label label : this.digits.keySet()) {
			if (label.hasActions()) {
				return false;
			}
		}

		return this.hasRolled;
	}

	public void end() {
		for (Map.Entry<Label, Integer> digit : this.digits.entrySet()) {
			Label actor = digit.getKey();
			int digitValue = digit.getValue();

			// Actor.clear drops pending actions and listeners, so a leftover sequence cannot
			// overwrite the final text or colour.
			actor.clear();
			actor.setText(String.valueOf(digitValue));
			actor.setColor(endColor);
		}
	}

	private boolean isDigit(char value) {
		return '0' <= value && value <= '9';
	}

	public Color getEndColor() {
		return endColor;
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	public void setEndColor(Color endColor) {
		this.endColor = endColor;
	}
}
