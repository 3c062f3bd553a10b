/*
 * Builds and runs the main menu: a star field backdrop, an animated title with underlines, two
 * sliding menu entries, and the best score, rolled in when one exists. Shape-based effects are
 * advanced in act and painted in draw through one shared ShapeRenderer before the stage draws its
 * actors, so labels sit on top of shapes. buildStage sets every effect's timing: the title trail
 * and underline start at once, New Game slides in at 1.25s and Leader Board at 1.5s.
 */
package com.talsario.reflex.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.AbstractScreen;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;

public class MenuStage extends AbstractScreen {
	
	/**
	 * The backdrop's edge colour fades over the same 0.25s as the title trail.
	 */
	private final StarField starfield = new StarField(TITLE_FX_DURATION);
	private final RainColorLabel title;
	private final Underline underline;
	private final LightLabel newGame;
	private final LightLabel leaderBoard;
	private final ShapeRenderer shapeRenderer;
	private final TimeLabel bestScore;
	
	private static final float TITLE_FX_DURATION = 0.25f;
	private static final float UNDERLINE_FX_DURATION = 1.0f;

	public MenuStage() {
		LabelStyle labelStyle = LabelBuilder.createLabelStyle(Resources.FONT_SHUMI_SIZE_92);
		// The last argument is the number of trailing copies that fall onto the title.
		title = new RainColorLabel( 
				"Reflex", 
				labelStyle,
				TITLE_FX_DURATION,
				8
		);
		
		underline = new Underline(TITLE_FX_DURATION);
		
		LabelStyle menuLabelStyle = LabelBuilder.createLabelStyle(Resources.FONT_SHUMI_SIZE_64);

		newGame = new LightLabel(
				"New Game", 
				menuLabelStyle, 
				true
		);
		
		leaderBoard = new LightLabel(
				"Leader Board", 
				menuLabelStyle, 
				false
		);
		
		this.shapeRenderer = new ShapeRenderer();
		
		LabelStyle scoreLabelStyle = LabelBuilder.createLabelStyle(Resources.FONT_DIGITAL_SIZE_92);
		// Built with the saved score so it can be measured and centred here; buildStage loads the
		// score again and rebuilds it.
		this.bestScore = new TimeLabel(ReflexGame.getInstance().gameAction.loadScore(), scoreLabelStyle);
		bestScore.setX( Unit.centerX(bestScore) );
		bestScore.setY( 100 );
	}

	@Override
	public void buildStage() {
		// Clears the final score each time the menu is built.
		ReflexGame.getInstance().finalScore.reset();
		
		/** fx **/
		this.title.init(
				Unit.centerX(this.title), 
				780, 
				0, 
				500
		);
		// Reads the title's position, width and colour, so it must come after title.init has
		// placed the title.
		this.underline.init(this.title, UNDERLINE_FX_DURATION);
		this.newGame.init(
				Unit.centerX(this.newGame), 
				Unit.centerY(this.newGame) - 40, 
				TITLE_FX_DURATION * 5, 
				TITLE_FX_DURATION
		);
		// Sits 80 below New Game, which depends on newGame.init having already set that entry's y.
		this.leaderBoard.init(
				Unit.centerX(this.leaderBoard), 
				this.newGame.getY() - 80, 
				TITLE_FX_DURATION * 6, 
				TITLE_FX_DURATION
		);
		
		newGame.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUTTON);
				ReflexGame.getInstance().gameSequencer.start();
			}
		});

		leaderBoard.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ReflexGame.getInstance().googleGamesResolver.openLeaderboard();
			}
		});

		bestScore.set(ReflexGame.getInstance().gameAction.loadScore());

		/** draw order **/
		addActor( starfield );
		addActor( title );
		addActor( newGame);
		addActor( leaderBoard );
		
		// With a stored score of zero or less, the label stays off the stage, though it is still
		// rebuilt and rolled.
		if( ReflexGame.getInstance().gameAction.loadScore() > 0 ) {
			addActor(bestScore);
		}
		
		bestScore.roll();
	}

	@Override
	public void draw() {
		shapeRenderer.setProjectionMatrix( getCamera().combined );
		// Every shape effect is drawn in a single Filled batch between begin and end.
		shapeRenderer.begin(ShapeType.Filled);
		
		starfield.draw(shapeRenderer);
		underline.draw(shapeRenderer);
		newGame.draw(shapeRenderer);
		leaderBoard.draw(shapeRenderer);
		
		shapeRenderer.end();
		// The shape batch must end before the stage draws its actors; drawing afterwards puts the
		// labels over the shapes.
		super.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The renderer is created by this screen, so it is disposed here in addition to the
		// stage's own resources.
		shapeRenderer.dispose();
	}
	
	@Override
	public void act(float delta) {
		// These effects run sequences and star motion that the stage does not advance, so they are
		// stepped here before super.act.
		starfield.update(delta);
		underline.update(delta);
		newGame.update(delta);
		leaderBoard.update(delta);
		
		super.act(delta);
	}
}
