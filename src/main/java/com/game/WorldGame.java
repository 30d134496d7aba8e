/*
 * Builds and runs the game world: the runner, speech bubble, fly, backgrounds, menu buttons,
 * distance markers, obstacles and gifts, plus a particle effect placed by the saved best score.
 * The constructor creates everything once, and the outer loop is then expected to call update and
 * render each frame, with dispose at the end. Track objects sit in arrays kept in ascending x
 * order; update recycles those left behind by moving them ahead of the last one, and render stops
 * drawing at the first object too far ahead. The saved score and last score from GamePreferences
 * pick where marker lines and the effect appear.
 */
package com.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.tordavex.AnuncioInter;
import com.tordavex.Bocadillo;
import com.tordavex.Boton1vs1;
import com.tordavex.Boton4players;
import com.tordavex.BotonBackMenu;
import com.tordavex.BotonCheckInvitations;
import com.tordavex.BotonDaddys;
import com.tordavex.BotonInvite;
import com.tordavex.BotonMoreGames;
import com.tordavex.BotonMultiPlayer;
import com.tordavex.BotonPlay;
import com.tordavex.BotonRanking;
import com.tordavex.BotonRate;
import com.tordavex.BotonShare;
import com.tordavex.Daddy;
import com.tordavex.FondoAmarillo;
import com.tordavex.FondoNegro;
import com.tordavex.FondoRojo;
import com.tordavex.KitLine;
import com.tordavex.MeterLine;
import com.tordavex.Mosca;
import com.tordavex.Notifications;
import com.tordavex.Regalo;
import com.tordavex.beachKit.ObstaculoBeach;
import com.tordavex.marioKit.ObstaculoMario;
import com.tordavex.mineKit.ObstaculoMine;
import com.tordavex.schoolKit.ObstaculoSchool;
import com.tordavex.snowKit.ObstaculoSnow;
import com.util.AbstractGameObject;
import com.util.Constants;
import com.util.GamePreferences;

public class WorldGame implements Disposable {

    public static final String TAG = WorldGame.class.getName();

    /**
     * Particle effect loaded in init from particle/win.pfx, with its images read from the particle
     * folder; update moves it ahead of the runner once the runner passes the saved score.
     */
    public ParticleEffect petalos = new ParticleEffect();

    //objetos
    public Daddy daddy;
    public Bocadillo bocadillo;
    public Mosca mosca;
    public Array<Regalo> regalos;
    /**
     * Holds the obstacles of only the kit selected in GamePreferences when crearObstaculos ran; it
     * stays empty for a kit number outside 0 to 4.
     */
    public Array<AbstractGameObject> obstaculos;

    //backgrounds
    public FondoRojo fondoRojo;
    public FondoAmarillo fondoAmarillo;
    public FondoNegro fondoNegro;

    //menu buttons
    public BotonPlay botonPlay;
    public BotonDaddys botonDaddys;
    public BotonMoreGames botonMoreGames;
    public BotonRanking botonRanking;
    public BotonRate botonRate;
    public BotonShare botonShare;
    public BotonMultiPlayer botonMultiPlayer;
    public BotonBackMenu botonBackMenu;
    public Boton1vs1 botonMultiplayer1vs1;
    public Boton4players botonMultiplayer4players;
    public BotonInvite botonInviteFriends;
    public BotonCheckInvitations botonCheckInvitations;
    public Notifications notification;
    public AnuncioInter anuncioInter;

    /**
     * Regions taken from Assets in init; render draws them directly with the batch rather than
     * through game objects.
     */
    private TextureRegion startLine, scoreLine, lastScoreLine;
    public Array<MeterLine> meterLines;
    public Array<KitLine> kitLines;





    /**
     * Scratch reference shared by the creation methods and the recycling loops in update; it holds
     * no state that matters between calls.
     */
    private AbstractGameObject obj = null;


    public WorldGame() {
        init();
    }

    /**
     * Order matters here: Assets must already be loaded, since the line regions are read from it.
     * Every button must be created in one of the two platform branches before the setHide calls
     * below, or they would fail on null.
     */
    private void init() {
        anuncioInter = new AnuncioInter();
        notification = new Notifications();
        petalos.load(Gdx.files.internal("particle/win.pfx"), Gdx.files.internal("particle"));
        // Starts the effect one unit past the saved score, so it sits just beyond the score line
        // drawn in render.
        petalos.setPosition(GamePreferences.instance.score+1, 3f);
        startLine = Assets.instance.levelDecoration.startLine;
        scoreLine = Assets.instance.levelDecoration.scoreLine;
        lastScoreLine = Assets.instance.levelDecoration.lastScoreLine;
        //inicializamos los objetos principales
        bocadillo = new Bocadillo();
        bocadillo.position.set(0, 0);
        mosca = new Mosca();
        mosca.position.set(2, 1);
        mosca.posInit.set(mosca.position);
        fondoRojo = new FondoRojo();
        // Each object's posInit records its starting position right after it is placed.
        fondoRojo.terminalVelocity.set(200, 200);
        fondoRojo.position.set(-5.5f,-3f);
        fondoRojo.posInit.set(fondoRojo.position);
        fondoAmarillo = new FondoAmarillo();
        fondoAmarillo.terminalVelocity.set(200, 200);
        fondoAmarillo.position.set(-5.5f,-3f);
        fondoAmarillo.posInit.set(fondoAmarillo.position);
        fondoNegro = new FondoNegro();
        fondoNegro.position.set(-5.5f,-20f);
        fondoNegro.posInit.set(fondoNegro.position);

        // Added to every button's x, so changing it shifts the whole menu sideways together.
        float menuOffsetX=0;
        //inicializamos los botones del menu
        botonPlay = new BotonPlay();
        botonPlay.terminalVelocity.set(200, 200);
        botonPlay.position.set(-1f+menuOffsetX, -1f);
        botonPlay.posInit.set(botonPlay.position);
        // Non-iOS devices get the full ring of menu buttons. The multiplayer sub-menu buttons
        // reuse the share, rate, ranking and multiplayer spots, because they appear in place of
        // the main menu.
        if(Gdx.app.getType()!= Application.ApplicationType.iOS) {
            botonDaddys = new BotonDaddys();
            botonDaddys.terminalVelocity.set(200, 200);
            botonDaddys.position.set(1.2f+menuOffsetX, 1.1f);
            botonDaddys.posInit.set(botonDaddys.position);
            botonRanking = new BotonRanking();
            botonRanking.terminalVelocity.set(200, 200);
            botonRanking.position.set(1.8f+menuOffsetX, -.3f);
            botonRanking.posInit.set(botonRanking.position);
            botonMultiPlayer = new BotonMultiPlayer();
            botonMultiPlayer.terminalVelocity.set(200, 200);
            botonMultiPlayer.position.set(1.2f+menuOffsetX, -1.6f);
            botonMultiPlayer.posInit.set(botonMultiPlayer.position);
            botonMoreGames = new BotonMoreGames();
            botonMoreGames.terminalVelocity.set(200, 200);
            botonMoreGames.position.set(-1.9f+menuOffsetX, 1.1f);
            botonMoreGames.posInit.set(botonMoreGames.position);
            botonShare = new BotonShare();
            botonShare.terminalVelocity.set(200, 200);
            botonShare.position.set(-2.5f+menuOffsetX, -.3f);
            botonShare.posInit.set(botonShare.position);
            botonRate = new BotonRate();
            botonRate.terminalVelocity.set(200, 200);
            botonRate.position.set(-1.9f+menuOffsetX, -1.6f);
            botonRate.posInit.set(botonRate.position);
            botonMultiplayer1vs1 = new Boton1vs1();
            botonMultiplayer1vs1.position.set(-2.5f+menuOffsetX, -.3f);
            botonMultiplayer1vs1.posInit.set(botonMultiplayer1vs1.position);
            botonMultiplayer4players = new Boton4players();
            botonMultiplayer4players.position.set(-1.9f+menuOffsetX, -1.6f);
            botonMultiplayer4players.posInit.set(botonMultiplayer4players.position);
            botonInviteFriends = new BotonInvite();
            botonInviteFriends.position.set(1.8f+menuOffsetX, -.3f);
            botonInviteFriends.posInit.set(botonInviteFriends.position);
            botonCheckInvitations = new BotonCheckInvitations();
            botonCheckInvitations.position.set(1.2f+menuOffsetX, -1.6f);
            botonCheckInvitations.posInit.set(botonCheckInvitations.position);
            botonBackMenu = new BotonBackMenu();
            botonBackMenu.terminalVelocity.set(200, 200);
            botonBackMenu.position.set(-1f+menuOffsetX, -1f);
            botonBackMenu.posInit.set(botonBackMenu.position);
        }else{
            //iOS buttons
            botonDaddys = new BotonDaddys();
            botonDaddys.terminalVelocity.set(200, 200);
            botonDaddys.position.set(1.2f+menuOffsetX, 1.1f);
            botonDaddys.posInit.set(botonDaddys.position);
            botonRanking = new BotonRanking();
            botonRanking.terminalVelocity.set(200, 200);
            botonRanking.position.set(1.2f+menuOffsetX, -1.6f);
            botonRanking.posInit.set(botonRanking.position);
            botonMultiPlayer = new BotonMultiPlayer();
            botonMultiPlayer.terminalVelocity.set(200, 200);
            botonMultiPlayer.position.set(1.2f+menuOffsetX, -100.6f);
            botonMultiPlayer.posInit.set(botonMultiPlayer.position);
            botonMoreGames = new BotonMoreGames();
            botonMoreGames.terminalVelocity.set(200, 200);
            botonMoreGames.position.set(-1.9f+menuOffsetX, 1.1f);
            botonMoreGames.posInit.set(botonMoreGames.position);
            botonShare = new BotonShare();
            botonShare.terminalVelocity.set(200, 200);
            botonShare.position.set(-2.5f+menuOffsetX, -100.3f);
            botonShare.posInit.set(botonShare.position);
            botonRate = new BotonRate();
            botonRate.terminalVelocity.set(200, 200);
            botonRate.position.set(-1.9f+menuOffsetX, -1.6f);
            botonRate.posInit.set(botonRate.position);
            //iOS multiplayer buttons
            botonMultiplayer1vs1 = new Boton1vs1();
            botonMultiplayer1vs1.position.set(-1.5f+menuOffsetX, -.5f);
            botonMultiplayer1vs1.posInit.set(botonMultiplayer1vs1.position);
            botonMultiplayer4players = new Boton4players();
            botonMultiplayer4players.position.set(.3f+menuOffsetX, -.5f);
            botonMultiplayer4players.posInit.set(botonMultiplayer4players.position);
            botonInviteFriends = new BotonInvite();
            botonInviteFriends.position.set(-2.5f+menuOffsetX, -100.3f);
            botonInviteFriends.posInit.set(botonInviteFriends.position);
            botonCheckInvitations = new BotonCheckInvitations();
            botonCheckInvitations.position.set(-2.5f+menuOffsetX, -100.3f);
            botonCheckInvitations.posInit.set(botonCheckInvitations.position);
            botonBackMenu = new BotonBackMenu();
            botonBackMenu.terminalVelocity.set(200, 200);
            botonBackMenu.position.set(-2.5f+menuOffsetX, -100.3f);
            botonBackMenu.posInit.set(botonBackMenu.position);
        }
        daddy = new Daddy();
        // The runner's terminal velocity is 10, much lower than the 200 given to the menu objects.
        daddy.terminalVelocity.set(10, 10);
        daddy.position.set(0f, -.9f);
        daddy.posInit.set(daddy.position);

        //inicializamos los botones ocultos
        botonPlay.setHide();
        botonDaddys.setHide();
        botonRanking.setHide();
        botonMultiPlayer.setHide();
        botonMoreGames.setHide();
        botonRate.setHide();
        botonShare.setHide();
        botonMultiplayer1vs1.setHide();
        botonMultiplayer4players.setHide();
        botonInviteFriends.setHide();
        botonCheckInvitations.setHide();
        botonBackMenu.setHide();

        crearLineasKits();
        crearLineas();
        crearObstaculos();
        crearRegalos();


    }

    /**
     * Places 10 distance markers along y -1.6, every 5 units starting at x 5, so they stand at 5,
     * 10, ... 50. update later moves passed markers forward.
     */
    public void crearLineas() {
        float x = 5;
        float y = -1.6f;
        meterLines = new Array<MeterLine>();
        for (int i = 0; i < 10; i++) {
            obj = new MeterLine();
            obj.position.set(x, y);
            meterLines.add((MeterLine) obj);
            x += 5f;
        }
    }

    /**
     * Uses the unlock distances at indexes 1 to 3 of KIT_METERS_TO_UNLOCK, so index 0 gets no
     * line.
     */
    public void crearLineasKits() {
        kitLines = new Array<KitLine>();
        kitLines.add(new KitLine(Constants.KIT_METERS_TO_UNLOCK[1],-1.6f));
        kitLines.add(new KitLine(Constants.KIT_METERS_TO_UNLOCK[2],-1.6f));
        kitLines.add(new KitLine(Constants.KIT_METERS_TO_UNLOCK[3],-1.6f));
    }

    /**
     * Places 10 gifts spaced exactly 10 units apart, after a random first x in [5, 10]. Each
     * height is drawn fresh in [0, 1.5]. For example, a first x of 7 gives x values of 7, 17, ...
     * 97.
     */
    public void crearRegalos() {
        float x = MathUtils.random(5.0f, 10.0f);
        float y = MathUtils.random(0.0f, 1.5f);
        regalos = new Array<Regalo>();
        for (int i = 0; i < 10; i++) {
            obj = new Regalo();
            obj.position.set(x, y);
            // posInit records where each gift was first placed.
            obj.posInit.set(obj.position);
            regalos.add((Regalo) obj);
            x += 10.0f;
            // The new height is drawn after the current gift is placed, so it is used by the next
            // gift.
            y = MathUtils.random(0.0f, 1.5f);
        }
    }

    /**
     * Lays out 50 obstacles on y -1 for the selected kit, each one a random 1 to 3 units past the
     * previous one, starting from x 1. So the first falls in [2, 4] and the last at most at 151.
     * The x values only grow, which is the ascending order render and update depend on.
     */
    public void crearObstaculos() {
        float x = 1;
        float y = -1f;
        obstaculos = new Array<AbstractGameObject>();
        // Kit numbers 0 to 4 choose the school, beach, snow, Mario and mine obstacle classes.
        // Every kit is built with the same constructor arguments.
        switch (GamePreferences.instance.selectedKit) {
            case 0:
                for (int i = 0; i < 50; i++) {
                    x += MathUtils.random(1.0f, 3.0f);
                    obj = new ObstaculoSchool(true,0);
                    obj.position.set(x, y);
                    obstaculos.add(obj);
                }
                break;
            case 1:
                for (int i = 0; i < 50; i++) {
                    x += MathUtils.random(1.0f, 3.0f);
                    obj = new ObstaculoBeach(true,0);
                    obj.position.set(x, y);
                    obstaculos.add(obj);
                }
                break;
            case 2:
                for (int i = 0; i < 50; i++) {
                    x += MathUtils.random(1.0f, 3.0f);
                    obj = new ObstaculoSnow(true,0);
                    obj.position.set(x, y);
                    obstaculos.add(obj);
                }
                break;
            case 3:
                for (int i = 0; i < 50; i++) {
                    x += MathUtils.random(1.0f, 3.0f);
                    obj = new ObstaculoMario(true,0);
                    obj.position.set(x, y);
                    obstaculos.add(obj);
                }
                break;
            case 4:
                for (int i = 0; i < 50; i++) {
                    x += MathUtils.random(1.0f, 3.0f);
                    obj = new ObstaculoMine(true,0);
                    obj.position.set(x, y);
                    obstaculos.add(obj);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Draws back to front: backgrounds, start line, score and marker lines, the effect, obstacles,
     * the runner, the bubble, the fly, gifts, then buttons, notifications and the ad overlay.
     * Later draws cover earlier ones, so this order sets the layering. The camera parameter is not
     * read here.
     */
    public void render(SpriteBatch batch, OrthographicCamera camara) {

        fondoNegro.render(batch);
        fondoAmarillo.render(batch);
        fondoRojo.render(batch);

        //render start line
        batch.draw(startLine.getTexture(), 0, -1.6f, 0, 0, 1.2f, 1.2f, 1, 1, 0, startLine.getRegionX(),
                startLine.getRegionY(), startLine.getRegionWidth(), startLine.getRegionHeight(), false, false);

        //render of score line if score >0
        if(GamePreferences.instance.score >0){
            // The saved score is used directly as an x position, so the line sits at the same
            // distance as the best run.
            batch.draw(scoreLine.getTexture(), GamePreferences.instance.score, -1.8f, 0, 0, 1.5f, 1.5f, 1, 1, 0,
                    scoreLine.getRegionX(), scoreLine.getRegionY(), scoreLine.getRegionWidth(),
                    scoreLine.getRegionHeight(), false, false);
        }


        //meter render
        for (MeterLine obj : meterLines) {
            obj.render(batch);
        }
        // Kit lines are drawn after the distance markers, so they show on top where they overlap.
        for (KitLine obj : kitLines) {
            obj.render(batch);
        }


        //last score render if > 1 and distance from score line is > .1f
        if(GamePreferences.instance.lastScore>1 && (GamePreferences.instance.score - GamePreferences.instance.lastScore)>.1f){
            batch.draw(lastScoreLine.getTexture(), GamePreferences.instance.lastScore, -1.8f, 0, 0, 1.5f, 1.5f, 1, 1, 0,
                    lastScoreLine.getRegionX(), lastScoreLine.getRegionY(), lastScoreLine.getRegionWidth(),
                    lastScoreLine.getRegionHeight(), false, false);
        }

        petalos.draw(batch);
        //obstaculos render
        for (AbstractGameObject obj : obstaculos) {
            // The break is correct only because obstacles stay in ascending x, so every later one
            // is also too far. Without that order, nearer obstacles after a far one would go
            // undrawn.
            if (isFar(obj)) break;
            obj.render(batch);
        }


        //daddy render
        daddy.render(batch);
        //Message render
        bocadillo.render(batch);
        //mosca render
        mosca.render(batch);
        //regalos render
        for (Regalo obj : regalos) {
            // The gift array is also kept in ascending x, so breaking at the first far gift skips
            // only gifts that are even farther.
            if (isFar(obj)) break;
            obj.render(batch);
        }
        //buttons render
        botonPlay.render(batch);
        botonDaddys.render(batch);
        botonRanking.render(batch);
        botonMultiPlayer.render(batch);
        botonMoreGames.render(batch);
        botonRate.render(batch);
        botonShare.render(batch);
        botonMultiplayer1vs1.render(batch);
        botonMultiplayer4players.render(batch);
        botonInviteFriends.render(batch);
        botonCheckInvitations.render(batch);
        botonBackMenu.render(batch);


        notification.render(batch);

        anuncioInter.render(batch);



    }


    /**
     * Advances one frame by deltaTime. The runner moves first so that the bubble, the effect and
     * the recycling tests use its new position. The black background is not updated here, while
     * the red and yellow ones are.
     */
    public void update(float deltaTime) {
        daddy.update(deltaTime);
        // Keeps the speech bubble at a fixed offset of 1.1 right and 0.7 up from the runner.
        bocadillo.update(deltaTime, daddy.position.x + 1.1f, daddy.position.y + .7f);
        mosca.update(deltaTime);
        fondoRojo.update(deltaTime);
        fondoAmarillo.update(deltaTime);
        botonPlay.update(deltaTime);
        botonDaddys.update(deltaTime);
        botonRanking.update(deltaTime);
        botonMultiPlayer.update(deltaTime);
        botonMoreGames.update(deltaTime);
        botonRate.update(deltaTime);
        botonShare.update(deltaTime);
        botonMultiplayer1vs1.update(deltaTime);
        botonMultiplayer4players.update(deltaTime);
        botonInviteFriends.update(deltaTime);
        botonCheckInvitations.update(deltaTime);
        botonBackMenu.update(deltaTime);
        notification.update(deltaTime);

        // Once the runner passes the saved score, the effect follows 4 units ahead of it. Before
        // that it stays where init placed it.
        if(daddy.position.x>GamePreferences.instance.score){
            petalos.setPosition(daddy.position.x+4, 3f);
        }
        petalos.update(deltaTime);

        //recycle objects left behind by moving them to the end
        for (MeterLine line : meterLines) {
            if (line.position.x + 10f < daddy.position.x) {
                obj = meterLines.removeIndex(0);
                obj.position.x = meterLines.get(meterLines.size - 1).position.x + 5f;
                meterLines.add((MeterLine) obj);
            }
        }
        for (AbstractGameObject obs : obstaculos) {
            obs.update(deltaTime);
            // Uses the same recycling rule as the markers, but the gap is a new random 1 to 3
            // units. This keeps the obstacle stream endless with only 50 objects.
            if (obs.position.x + 10f < daddy.position.x) {
                obj = obstaculos.removeIndex(0);
                obj.position.x = obstaculos.get(obstaculos.size - 1).position.x + MathUtils.random(1.0f, 3.0f);
                obstaculos.add(obj);
            }
        }
        for (Regalo re : regalos) {
            re.update(deltaTime);
            if (re.position.x + 10f < daddy.position.x) {
                // The gift that fell behind is reset, and then the front gift moves 10 units past
                // the last one, keeping the 10-unit spacing. Its height stays the same, since only
                // x is changed.
                re.reset();
                obj = regalos.removeIndex(0);
                obj.position.x = regalos.get(regalos.size - 1).position.x + 10f;
                regalos.add((Regalo) obj);
            }
        }
    }

    //is too far ahead of daddy to render
    public boolean isFar(AbstractGameObject obj) {
        if (obj.position.x > daddy.position.x + 10.0f) return true;
        else return false;
    }

    @Override
    public void dispose() {
        daddy.dispose();
        petalos.dispose();
        for (Regalo obj : regalos) {
            obj.dispose();
        }

    }
}
