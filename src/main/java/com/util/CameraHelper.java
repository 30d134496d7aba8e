/*
 * Camera state lives here and only reaches a libGDX OrthographicCamera through applyTo, which
 * copies position, zoom and, once set, the viewport, then updates the camera. MAX_ZOOM_IN and
 * MAX_ZOOM_OUT bound every zoom change to 0.25 to 10.
 */
package com.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Keeps the camera's position and zoom; moveTo sets a target that the camera eases to in update.
 */
public class CameraHelper {

	private final float MAX_ZOOM_IN = 0.25f;
	private final float MAX_ZOOM_OUT = 10.0f;

	private Vector2 position;
	private Vector2 target;
	private boolean hasTarget;
	private float zoom;
	private float followSpeed;
	private float viewportWidth, viewportHeight;

	public CameraHelper() {
		position = new Vector2();
		target = new Vector2();
		zoom = 1.0f;
		followSpeed = 1.0f;
	}

	public void update(float deltaTime) {
		if (!hasTarget) return;
		// Each frame moves followSpeed*deltaTime of the remaining distance, capped at all of it:
		// speed 3 at 1/60 s covers 5%, and a frame of 1/3 s or longer lands on the target.
		position.lerp(target, MathUtils.clamp(followSpeed * deltaTime, 0, 1));
	}

	public void setFollowSpeed(float followSpeed) {
		this.followSpeed = followSpeed;
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public Vector2 getPosition() {
		return position;
	}

	public void moveTo(float x, float y) {
		target.set(x, y);
		hasTarget = true;
	}

	public boolean hasTarget() {
		return hasTarget;
	}

	public void addZoom(float amount) {
		setZoom(zoom + amount);
	}

	public void setZoom(float zoom) {
		this.zoom = MathUtils.clamp(zoom, MAX_ZOOM_IN, MAX_ZOOM_OUT);
	}

	public void setviewport(float width, float height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	public void applyTo(OrthographicCamera camera) {
		camera.position.x = position.x;
		camera.position.y = position.y;
		camera.zoom = zoom;
		// Until setviewport gives a positive width, the camera keeps its own viewport.
		if (viewportWidth > 0) {
			camera.viewportWidth = viewportWidth;
			camera.viewportHeight = viewportHeight;
		}
		camera.update();
	}
}
