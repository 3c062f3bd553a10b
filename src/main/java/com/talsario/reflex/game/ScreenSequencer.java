/*
 * Plays the screens in a fixed order: start queues five mini-games and then the final score and
 * shows the first, and each startNextScreen call takes the next one off the queue.
 */
package com.talsario.reflex.game;

import com.talsario.reflex.commons.ScreenManager;
import com.talsario.reflex.commons.ScreenType;

import java.util.LinkedList;
import java.util.Queue;

public class ScreenSequencer {
    private Queue<ScreenType> screens = new LinkedList<ScreenType>();

    public void start() {
        screens.add(ScreenType.DOT_GAME);
        screens.add(ScreenType.MONKEY_GAME);
        screens.add(ScreenType.SYMBOL_GAME);
        screens.add(ScreenType.COLOR_GAME);
        screens.add(ScreenType.STACK_GAME);



        screens.add(ScreenType.FINAL_SCORE);
        startNextScreen();
    }

    public void startNextScreen() {
        // Removes the head of the queue; an empty queue yields null.
        ScreenType nextScreen = screens.poll();
        ScreenManager.getInstance().showScreen(nextScreen);
    }
}
