/*
 * One point of a perspective star field: a random 3D position moves towards the viewer along z and
 * is projected to the screen, with size and brightness falling off with depth. A star that leaves
 * its volume respawns at a new random position.
 */
package com.talsario.reflex.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

class Star {

	private Vector3 position;
	private Vector3 velocity;
	private final Color color;

	private float width;
	private float height;
	
	private static final float depth_end = 1000f;
	private static final float depth_start = 100f;
	private static final float velocity_max = 5f;
	private static final float velocity_min = 0.5f;
	private static final float maxRadius = 5f;

	Star(Color color) {
		this.color = color;
		this.position = new Vector3();
		// x and y velocity stay zero, so stars move only in depth.
		this.velocity = new Vector3();
		
		init();
	}

	private void init() {
		// The screen size is read again on every respawn.
		this.width = Gdx.graphics.getWidth();
		this.height = Gdx.graphics.getHeight();
		
		position.x = MathUtils.random(-this.width, this.width);
		position.y = MathUtils.random(-this.height, this.height);
		position.z = MathUtils.random(depth_start, depth_end);
		velocity.z = MathUtils.random(velocity_min, velocity_max);
	}

	private float getBrightness() {
		// (1 - z/1000) * vz * 0.2: z 500 and vz 5 give 0.5, so nearer and faster stars are
		// brighter.
		return (1f - ((1f * this.position.z) * 0.001f)) * this.velocity.z * 0.2f;
	}

	void update(float delta, float speed) {

		if ((this.position.z < 0) || (this.position.z > depth_end) || (this.position.y > this.height)
				|| (this.position.x > this.width)) {

			this.init();
		}

		// z falls by vz*speed per second: vz 5 at speed 10 is 50 units/s, so a star crosses from
		// 1000 to 0 in 20s.
		this.position.sub((this.velocity.x * speed) * delta, (this.velocity.y * speed) * delta,
				(this.velocity.z * speed) * delta);
	}

	void draw(ShapeRenderer shapeRenderer) {
		float brightness = this.getBrightness();

		// Scales by 100/z and centres: x 200 at z 400 lands at width/2 + 50.
		float x = (this.position.x * depth_start / this.position.z) + (this.width * 0.5f);

		float y = (this.position.y * depth_start / this.position.z) + (this.height * 0.5f);

		// Same depth falloff times 5: z 500 and vz 5 give radius 2.5.
		float radius = (maxRadius - ((maxRadius * this.position.z) * 0.001f)) * this.velocity.z * 0.2f;

		shapeRenderer.setColor(this.color.r * brightness, this.color.g * brightness, this.color.b * brightness, 1.0f);

		shapeRenderer.circle(x, y, radius);
	}
}
