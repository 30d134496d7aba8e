package com.util;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of every object of the world: position and motion, bounds, collision polygon and animations.
 */
public abstract class AbstractGameObject {

	public Vector2 position;
	public Vector2 posInit;
	public Vector2 dimension;
	public Vector2 origin;
	public Vector2 scale;
	public float rotation;

	public Vector2 velocity;
	public Vector2 terminalVelocity;
	public Vector2 friction;
	public Vector2 acceleration;
	public Rectangle bounds;
	public Polygon poligono;
	// collision polygon vertices (x, y pairs) relative to the object's position
	public float[] vertices = new float[8];

	public boolean animated;
	public float stateTime;
	public Animation<TextureRegion> animation;
	public Animation<TextureRegion> animation2;

	public AbstractGameObject() {
		position = new Vector2();
		posInit = new Vector2();
		dimension = new Vector2(1, 1);
		origin = new Vector2();
		scale = new Vector2(1, 1);
		rotation = 0;
		velocity = new Vector2();
		terminalVelocity = new Vector2(1, 1);
		friction = new Vector2();
		acceleration = new Vector2();
		bounds = new Rectangle();
		poligono = new Polygon(vertices);
	}

	public void setAnimation(Animation<TextureRegion> animation) {
		this.animation = animation;
		stateTime = 0;
	}

	public void setAnimation(Animation<TextureRegion> animation, Animation<TextureRegion> animation2) {
		this.animation2 = animation2;
		setAnimation(animation);
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		velocity.x = updateMotion(velocity.x, friction.x, acceleration.x, terminalVelocity.x, deltaTime);
		velocity.y = updateMotion(velocity.y, friction.y, acceleration.y, terminalVelocity.y, deltaTime);
		position.x += velocity.x * deltaTime;
		position.y += velocity.y * deltaTime;
		poligono.setPosition(position.x, position.y);
	}

	// friction eases the speed toward 0, then acceleration adds and the result is kept within
	// the terminal speed
	private float updateMotion(float v, float friction, float acceleration, float terminal, float deltaTime) {
		if (v > 0) v = Math.max(v - friction * deltaTime, 0);
		else if (v < 0) v = Math.min(v + friction * deltaTime, 0);
		v += acceleration * deltaTime;
		return MathUtils.clamp(v, -terminal, terminal);
	}

	public abstract void render(SpriteBatch batch);

	// animated obstacles restart their animation when touched
	public boolean isTouchable() {
		if (animated) {
			stateTime = 0;
			return true;
		}
		return false;
	}
}
