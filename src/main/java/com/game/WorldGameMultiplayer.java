/*
 * Builds, updates and draws the world of a multiplayer race in which several Daddy characters run
 * along x past obstacles, distance lines and gifts toward a Meta. The constructor sets up the
 * fixed scenery and one local Daddy, then crearObstaculos fills the course for a level and
 * setMultiPlayersInfo adds one Daddy per remote participant. During play the owner calls update
 * and render each frame and feeds network state through updateMultiPlayersInfo. Several methods
 * treat the last element of daddys as the local player, and render's culling loops expect
 * obstacles and gifts stored in increasing x order.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.tordavex.Bocadillo;
import com.tordavex.Daddy;
import com.tordavex.FondoAmarillo;
import com.tordavex.FondoNegro;
import com.tordavex.FondoRojo;
import com.tordavex.Meta;
import com.tordavex.MeterLine;
import com.tordavex.Mosca;
import com.tordavex.Notifications;
import com.tordavex.Regalo;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.util.AbstractGameObject;
import com.util.GamePreferences;
import com.util.ParticipantsInfo;

import java.util.ArrayList;

public class WorldGameMultiplayer implements Disposable
{

	public static final String TAG = WorldGameMultiplayer.class.getName();

	/**
	 * Distance markers spaced 5 units apart; crearLineas appends to this list and nothing in this
	 * class clears it.
	 */
	public Array<MeterLine> meterLines;
	public Bocadillo bocadillo;
	public Notifications notification;
	public Mosca mosca;
	public Meta meta;
	public FondoAmarillo fondoAmarillo;
	public FondoRojo fondoRojo;
	public FondoNegro fondoNegro;
	public ParticleEffect petalos;

	private TextureRegion startLine;
	private TextureRegion lastScoreLine;


	public Array<AbstractGameObject> obstaculos;
	/**
	 * Every Daddy in the race. The local player is kept at the last index, which isFar, update,
	 * render and the speech bubble all read through daddys.get(daddys.size - 1).
	 */
	public Array<Daddy> daddys;
	/**
	 * Filled once by setMultiPlayersInfo with the same Daddy objects as daddys, so it shares its
	 * entries rather than holding separate players.
	 */
	public Array<Daddy> daddysRanking;
	public Array<Regalo> regalos;

	/**
	 * Scratch reference reused by every builder method. After a build it still points at the last
	 * object created.
	 */
	private AbstractGameObject obj = null;

	public WorldGameMultiplayer()
	{
		// Created before init because init loads the effect file into this instance.
		petalos = new ParticleEffect();
		init();
	}


	private void init()
	{
		petalos.load(Gdx.files.internal("particle/win.pfx"), Gdx.files.internal("particle"));
		// Places the petal effect one unit past the stored score, at height 3.
		petalos.setPosition(GamePreferences.instance.score + 1,3);

		// Both regions come from the shared Assets instance, which must already be loaded when the
		// world is built.
		startLine = Assets.instance.levelDecoration.startLine;
		lastScoreLine = Assets.instance.levelDecoration.lastScoreLine;
		notification = new Notifications();

		bocadillo = new Bocadillo();
		bocadillo.position.set(0, 0);

		mosca = new Mosca();
		mosca.position.set(2, 1);
		mosca.posInit.set(mosca.position);

		fondoRojo = new FondoRojo();
		fondoRojo.terminalVelocity.set(200, 200);
		fondoRojo.position.set(-5.5f, -3);
		fondoRojo.posInit.set(fondoRojo.position);

		fondoAmarillo = new FondoAmarillo();
		fondoAmarillo.terminalVelocity.set(200, 200);
		fondoAmarillo.position.set(-5.5f, -3);
		fondoAmarillo.posInit.set(fondoAmarillo.position);

		fondoNegro = new FondoNegro();
		fondoNegro.position.set(-5.5f, -20);
		fondoNegro.posInit.set(fondoNegro.position);

		daddysRanking = new Array<Daddy>();
		daddys = new Array<Daddy>();
		daddys.add(new Daddy());
		// Only one Daddy exists at this point, so the bubble is anchored 0.7 right of and 1 above
		// that player.
		bocadillo.setYou(0.7f+daddys.get(daddys.size -1).position.x, daddys.get(daddys.size - 1).position.y + 1f);

		meterLines = new Array<MeterLine>();
		regalos = new Array<Regalo>();
		obstaculos = new Array<AbstractGameObject>();

		// Default finish that remains in use if crearObstaculos is never called or gets a level
		// outside 1 to 8.
		meta = new Meta(100, -1.6f);

	}

	/**
	 * Places meters lines on y = -1.6 at x = 5, 10, 15 and so on up to 5 * meters. For example,
	 * meters = 20 puts the last line at x = 100. Zero or a negative count adds none.
	 */
	public void crearLineas(int meters)
	{
		float x = 5;
		float y = -1.6f;

		for(int i = 0; i < meters; i++)
		{
			obj = new MeterLine();
			obj.position.set(x, y);
			meterLines.add((MeterLine)obj);

			x += 5;

		}
	}



	/**
	 * Adds meters gifts spaced 10 units apart. The first starts at a random x in [5, 10], and each
	 * gift gets its own random y in [0, 1.5]. With meters = 27 and a first x of 7, the last gift
	 * sits at 7 + 26 * 10 = 267. The x order always rises, which render's early break depends on.
	 */
	public void crearRegalos(int meters)
	{
		float x = MathUtils.random(5f, 10f);
		float y = MathUtils.random(0, 1.5f);

		for(int i = 0; i < meters; i++)
		{
			obj = new Regalo();
			obj.position.set(x, y);
			obj.posInit.set(obj.position);
			regalos.add((Regalo)obj);

			x += 10;
			y = MathUtils.random(0, 1.5f);
		}
	}


	/**
	 * Replaces the obstacle list but appends to meterLines and regalos through the level methods,
	 * so calling it twice doubles the lines and gifts. An unknown level leaves no obstacles and
	 * keeps the previous meta.
	 */
	public void crearObstaculos(int level)
	{
		obstaculos = new Array<AbstractGameObject>();

		switch(level)
		{
			case 1:
				level1();
				break;

			case 2:
				level2();
				break;

			case 3:
				level3();
				break;

			case 4:
				level4();
				break;

			case 5:
				level5();
				break;

			case 6:
				level6();
				break;

			case 7:
				level7();
				break;

			case 8:
				level8();
				break;

			default:
				break;
		}
	}


	/**
	 * Fourteen obstacles at x = 4, 6, 9, 10, 11, 12, 15, 16, 18, 19, 20, 22, 25, 26, all on y =
	 * -1. They are added in rising x, which render's cull loop needs. The course length is 27.
	 */
	private void level1()
	{
		/*
		 * Configuración del nivel 1
		 */

		float x = 4.0f;
		float y = -1f;

		int meters = 27;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);


		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}


	/**
	 * Sixteen obstacles from x = 3 to x = 32, in rising x, with a course length of 36.
	 */
	private void level2()
	{
		/*
		 * Configuración del nivel 2
		 */

		float x = 3.0f;
		float y = -1f;
		int meters = 36;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}

	/**
	 * Ten obstacles at x = 2, 4, 7, 8, 9, 12, 14, 15, 16, 18, with a course length of 20.
	 */
	private void level3()
	{
		/*
		 * Configuración del nivel 3
		 */

		float x = 2.0f;
		float y = -1f;

		int meters = 20;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);


		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}

	/**
	 * Ten obstacles at x = 3, 5, 8, 9, 12, 15, 17, 18, 20, 22, with a course length of 24.
	 */
	private void level4()
	{
		/*
		 * Configuración del nivel 4
		 */

		float x = 3.0f;
		float y = -1f;
		int meters = 24;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);


		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}

	/**
	 * Eighteen obstacles from x = 4 to x = 35, in rising x, with a course length of 37.
	 */
	private void level5()
	{
		/*
		 * Configuración del nivel 5
		 */

		float x = 4.0f;
		float y = -1f;
		int meters = 37;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x+=2;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}

	/**
	 * Seventeen obstacles from x = 4 to x = 34, including a 4 unit gap from 28 to 32, with a
	 * course length of 35.
	 */
	private void level6()
	{
		/*
		 * Configuración del nivel 6
		 */

		float x = 4.0f;
		float y = -1f;

		int meters = 35;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x+=2;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=4;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}


	/**
	 * Sixteen obstacles from x = 4 to x = 30, with a course length of 33.
	 */
	private void level7()
	{
		/*
		 * Configuración del nivel 7
		 */

		float x = 4.0f;
		float y = -1f;
		int meters = 33;


		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 4);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 1);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x++;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}

	/**
	 * The only level that uses fractional steps, with obstacles at x = 2, 4, 5, 6.5, 8.5, 11, 13,
	 * 14, 17, 19 and a course length of 20.
	 */
	private void level8()
	{
		/*
		 * Configuración del nivel 8
		 */

		float x = 2.0f;
		float y = -1f;


		int meters = 20;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=1f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);
		x+=1.5f;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 3);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2.5f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2f;

		obj = new ObstaculoSchool(false, 2);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=1f;

		obj = new ObstaculoSchool(false, 6);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=3f;

		obj = new ObstaculoSchool(false, 5);
		obj.position.set(x,y);
		obstaculos.add(obj);

		x+=2;

		obj = new ObstaculoSchool(false, 0);
		obj.position.set(x,y);
		obstaculos.add(obj);


		crearLineas(meters);
		crearRegalos(meters);

		meta = new Meta(meters, -1.6f);
	}



	/**
	 * Draw order sets layering: backgrounds first, then markers, obstacles, players, bubble, fly
	 * and gifts, with notifications last on top. The batch must already be begun by the caller.
	 */
	public void render(SpriteBatch batch, OrthographicCamera camara)
	{
		fondoNegro.render(batch);
		fondoAmarillo.render(batch);
		fondoRojo.render(batch);

		// Draws the start line region at the origin on y = -1.6, scaled to 1.2 by 1.2 world units
		// with no rotation.
		batch.draw(startLine.getTexture(), 0, -1.6f, 0, 0, 1.2f, 1.2f, 1, 1, 0, startLine.getRegionX(), startLine.getRegionY(),
		 startLine.getRegionWidth(), startLine.getRegionHeight(), false, false);

		// Marks the stored lastScore along x, slightly lower and larger than the start line.
		batch.draw(lastScoreLine.getTexture(), GamePreferences.instance.lastScore, -1.8f, 0, 0, 1.5f, 1.5f, 1, 1, 0, lastScoreLine.getRegionX(),
				lastScoreLine.getRegionY(), lastScoreLine.getRegionWidth(), lastScoreLine.getRegionHeight(), false, false);

		meta.render(batch);

		for (MeterLine obj : meterLines)
		{
			obj.render(batch);
		}

		petalos.draw(batch);


		// Stops at the first obstacle more than 10 units ahead of the local player. Because
		// obstacles are stored in rising x, every later one is also too far. Obstacles behind the
		// player are still drawn.
		for(AbstractGameObject obj : obstaculos)
		{
			if(isFar(obj))
			{
				break;
			}
			obj.render(batch);
		}

		// The local player is last in daddys, so it is drawn after the others and appears on top
		// of them.
		for (Daddy daddy : daddys)
		{
			// other players overlapping the local player are drawn translucent
			if(!daddy.equals(daddys.get(daddys.size-1)))
			{
				if(Intersector.overlapConvexPolygons(daddys.get(daddys.size -1).poligono, daddy.poligono))
				{
					batch.setColor(1,1,1,0.3f);
				}
			}

			daddy.render(batch);

			// Restores full opacity after every player so a translucent tint does not carry over
			// to the next draw.
			batch.setColor(1,1,1,1);

		}

		bocadillo.render(batch);
		mosca.render(batch);

		// Gifts are also in rising x order, so the same early break applies as for obstacles.
		for(Regalo obj : regalos)
		{
			if(isFar(obj))
			{
				break;
			}
			obj.render(batch);
		}

		notification.render(batch);
	}

	/**
	 * Players are updated before the bubble so the bubble follows the local player's new position
	 * for this frame. Unlike render, every obstacle and gift is updated regardless of distance.
	 */
	public void update(float deltaTime)
	{
		for (Daddy daddy : daddys)
		{
			daddy.update(deltaTime);

		}

		// Keeps the bubble 0.8 right of and 0.7 above the local player. These offsets differ
		// slightly from the ones used in init.
		bocadillo.update(deltaTime, 0.8f+daddys.get(daddys.size-1).position.x, daddys.get(daddys.size-1).position.y+0.7f);
		mosca.update(deltaTime);
		fondoAmarillo.update(deltaTime);
		fondoRojo.update(deltaTime);
		meta.update(deltaTime);
		notification.update(deltaTime);
		petalos.update(deltaTime);

		for (AbstractGameObject obs : obstaculos)
		{
			obs.update(deltaTime);
		}

		for(Regalo re : regalos)
		{
			re.update(deltaTime);
		}
	}

	/**
	 * True when the object lies more than 10 units to the right of the local player. For example,
	 * with the player at x = 12, an obstacle at 22.5 is far and one at 22 is not.
	 */
	public boolean isFar(AbstractGameObject obj)
	{
		return (obj.position.x > (daddys.get(daddys.size-1).position.x + 10));
	}


	/**
	 * Applies network updates by matching each participant id to a Daddy. It expects
	 * setMultiPlayersInfo to have run so every Daddy carries an id. A participant with no matching
	 * Daddy, or in any state other than JUMPING or HITED, is left without setAnalized.
	 */
	public void updateMultiPlayersInfo(ArrayList<ParticipantsInfo> mparticipants)
	{
		for(ParticipantsInfo p : mparticipants)
		{
			if(p.hasNewInforOfPlayer())
			{
				switch (p.state)
				{
					case JUMPING:
						for (Daddy daddy : daddys)
						{
							if(daddy.getMultiPlayerID().equals(p.participantId))
							{
								// A jump update ends a hit state first so the jump applies from a
								// normal state.
								if(daddy.isHited()){
									daddy.setNormal();
								}
								// Only x is taken from the network here. Vertical motion is driven
								// by setJumping with the sent percent.
								daddy.position.x = p.posX;
								daddy.setJumping(p.percent);
								daddy.setVenda(p.hasVenda);
								daddy.setMultiCharacterIndex(p.charIndex);
								p.setAnalized();
							}
						}
						break;

					case HITED:
						for (Daddy daddy : daddys) {
							if(daddy.getMultiPlayerID().equals(p.participantId)) {
								// A hit update sets both coordinates, so the player is placed
								// exactly where the hit was reported.
								daddy.position.set(p.posX, p.posY);
								daddy.setHited();
								p.setAnalized();
							}
						}
						break;

					default:
						break;
				}
			}
		}
	}


	/**
	 * Must be called once, after construction. The constructor's Daddy becomes the local "YOU"
	 * player, and each remote participant is inserted at index 0, so the local player stays last.
	 * For example, participants [A, me, B] give daddys = [B, A, YOU]. A second call would rename
	 * what is then a remote Daddy at the front and add duplicates to daddysRanking.
	 */
	public void setMultiPlayersInfo(ArrayList<ParticipantsInfo> mparticipants, String myId)
	{
		daddys.first().setMultiPlayerID(myId);
		daddys.first().setMultiPlayerName("YOU");
		for(ParticipantsInfo p : mparticipants)
		{
			if(!p.participantId.equals(myId))
			{
				Daddy daddyTemp = new Daddy();
				// Remote players start at a random spot with x in [-1.5, 0.5] and y in [-1.6,
				// -1.0], around the start line.
				daddyTemp.position.set(MathUtils.random(-1.5f, 0.5f), MathUtils.random(-1.6f, -1.0f));
				daddyTemp.setMultiCharacterIndex(p.charIndex);
				daddyTemp.setMultiPlayerID(p.participantId);
				daddyTemp.setMultiPlayerName(p.name);
				daddys.insert(0, daddyTemp);
			}
		}

		daddysRanking.addAll(daddys);
	}

	@Override
	public void dispose()
	{
		// Disposes through daddys only. daddysRanking holds the same objects, so each one is
		// released once.
		for(Daddy daddy: daddys)
		{
			daddy.dispose();
		}

		petalos.dispose();

		for(Regalo re : regalos)
		{
			re.dispose();
		}
	}

}
