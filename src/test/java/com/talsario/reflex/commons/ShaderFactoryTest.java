/*
 * Applies each ShaderFactory effect to one SpriteBatch in turn. After each, it checks that the
 * batch's program compiled from that effect's vertex and fragment files under shaders/ and has the
 * effect's uniform. The normal effect must instead put back the shared normal program.
 */
package com.talsario.reflex.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.talsario.reflex.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShaderFactoryTest {

    /**
     * Compares the program's sources with the asset files read afresh, so a program built from
     * other text fails even if it compiles.
     */
    private static void assertEffect(SpriteBatch batch, String effect, String uniform) {
        ShaderProgram shader = batch.getShader();
        assertTrue(shader.isCompiled());
        assertEquals(Gdx.files.internal("shaders/" + effect + "/vertex.glsl").readString(), shader.getVertexShaderSource());
        assertEquals(Gdx.files.internal("shaders/" + effect + "/fragment.glsl").readString(), shader.getFragmentShaderSource());
        assertTrue(shader.hasUniform(uniform));
    }

    @Test
    public void eachEffectSetsItsProgramFromTheAssetsAndItsUniformOnTheBatch() {
        // A Device starts the app, so Gdx.files and Gdx.graphics are set before any shader is
        // built.
        new Device();
        ShaderFactory shaders = new ShaderFactory();
        SpriteBatch batch = new SpriteBatch();
        shaders.applyBrightShader(batch, 0.5f);
        assertEffect(batch, "brightness", "u_variable");
        shaders.applyDarkShader(batch, 0.5f);
        assertEffect(batch, "darkness", "u_variable");
        shaders.applyMultiplyShader(batch, Color.RED);
        assertEffect(batch, "multiply", "u_color");
        shaders.applyBloomShader(batch, 0.8f);
        assertEffect(batch, "bloom", "brightPassThreshold");
        shaders.applyNormalShader(batch);
        assertSame(ShaderFactory.getNormalShader(), batch.getShader());
    }
}
