/*
 * Runs a one-round ordering game over nine images, hex1 to hex9, that must be tapped in sequence.
 * The constructor loads them hidden; launchRound places them without overlap, fades them all in
 * and attaches listeners. The first image accepts a tap at any time, and each later image accepts
 * one only once the image before it is no longer visible. A tap out of order goes to wrongClick,
 * and tapping the last image in turn ends the round.
 */
package com.talsario.reflex.game.minigames.monkey;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.minigames.GameStage;

import java.util.ArrayList;
import java.util.List;

public class MonkeyGameStage extends GameStage
{
	private final List<Image> images = new ArrayList<Image>();

	public MonkeyGameStage()
	{
		init();
		TextureAtlas atlas = ReflexGame.getInstance().resources.getTextureAtlas(Resources.PACK);
		// Index i-1 in images holds region "hex" + i, so images.get(0) is hex1 and images.get(8)
		// is hex9.
		for (int i = 1; i < 10; i++)
		{
			final Image image = new Image(atlas.findRegion("hex" + i));

			image.setVisible(false);
			// Transparent and hidden until fadeIn in createMonkeyBoardGame.
			image.getColor().a = 0;
			addActor(image);
			images.add(image);
		}
	}

	@Override
	public void launchRound()
	{
		createMonkeyBoardGame();
		createFirstCircleListener();
		createAllCircleListener();
		createLastCircleListener();
	}

	private void createFirstCircleListener()
	{
		final Image circle = images.get(0);
		circle.addListener(new ClickListener()
		{
			private boolean clicked = false;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if (clicked)
					return false;
				clicked = true;
				super.touchDown(event, x, y, pointer, button);
				ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
				circle.addAction(getTapAction());
				return true;
			}
		});
	}

	private void createLastCircleListener()
	{
		// Indices 7 and 8 are the last two of the nine images.
		final Image previousCircle = images.get(7);
		final Image lastCircle = images.get(8);
		lastCircle.addListener(new ClickListener()
		{
			private boolean clicked = false;

			@Override
			public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
			{
				if (clicked)
					return false;
				clicked = true;
				super.touchDown(event, x, y, pointer, button);
				// A previous image that is still visible means the order was broken, so the tap
				// counts as wrong.
				if (!previousCircle.isVisible())
				{
					ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
					lastCircle.addAction(Actions.sequence(
									getTapAction(),
									Actions.run(new Runnable()
									{
										@Override
										public void run()
										{
											for (final Image image : images)
											{
												// Actor.clear removes each image's actions and
												// listeners, so no later tap is handled. This runs
												// only after the tap action has finished, while
												// endRound below runs at once.
												image.clear();
											}
										}

									})
					));
					endRound();
				}
				else
				{
					wrongClick(lastCircle);
					// Reset so the last image can be tried again after a miss.
					clicked = false;
				}
				return true;
			}
		});
	}

	private void createAllCircleListener()
	{
		// Covers images 1 to 7; image 0 and image 8 get their own listeners.
		for (int i = 1; i < 8; i++)
		{
			final Image nextCircle = images.get(i);
			final Image previousCircle = images.get(i - 1);

			nextCircle.addListener(new ClickListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					super.touchDown(event, x, y, pointer, button);
					if (!previousCircle.isVisible())
					{
						ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
						nextCircle.addAction(getTapAction());

					}
					else
					{
						wrongClick(nextCircle);
					}
					return true;
				}
			});
		}
	}

	private void createMonkeyBoardGame()
	{
		randomizePositionNoIntersection(images, Unit.HEIGHT, new ArrayList<>());
		for (final Image image : images)
		{
			fadeIn(image);
		}
	}

	@Override
	protected int getMaxNumberOfRounds()
	{
		return 1;
	}

	@Override public void initGame(){}
}
