/*
 * A collectable gift with a random value of 1, 3 or 5, each value having its own label sprite.
 * setCollected moves it from NORMAL to COLLECTED, giving it a downward acceleration of -5 and
 * restarting a particle effect. Once it falls below y = -1, update switches it to DISAPPEAR. In
 * that state the box is no longer drawn: the value label rises and sways while the particles play.
 * reset returns it to its start position and NORMAL but keeps its value. dispose releases the
 * particle effect that each instance loads for itself.
 */
package com.tordavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.game.Assets;
import com.util.AbstractGameObject;

public class Regalo extends AbstractGameObject implements Disposable
{
	private TextureRegion reg;
	private TextureRegion regValor;
	public int valor;
	public VIEW_STATE viewState;
	private float rot;
	/**
	 * Where the value label is drawn; it follows position until the DISAPPEAR state, then moves on
	 * its own.
	 */
	private Vector2 posValor = new Vector2();
	/**
	 * Collision corners as x,y pairs, relative to the object.
	 */
	public float[] vertices = new float[8];
	private ParticleEffect eff = new ParticleEffect();

	public Regalo ()
	{
		init();
	}

	public void init()
	{
		dimension.set(0.6f, 0.6f);
		reg = Assets.instance.levelDecoration.regalo;
		
		// Both ends are inclusive, giving four outcomes. Cases 0 and 3 both give 1, so 1 comes up
		// half the time and 3 and 5 a quarter each.
		switch(MathUtils.random(0, 3))
		{
		case 0:
			valor = 1;
			regValor = Assets.instance.levelDecoration.premio1;
			break;
		
		case 1:
			valor = 3;
			regValor = Assets.instance.levelDecoration.premio3;
			break;
			
		case 2:
			valor = 5;
			regValor = Assets.instance.levelDecoration.premio5;
			break;
		default:
			valor = 1;
			regValor = Assets.instance.levelDecoration.premio1;
			break;
			
		}
		
		viewState = VIEW_STATE.NORMAL;
		// Start angle for the sway; cos(90°) is 0, so the label begins centred on the gift.
		rot = 90;
		posValor.set(0,0);
		
		bounds.set(0, 0, dimension.x, dimension.y);
		origin.set(dimension.x/2, dimension.y/2);

		// Because bounds sits at 0,0, width and height serve as the far coordinates. With 0.6 the
		// square runs (0,0), (0.6,0), (0.6,0.6), (0,0.6).
		vertices[0] = bounds.x;
		vertices[1] = bounds.y;
		vertices[2] = bounds.width;
		vertices[3] = bounds.y;
		vertices[4] = bounds.width;
		vertices[5] = bounds.height;
		vertices[6] = bounds.x;
		vertices[7] = bounds.height;
		poligono.setVertices(vertices);
		poligono.setPosition(position.x, position.y);
		
		//Particula
		eff.load(Gdx.files.internal("particle/regalo.pfx"), Gdx.files.internal("particle"));
	}

	public void reset()
	{
		position.set(posInit);
		viewState = VIEW_STATE.NORMAL;
		rot = 90;
		posValor.set(0, 0);
	}

	@Override
	public void render (SpriteBatch batch)
	{
		if(viewState == VIEW_STATE.DISAPPEAR)
		{
			// Label is 0.85 by 0.30, drawn unrotated 0.1 right of and above posValor.
			batch.draw(regValor.getTexture(), posValor.x + 0.1f, posValor.y + 0.1f, origin.x, origin.y,
					0.85f, 0.30f, scale.x, scale.y,
					0, regValor.getRegionX(), regValor.getRegionY(),regValor.getRegionWidth(),
				   regValor.getRegionHeight(), false, false);
			eff.draw(batch);
		}
		else
		{
			batch.draw(reg.getTexture(), position.x, position.y, origin.x, origin.y,
				dimension.x, dimension.y, scale.x, scale.y,
				rotation, reg.getRegionX(), reg.getRegionY(),reg.getRegionWidth(),
				reg.getRegionHeight(), false, false);
		}
	}

	@Override
	public void update(float deltaTime)
	{
		super.update(deltaTime);
		
		switch(viewState)
		{
			case COLLECTED:
				posValor.set(position);
				// The modulo applies only to this step, so rotation grows by 90 degrees per second
				// without being wrapped.
				rotation += (90 * deltaTime) % 360;
				
				if(position.y < -1)
				{
					viewState = VIEW_STATE.DISAPPEAR;
				}
			break;
			
			case DISAPPEAR:
				eff.setPosition(position.x + 0.3f, position.y);
				eff.update(deltaTime);
				
				// The angle drops 180 degrees per second, so the cosine swings x by up to 1 unit
				// either side of position.x, completing a full swing every 2 seconds.
				rot = (rot - (180 * deltaTime) % 360);
				posValor.x = position.x + MathUtils.cosDeg(rot);
				// Rises 1 unit per second from the spot where the gift crossed y = -1.
				posValor.y += deltaTime;
				
				// Stops the fall so the gift and its particles stay in place while the label
				// floats up.
				acceleration.y = 0;
				velocity.y = 0f;
			break;
		default:
			posValor.set(position);
			break;
		}
	}

	public void setCollected()
	{
		acceleration.y = -5.0f;
		viewState = VIEW_STATE.COLLECTED;
		eff.reset();
		// libGDX counts emitter duration in milliseconds, so the burst lasts about one second.
		eff.setDuration(1000);
	}

	public boolean isCollected()
	{
		// True both while falling and after, so the gift counts as taken from the moment
		// setCollected runs.
		return (viewState == VIEW_STATE.COLLECTED) || (viewState == VIEW_STATE.DISAPPEAR);
	}
	
	public boolean isDesappear()
	{
		return (viewState == VIEW_STATE.DISAPPEAR);
	}
	
	public enum VIEW_STATE
	{
		NORMAL, COLLECTED, DISAPPEAR
	}

	@Override
	public void dispose ()
	{
		eff.dispose();
	}

}
