/*
 * Compiles the GLSL shader pairs bundled with the game and switches a Batch between them. Each
 * apply method sets the batch's shader and then writes that shader's parameter uniform;
 * applyNormalShader restores the default SpriteBatch shader. The constructor reads files through
 * Gdx.files, so it can only run after the libGDX application has started.
 */
package com.talsario.reflex.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderFactory {
	private final ShaderProgram brightnessShader;
	private final ShaderProgram multiplyShader;
	private final ShaderProgram darkShader;
	private final ShaderProgram bloom;
	/**
	 * Static so other code can restore default drawing without holding a factory; each new factory
	 * replaces it with a newly created default shader.
	 */
	public static ShaderProgram normalShader;

	public ShaderFactory(){
		System.out.println(Gdx.files);
		// Each program is built from a vertex and fragment file found by internal asset path, and
		// a missing file stops construction.
		brightnessShader = new ShaderProgram(Gdx.files.internal("shaders/brightness/vertex.glsl").readString(), Gdx.files.internal("shaders/brightness/fragment.glsl").readString());
		normalShader = SpriteBatch.createDefaultShader();
		darkShader = new ShaderProgram(Gdx.files.internal("shaders/darkness/vertex.glsl").readString(), Gdx.files.internal("shaders/darkness/fragment.glsl").readString());
		multiplyShader = new ShaderProgram(Gdx.files.internal("shaders/multiply/vertex.glsl").readString(), Gdx.files.internal("shaders/multiply/fragment.glsl").readString());
		bloom = new ShaderProgram(Gdx.files.internal("shaders/bloom/vertex.glsl").readString(), Gdx.files.internal("shaders/bloom/fragment.glsl").readString());
	}

	public void applyNormalShader(Batch target){
		target.setShader(normalShader);
	}
	
	public void applyBrightShader(Batch target, float variable){
		target.setShader(brightnessShader);
		// The uniform name must match the declaration in the fragment shader, or the value is not
		// applied.
		brightnessShader.setUniformf("u_variable", variable);
	}

	public void applyDarkShader(Batch target, float variable){
		target.setShader(darkShader);
		darkShader.setUniformf("u_variable", variable);
	}

	public void applyBloomShader(Batch target, float brightPassThreshold){
		target.setShader(bloom);
		// Passes the bright-pass threshold, the one parameter the bloom shader takes here.
		bloom.setUniformf("brightPassThreshold", brightPassThreshold);
	}
	
	public void applyMultiplyShader(Batch target,Color color){
		target.setShader(multiplyShader);
		// Only the red, green and blue channels are sent, so the colour's alpha has no effect.
		multiplyShader.setUniformf("u_color",color.r, color.g,color.b);
	}

	public static ShaderProgram getNormalShader() {
		return normalShader;
	}
}
