/*
 * Singleton that swaps the game's active screen. initialize must be given the Game before any
 * screen is shown. showScreen builds a fresh screen through its ScreenType, installs it, and
 * defers disposal of the previous one.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ScreenManager {

	private Game game;
	private static ScreenManager instance;
	
	private ScreenManager() {
	}

	public static synchronized ScreenManager getInstance() {
		if (instance == null)
			instance = new ScreenManager();
		return instance;
	}
	
	/**
	 * params are forwarded to the ScreenType factory.
	 */
	public synchronized void showScreen(ScreenType screenType, Object... params) {
		Screen currentScreen = game.getScreen();
		AbstractScreen newScreen = screenType.getScreen(params);
		// The stage is filled before setScreen so the screen already has its actors when it is
		// shown and first rendered.
		newScreen.buildStage();
		game.setScreen(newScreen);
		// The replaced screen may still be drawing this frame, so it is disposed at the next one.
		if (currentScreen != null) {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					currentScreen.dispose();
				}
			});
		}
	}

	public Stage getStage() {
		// Screens are AbstractScreen instances, which are scene2d Stages; this cast fails if
		// another Screen type was set.
		return (AbstractScreen) game.getScreen();
	}

	public void initialize(Game game) {
		this.game=game;
	}
}
