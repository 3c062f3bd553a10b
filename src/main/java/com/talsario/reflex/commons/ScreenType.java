/*
 * Enumerates every screen the game can show, and each constant builds its own screen.
 * ScreenManager calls getScreen with the caller's arguments, and every call returns a new
 * instance, so screen state never carries over between visits. Adding a screen means adding a
 * constant that overrides getScreen; because the method is abstract, a constant without a body
 * will not compile. None of the constants shown use the params argument.
 */
package com.talsario.reflex.commons;

import com.talsario.reflex.game.minigames.color.ColorGameStage;
import com.talsario.reflex.game.minigames.dot.DotGameStage;
import com.talsario.reflex.game.minigames.monkey.MonkeyGameStage;
import com.talsario.reflex.game.minigames.stack.StackGameStage;
import com.talsario.reflex.game.minigames.symbol.SymbolGameStage;
import com.talsario.reflex.game.score.FinalScoreStage;
import com.talsario.reflex.menu.MenuStage;

public enum ScreenType {
	
	/**
	 * The first screen shown by ReflexGame.create; it drives asset loading.
	 */
	SPLASH {
		public AbstractScreen getScreen(Object... params) {
			return new SplashScreen();
		}
	},
	MENU {
		public AbstractScreen getScreen(Object... params) {
			return new MenuStage();
		}
	},
	DOT_GAME {
		public AbstractScreen getScreen(Object... params) {
			return new DotGameStage();
		}
	},
	MONKEY_GAME {
		public AbstractScreen getScreen(Object... params) {
			return new MonkeyGameStage();
		}
	},
	/**
	 * Shows the score kept in ReflexGame.finalScore.
	 */
	FINAL_SCORE {
		public AbstractScreen getScreen(Object... params) {
			return new FinalScoreStage();
		}
	},
	SYMBOL_GAME {
		public AbstractScreen getScreen(Object... params) {
			return new SymbolGameStage();
		}
	},
	COLOR_GAME {
		public AbstractScreen getScreen(Object... params) {
			return new ColorGameStage();

		}
	},

	STACK_GAME {
		public AbstractScreen getScreen(Object... params) {
			return new StackGameStage();

		}
	};

	/**
	 * Must return a new, not yet built screen; ScreenManager calls buildStage on it right away.
	 */
	public abstract AbstractScreen getScreen(Object... params);
	
}
