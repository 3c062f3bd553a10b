/*
 * A find-the-symbol minigame with three kinds of symbol and four copies of each, scattered below a
 * rules band at the top that shows one randomly chosen goal kind. initGame must run before
 * launchRound: it creates the symbols and then the rules, which picks the goal. launchRound
 * enables taps and fades the rules in. Each goal symbol tapped is dropped from its kind's list, a
 * wrong kind triggers wrongClick, and the round ends once all four goal symbols are tapped.
 * endRound clears the symbols and rules from the stage.
 */
package com.talsario.reflex.game.minigames.symbol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsario.reflex.ReflexGame;
import com.talsario.reflex.commons.LabelBuilder;
import com.talsario.reflex.commons.Resources;
import com.talsario.reflex.commons.Unit;
import com.talsario.reflex.game.minigames.GameStage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymbolGameStage  extends GameStage {

    private static final int NUMBER_OF_KIND_SYMBOL = 3;
    public static final int NUMBER_OF_SAME_SYMBOL = 4;
    /**
     * Alpha is zero, so symbols start invisible; the goal image in the rules band gets its alpha
     * forced to 1 separately.
     */
    private static final Color SYMBOL_COLOR = new Color(1,0,0.06f,0);
    public static final int RULES_HEIGHT = 120;

    private Group rules;
    private final Map<Integer, List<Image>> mapOfSymbols = new HashMap<Integer, List<Image>>();
    /**
     * Holds -1 until createAndAddRules picks a value in 1..3, so no kind matches before then.
     */
    private int kindOfSymbolGoal = -1;
    /**
     * Stays false until launchRound, so taps during setup are ignored.
     */
    private boolean userClickEnable = false;
    private TextureAtlas textureAtlas;

    public SymbolGameStage() {
        init();
        textureAtlas = ReflexGame.getInstance().resources.getTextureAtlas(Resources.PACK);
    }

    public void launchRound() {
        userClickEnable = true;
        fadeInFast(rules);
    }

    /**
     * Each kind is positioned within the screen height minus RULES_HEIGHT to stay out of the rules
     * band, and the same no-go list is passed for all three kinds.
     */
    private void createAndAddSymbols() {
        List<Rectangle> noGoList = new ArrayList<Rectangle>();
        // Cleared first so a repeated initGame does not keep lists from an earlier game.
        mapOfSymbols.clear();
        for (int i=1; i<=NUMBER_OF_KIND_SYMBOL; i++) {
            List<Image> symbols = new ArrayList<Image>();
            for (int j=0; j<NUMBER_OF_SAME_SYMBOL; j++) {
                final Image symbol = getSymbol(i);
                symbol.setColor(SYMBOL_COLOR);
                symbol.setVisible(false);
                addActor(symbol);
                createListener(symbol, i);
                symbols.add(symbol);
            }
            randomizePositionNoIntersection(symbols, Unit.HEIGHT - RULES_HEIGHT, noGoList);
            for (Image symbol : symbols) {
                fadeIn(symbol);
            }
            mapOfSymbols.put(i, symbols);
        }
    }

    /**
     * The clicked flag stops a goal symbol from being counted twice; after a wrong tap the flag is
     * reset, so the same wrong symbol can be tapped, and penalised, again.
     */
    private void createListener(final Image clickedSymbol, final int kindOfSymbol) {
        clickedSymbol.addListener(new ClickListener() {
            private boolean clicked = false;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (userClickEnable && !clicked) {
                    clicked = true;
                    super.touchDown(event, x, y, pointer, button);
                    // correct selection
                    if (kindOfSymbol == kindOfSymbolGoal) {
                        ReflexGame.getInstance().soundServer.playSound(Resources.SOUND_BUMP);
                        clickedSymbol.addAction(getTapAction());
                        List<Image> list = mapOfSymbols.get(kindOfSymbol);
                        // Removal is by identity from the goal kind's list; once all four are gone
                        // the list is empty and the round ends.
                        list.remove(clickedSymbol);
                        if (list.isEmpty()) {
                            endRound();
                        }
                    } else {
                        wrongClick(clickedSymbol);
                        clicked = false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The band sits at the top of the screen. The label is shifted 90 units left of centre to
     * leave room for the goal image, which is placed 8 units after the label's right edge at 0.75
     * scale.
     */
    private void createAndAddRules() {
        rules = new Group();
        rules.setHeight(RULES_HEIGHT);
        rules.setY(Unit.maxY(rules));
        Label label = LabelBuilder.buildLabel("Tap on: ");
        label.setX(Unit.centerX(label) - 90);
        rules.addActor(label);
        // The goal is chosen here, after the symbols exist; clicks stay disabled until
        // launchRound, so no tap is judged against -1.
        kindOfSymbolGoal =  MathUtils.random(1,NUMBER_OF_KIND_SYMBOL);
        Image image = getSymbol(kindOfSymbolGoal);
        image.setScale(0.75f, 0.75f);
        image.setPosition(label.getX() + label.getWidth() + 8, 20);
        image.setColor(SYMBOL_COLOR);
        image.getColor().a = 1;
        rules.addActor(image);
        rules.setVisible(false);
        rules.getColor().a = 0;
        addActor(rules);
    }

    private Image getSymbol(int i) {
        // 1 maps to circle and 2 to square; any other value gives star.
        String symbolKey = i==1 ? "circle" : i==2 ? "square" : "star";
        return new Image(textureAtlas.findRegion(symbolKey));
    }

    /**
     * Relies on initGame having filled the map for kinds 1..3 and built rules; otherwise get(i) or
     * rules is null.
     */
    public void endRound() {
        super.endRound();
        for (int i=1; i<=NUMBER_OF_KIND_SYMBOL; i++) {
            for (Image symbol : (mapOfSymbols.get(i))) {
                symbol.remove();
            }
        }
        rules.remove();
    }

    public void initGame() {
        createAndAddSymbols();
        createAndAddRules();
    }

    /**
     * The game lasts a single round.
     */
    protected int getMaxNumberOfRounds() {
        return 1;
    }
}
