package com.talsario.reflex.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A Stage that is also a Screen, laid out on the Unit.WIDTH x Unit.HEIGHT virtual screen.
 * ScreenManager calls buildStage before the screen is shown.
 */
public abstract class AbstractScreen extends Stage implements Screen {

	protected AbstractScreen() {
		super(new StretchViewport(Unit.WIDTH, Unit.HEIGHT));
	}

	public abstract void buildStage();

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
