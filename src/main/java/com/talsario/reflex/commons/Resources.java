/*
 * Queues all of the game's fonts, sounds and textures in one AssetManager and exposes typed
 * getters for them. The constructor only schedules loading; the splash screen then calls update on
 * the manager until everything is in memory, and only after that will the getters return assets.
 * Fonts are rasterised from TrueType files at fixed pixel sizes through the FreeType loaders.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public class Resources {

    public final static String PACK = "textures/symbol.pack";
    public final static String NEBULA = "nebula.png";
    public final static String SOUND_BUTTON = "sounds/button.wav";
    public final static String SOUND_BUMP = "sounds/bump.wav";
    public final static String SOUND_CHRONO = "sounds/chrono.wav";
    public final static String SOUND_LABEL = "sounds/label.wav";
    public final static String SOUND_ERROR = "sounds/error.wav";
    public final static String SOUND_TITLE = "sounds/title.wav";

    public final static String FONT_SHUMI = "fonts/Shumi.ttf";
    /**
     * Sized font keys are names of their own, not real files; the asset manager keys assets by
     * name, so one TrueType file loaded at two sizes needs two distinct keys.
     */
    public final static String FONT_SHUMI_SIZE_92 = "fonts/Shumi92.ttf";
    public final static String FONT_SHUMI_SIZE_64 = "fonts/Shumi64.ttf";
    public final static String FONT_DIGITAL_SIZE_92 = "fonts/digital-792.ttf";
    public final static String FONT_DIGITAL_SIZE_64 = "fonts/digital-764.ttf";
    public final static String FONT_DIGITAL_SIZE_48 = "fonts/digital-748.ttf";
    public static final String FONT_DIGITAL = "fonts/digital-7.ttf";

    public final AssetManager assets;

    public Resources() {
        assets = new AssetManager();
        FileHandleResolver resolver = new InternalFileHandleResolver();
        // The FreeType generator loader must be registered too, because the font loader relies on
        // it to open the TrueType file.
        assets.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver) );
        // Registered for the ".ttf" suffix, so every BitmapFont key ending in .ttf is built by
        // FreeType instead of being read as a prebuilt bitmap font.
        assets.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader( resolver ));

        // Example: the key fonts/Shumi92.ttf is produced from fonts/Shumi.ttf rendered at 92
        // pixels.
        assets.load(FONT_SHUMI_SIZE_92, BitmapFont.class,getFontLoaderParam(FONT_SHUMI,92));
        assets.load(FONT_SHUMI_SIZE_64, BitmapFont.class,getFontLoaderParam(FONT_SHUMI,64));

		assets.load(FONT_DIGITAL_SIZE_92, BitmapFont.class, getFontLoaderParam(FONT_DIGITAL, 92));
		assets.load(FONT_DIGITAL_SIZE_64, BitmapFont.class, getFontLoaderParam(FONT_DIGITAL, 64));
		assets.load(FONT_DIGITAL_SIZE_48, BitmapFont.class, getFontLoaderParam(FONT_DIGITAL, 48));

        assets.load(SOUND_BUTTON, Sound.class);
        assets.load(SOUND_BUMP, Sound.class);
        assets.load(SOUND_CHRONO, Sound.class);
        assets.load(SOUND_LABEL, Sound.class);
        assets.load(SOUND_ERROR, Sound.class);
        assets.load(SOUND_TITLE, Sound.class);

        // The packed atlas and the background image are queued last, after the fonts and sounds.
        assets.load(PACK, TextureAtlas.class);
        assets.load(NEBULA, Texture.class);
    }

    public BitmapFont getBitmapFont(String fileName) {
        // The AssetManager throws if the asset has not finished loading, so call this only after
        // loading completes.
        return assets.get(fileName, BitmapFont.class);
    }

    public Texture getTexture(String fileName) {
        return assets.get(fileName, Texture.class);
    }

    public Sound getSound(String fileName) {
        return assets.get(fileName, Sound.class);
    }

    public TextureAtlas getTextureAtlas(String fileName) {
        return assets.get(fileName, TextureAtlas.class);
    }


    private FreetypeFontLoader.FreeTypeFontLoaderParameter getFontLoaderParam(String fileName, int size) {
        FreetypeFontLoader.FreeTypeFontLoaderParameter loaderParameters = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Linear filtering keeps glyphs smooth when labels are scaled away from their rasterised
        // size.
        freeTypeFontParameter.minFilter = Texture.TextureFilter.Linear;
        freeTypeFontParameter.magFilter = Texture.TextureFilter.Linear;
        freeTypeFontParameter.size = size;
        loaderParameters.fontParameters = freeTypeFontParameter;
        // fontFileName names the real TrueType file; the key passed to load only identifies the
        // generated result.
        loaderParameters.fontFileName = fileName;
        return loaderParameters;
    }
}
