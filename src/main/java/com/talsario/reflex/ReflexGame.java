/*
 * Root libGDX game that owns the shared services: asset loading, sound playback, score data and
 * screen sequencing, plus the platform bridges passed in by the launcher. A static instance lets
 * screens and helpers reach these services without passing references around. create hands control
 * to the screen manager, starting at the splash screen.
 */
package com.talsario.reflex;

import com.badlogic.gdx.Game;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;
import com.talsario.reflex.commons.SoundServer;
import com.talsario.reflex.game.ScreenSequencer;
import com.talsario.reflex.game.score.FinalScore;
import com.talsario.reflex.resolver.GameAction;
import com.talsario.reflex.resolver.GoogleGamesAction;

public class ReflexGame extends Game {

    public final ScreenSequencer gameSequencer;
    public final FinalScore finalScore;
    public final SoundServer soundServer;
    public final Resources resources;
    public final GameAction gameAction;

    private static ReflexGame instance;
    public final GoogleGamesAction googleGamesResolver;



    public ReflexGame(GoogleGamesAction googleGamesResolver, GameAction gameAction) {
        // Set first so getInstance works as soon as the constructor runs, before create is called.
        instance = this;
        this.gameAction = gameAction;
        this.googleGamesResolver = googleGamesResolver;
        // Creating Resources queues every asset; nothing is loaded until the splash screen pumps
        // the asset manager.
        this.resources = new Resources();
        this.soundServer = new SoundServer(resources);
        this.finalScore = new FinalScore();
        this.gameSequencer = new ScreenSequencer();
    }

    @Override
    public void create() {
        ScreenManager screenManager = ScreenManager.getInstance();
        // The manager must hold this game before showScreen is called, since showScreen reads and
        // sets the game's screen.
        screenManager.initialize(this);
        screenManager.showScreen(ScreenType.SPLASH);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Game.dispose only hides the current screen, so it is disposed explicitly here.
        getScreen().dispose();
        // Disposing the asset manager releases every font, sound and texture it loaded.
        resources.assets.dispose();
    }

    public static ReflexGame getInstance() {
        return instance;
    }
}
