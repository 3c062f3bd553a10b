/*
 * Builds scene2d labels that share one font colour and take their fonts from the game's loaded
 * assets. Every label gets a new LabelStyle, so changing one label's style leaves the others
 * alone. Fonts are looked up by asset key, so labels can only be built once loading has finished.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.talsario.reflex.ReflexGame;

public class LabelBuilder {
    private static final Color DEFAULT_FONT_COLOR = new Color(0xF1E1C8FF);
    final static String DEFAULT_FONT = Resources.FONT_SHUMI_SIZE_92;

    public static Label buildLabel(String text) {
        return buildLabel(text, DEFAULT_FONT);
    }

    public static Label buildLabelScreenCentered(String text, String font) {
        Label label = buildLabel(text, font);
        // Spanning the full virtual screen (768 by 1280) and centring the text puts it in the
        // screen's middle when the label sits at 0,0.
        label.setSize(Unit.WIDTH,Unit.HEIGHT);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label buildLabel(String text, String fontFileName) {
        return new Label(text, createLabelStyle(fontFileName));
    }

    public static Label.LabelStyle createLabelStyle(String fontFileName) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // fontFileName is an asset key from Resources, such as FONT_SHUMI_SIZE_92, not the name of
        // the real font file.
        labelStyle.font = ReflexGame.getInstance().resources.getBitmapFont(fontFileName);
        labelStyle.fontColor = DEFAULT_FONT_COLOR;
        return labelStyle;
    }
}
