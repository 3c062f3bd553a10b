/*
 * Loading screen that shows the logo while the asset manager loads everything queued by Resources,
 * then switches to the menu. Each frame act pumps one loading step and records progress, and
 * render uses that progress to fade the background from white to black.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talsario.reflex.ReflexGame;

public class SplashScreen extends AbstractScreen {
	
	private static final String TEXTURE_LOGO = "talsario.png";

	private float progress;

	private Texture logo;

	@Override
	public void buildStage() {
		logo = new Texture(TEXTURE_LOGO);
		Image image = new Image(logo);
		// Centred horizontally and set 50 units above the vertical centre.
		image.setPosition(Unit.centerX(image), Unit.centerY(image)+50);
		addActor(image);
		progress = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Read before update, so the fade shows progress as of the previous step.
		progress = ReflexGame.getInstance().resources.assets.getProgress();
		// update returns true once every queued asset is loaded, which triggers the switch to the
		// menu.
		if (ReflexGame.getInstance().resources.assets.update()) {
			ScreenManager.getInstance().showScreen(ScreenType.MENU);
		}
	}


	@Override
	public void render(float delta) {
		// clear the screen, fading from white to black as the assets load
		Gdx.gl.glClearColor(1f-progress, 1f-progress, 1f-progress, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		// Example: at progress 0.5 the clear colour is mid grey, 0.5 in each channel.
		super.draw();
	}

	@Override
	public void dispose() {
		super.dispose();
		logo.dispose();
	}

}
