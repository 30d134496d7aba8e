/*
 * Loads the game's texture atlases, sounds, music and fonts through one shared instance, then
 * groups them into holder objects whose fields the rest of the game reads. A caller first runs
 * init() to queue the files on a libGDX AssetManager, then polls isFinished() each frame,
 * optionally showing getProgress(). Once the manager reports everything loaded, create() takes the
 * atlases and audio out of it, sets texture filtering and builds the holders. The holders only
 * look up regions or sounds by name, so their fields are valid only after create() has run and
 * only until the manager is disposed. Fonts are generated outside the manager and have their own
 * lifetime.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Implements AssetErrorListener so the manager reports load failures to error() below, and
 * Disposable so the owner can release every manager-loaded resource through dispose().
 */
public class Assets implements Disposable, AssetErrorListener {

    /**
     * Log tag used by the debug listing in create() and by error().
     */
    public static final String TAG = Assets.class.getName();

    /**
     * Created eagerly when the class is first used; the constructor is private, so this is the
     * only instance, but it holds no assets until init() runs.
     */
    public static Assets instance = new Assets();
    /**
     * Null until the first init(); each init() replaces it with a fresh manager, so references
     * taken from an earlier manager must not be kept across re-initialisation.
     */
    public AssetManager assetManager;

    /**
     * The three atlases belong to the manager; these fields only cache the loaded objects for
     * create() and become invalid when assetManager is disposed.
     */
    private TextureAtlas atlasDecorativos;
    private TextureAtlas atlasDaddy;
    private TextureAtlas atlasUI;

    //  público para facilitar el acceso
    public AssetLevelDecoration levelDecoration;
    /**
     * This and the other holder fields stay null until the first completed load, and every
     * create() replaces them with new objects rather than updating them.
     */
    public AssetDaddys daddys;
    public AssetMenu menuUI;
    public AssetSounds sounds;
    public AssetFonts fonts;

    /**
     * Leaves every field null; the static instance is the only way to reach this class.
     */
    private Assets() {
    }

    /**
     * Queues every file for asynchronous loading and returns at once, with nothing read from disk
     * here. Loading advances only when isFinished() calls update() or create() calls
     * finishLoading(), so callers must poll isFinished() until it returns true before touching any
     * holder field.
     */
    public void init() {
        // On re-initialisation the old manager is disposed first, which unloads every asset it
        // held, including the atlases and audio the current holders point to; those holders keep
        // pointing at released resources until the next create().
        if (assetManager != null) {
            dispose();
        }
        assetManager = new AssetManager();
        // Set before any load() so that, with a listener present, the manager hands a failed file
        // to error() instead of throwing from update(); a get() for that file in create() will
        // then throw.
        assetManager.setErrorListener(this);

        // cargar nuestros assets
        assetManager.load("images/decorativos/decorativos.pack", TextureAtlas.class);
        // Atlases are loaded by their .pack descriptor, and the manager also loads the page images
        // each descriptor lists as dependencies; those pages count toward getProgress().
        assetManager.load("images/daddy/daddy.pack", TextureAtlas.class);
        assetManager.load("images/ui.pack", TextureAtlas.class);

        // Short effects load as Sound, which libGDX decodes fully into memory; each path here must
        // match the string AssetSounds passes to get() exactly, or that get() throws.
        assetManager.load("sounds/block.mp3", Sound.class);
        assetManager.load("sounds/blood.mp3", Sound.class);
        assetManager.load("sounds/paper.mp3", Sound.class);
        assetManager.load("sounds/switch.mp3", Sound.class);
        assetManager.load("sounds/boing.mp3", Sound.class);
        assetManager.load("sounds/glass.mp3", Sound.class);
        assetManager.load("sounds/notification.mp3", Sound.class);
        // These three load as Music, which libGDX streams from the file instead of decoding it up
        // front.
        assetManager.load("sounds/fly.mp3", Music.class);
        assetManager.load("sounds/score.mp3", Music.class);
        assetManager.load("sounds/fondo.mp3", Music.class);
    }

    /**
     * Called from isFinished() after update() has returned true, and again on every later
     * isFinished() call that also returns true, so each such call rebuilds every holder and
     * regenerates the fonts.
     */
    private void create() {

        // When reached through isFinished() the queue is already empty and this returns at once;
        // if anything were still queued it would be loaded here, blocking the calling thread,
        // before the get() calls below.
        assetManager.finishLoading();

        // Gdx.app.debug prints only when the application log level is set to debug, so at other
        // levels these lines produce no output.
        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String a : assetManager.getAssetNames())
            Gdx.app.debug(TAG, "# asset: " + a);

        //  extrae las imágenes de la textura del atlas
        atlasDecorativos = assetManager.get("images/decorativos/decorativos.pack");

        // Linear min and mag filtering smooths regions drawn at a scale; it is set on every page
        // texture because an atlas can span several pages, and all regions on a page share that
        // page's filter.
        for (Texture t : atlasDecorativos.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        atlasDaddy = assetManager.get("images/daddy/daddy.pack");
        for (Texture t : atlasDaddy.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        atlasUI = assetManager.get("images/ui.pack");
        for (Texture t : atlasUI.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // Fonts are generated here, not through the AssetManager, so they add nothing to
        // getProgress() and are not among the assets that assetManager.dispose() releases. Those
        // of an earlier create() are released before they are replaced.
        if (fonts != null) {
            // Each font is disposed on its own because AssetFonts does not implement Disposable.
            fonts.defaultLittle.dispose();
            fonts.defaultSmall.dispose();
            fonts.defaultNormal.dispose();
        }
        fonts = new AssetFonts();
        // The holders only look up names in atlases or a manager that are already loaded, so their
        // order among themselves does not matter, but all of them must come after the get() calls
        // above.
        levelDecoration = new AssetLevelDecoration(atlasDecorativos);
        daddys = new AssetDaddys(atlasDaddy);
        menuUI = new AssetMenu(atlasUI);
        // Receives the manager itself rather than an atlas because it reads the audio directly by
        // file path.
        sounds = new AssetSounds(assetManager);
    }

    /**
     * Fraction from 0 to 1 of queued assets the manager has finished, atlas page textures included
     * and fonts not; requires init() first, since assetManager is null before that.
     */
    public float getProgress() {
        return assetManager.getProgress();
    }

    /**
     * Advances loading by one step per call and is meant to be polled, e.g. from a loading
     * screen's render(), switching away on true. Because create() runs before true is returned,
     * the holder fields are ready the moment this returns true.
     */
    public boolean isFinished() {
        if (assetManager.update()) {
            create();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releases every asset the manager loaded, which invalidates the atlases, sounds and music the
     * holders refer to; the fonts are not released here. Must follow init(), since assetManager is
     * null before that.
     */
    @Override
    public void dispose() {
        assetManager.dispose();
    }

    /**
     * Called by the manager for each asset that fails to load; it only logs the descriptor and
     * cause, so the remaining assets keep loading and the failure surfaces when that asset is
     * requested.
     */
    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Gdx.app.error(TAG, "No se puede cargar los assets " + asset, (Exception) throwable);
    }

    /**
     * Non-static inner class, so it can only be created through an Assets instance. It caches
     * named regions and animations from the decorative atlas, and each field is fixed once the
     * constructor has run.
     */
    public class AssetLevelDecoration {

        /**
         * Animations are built from numbered frame sequences in the constructor; the paired
         * AtlasRegion fields such as gomaReflex are single images looked up separately.
         */
        public final Animation piesJumping;
        public final Animation piesFlying;
        public final Animation mosca;
        public final Animation venda;
        public final Animation goma;
        public final AtlasRegion gomaReflex;
        public final Animation pelota;
        public final AtlasRegion pelotaReflex;
        public final Animation bola;
        public final AtlasRegion bolaReflex;
        public final Animation seta;
        public final AtlasRegion setaReflex;
        public final Animation huevo;
        public final AtlasRegion huevoReflex;
        public final Animation mano;
        public final Animation instr;
        public final Animation metaBandera;

        /**
         * In libGDX findRegion returns null for a name not in the atlas, so a misspelled name here
         * leaves its field null and fails only where that region is drawn.
         */
        public final AtlasRegion anuncioInterno;
        public final AtlasRegion anuncioInternoSky;
        public final AtlasRegion negro;
        public final AtlasRegion rojo;
        public final AtlasRegion blanco;
        public final AtlasRegion amarillo;
        public final AtlasRegion oscurecer;
        public final AtlasRegion sangre;
        public final AtlasRegion pico;
        public final AtlasRegion picoReflex;
        public final AtlasRegion cartel;
        public final AtlasRegion cartelReflex;
        public final AtlasRegion acha;
        public final AtlasRegion achaReflex;
        public final AtlasRegion espada;
        public final AtlasRegion espadaReflex;
        public final AtlasRegion antorcha;
        public final AtlasRegion antorchaReflex;
        public final AtlasRegion yerba;
        public final AtlasRegion yerbaReflex;
        public final AtlasRegion chincheta;
        public final AtlasRegion chinchetaReflex;
        public final AtlasRegion clip;
        public final AtlasRegion clipReflex;
        public final AtlasRegion cuter;
        public final AtlasRegion cuterReflex;
        public final AtlasRegion lapiz;
        public final AtlasRegion lapizReflex;
        public final AtlasRegion tigeras;
        public final AtlasRegion tigerasReflex;
        public final AtlasRegion regla;
        public final AtlasRegion reglaReflex;
        public final AtlasRegion concha;
        public final AtlasRegion conchaReflex;
        public final AtlasRegion copa;
        public final AtlasRegion copaReflex;
        public final AtlasRegion cubo;
        public final AtlasRegion cuboReflex;
        public final AtlasRegion rastrillo;
        public final AtlasRegion rastrilloReflex;
        public final AtlasRegion sombrilla;
        public final AtlasRegion sombrillaReflex;
        public final AtlasRegion tabla;
        public final AtlasRegion tablaReflex;
        public final AtlasRegion trineo;
        public final AtlasRegion trineoReflex;
        public final AtlasRegion tablasnow;
        public final AtlasRegion tablasnowReflex;
        public final AtlasRegion paraguas;
        public final AtlasRegion paraguasReflex;
        public final AtlasRegion palos;
        public final AtlasRegion palosReflex;
        public final AtlasRegion helado;
        public final AtlasRegion heladoReflex;
        public final AtlasRegion cabeza;
        public final AtlasRegion cabezaReflex;
        public final AtlasRegion bala;
        public final AtlasRegion balaReflex;
        public final AtlasRegion caparazon;
        public final AtlasRegion caparazonReflex;

        public final AtlasRegion estrellamario;
        public final AtlasRegion estrellamarioReflex;
        public final AtlasRegion planta;
        public final AtlasRegion plantaReflex;
        public final AtlasRegion setamala;
        public final AtlasRegion setamalaReflex;
        public final AtlasRegion tuberia;
        public final AtlasRegion tuberiaReflex;

        public final AtlasRegion bombilla;
        public final AtlasRegion bombillaSuelo;

        public final AtlasRegion regalo;
        public final AtlasRegion startLine;
        public final AtlasRegion meterLine;
        public final AtlasRegion scoreLine;
        public final AtlasRegion lastScoreLine;
        public final AtlasRegion clap;
        public final AtlasRegion zas;
        public final AtlasRegion dot;
        public final AtlasRegion sombra;
        public final AtlasRegion estrella;
        public final AtlasRegion luz;
        public final AtlasRegion premio0;
        public final AtlasRegion premio1;
        public final AtlasRegion premio3;
        public final AtlasRegion premio5;
        public final AtlasRegion cinco;
        public final AtlasRegion perfect;
        public final AtlasRegion figuraHombre;
        public final AtlasRegion figuraMujer;
        public final AtlasRegion figuraPared;
        public final AtlasRegion cartelVotar;
        public final AtlasRegion instrFondo;
        public final AtlasRegion metaLine;
        public final AtlasRegion you;
        public final AtlasRegion estrellaMulti;
        public final AtlasRegion counting;
        public final AtlasRegion resume;
        public final AtlasRegion ojo;
        public final AtlasRegion summerKitTitulo;
        public final AtlasRegion winterKitTitulo;
        public final AtlasRegion supermKitTitulo;
        public final AtlasRegion newKit;
        public final AtlasRegion newDaddy;
        public final AtlasRegion abusado;
        public final AtlasRegion noabusar;
        public final AtlasRegion commentandrate;
        public final AtlasRegion pleaseDaddy;
        public final AtlasRegion bordeBarra;

        /**
         * Order is fixed by the adds in the constructor: index 0 is kit-school, 1 kit-beach, 2
         * kit-snow, 3 kit-mario, 4 kit-mine; reordering the adds changes which region each index
         * returns.
         */
        public final Array<AtlasRegion> kits;


        public AssetLevelDecoration(TextureAtlas atlas) {

            anuncioInterno = atlas.findRegion("anuncioInterno");
            // Several fields below do not share their atlas key, such as cartelVotar for votar,
            // abusado for punished and pleaseDaddy for rateplease, so search for an image by the
            // string in the call, not the field name.
            anuncioInternoSky = atlas.findRegion("anuncioInterno-sky");
            negro = atlas.findRegion("negro");
            rojo = atlas.findRegion("rojo");
            blanco = atlas.findRegion("blanco");
            amarillo = atlas.findRegion("amarillo");
            oscurecer = atlas.findRegion("oscurecer");
            sangre = atlas.findRegion("sangre");
            pico = atlas.findRegion("pico");
            picoReflex = atlas.findRegion("pico-reflex");
            cartel = atlas.findRegion("cartel");
            cartelReflex = atlas.findRegion("cartel-reflex");
            acha = atlas.findRegion("acha");
            achaReflex = atlas.findRegion("acha-reflex");
            espada = atlas.findRegion("espada");
            espadaReflex = atlas.findRegion("espada-reflex");
            antorcha = atlas.findRegion("antorcha");
            antorchaReflex = atlas.findRegion("antorcha-reflex");
            yerba = atlas.findRegion("yerba");
            yerbaReflex = atlas.findRegion("yerba-reflex");
            chincheta = atlas.findRegion("chincheta");
            chinchetaReflex = atlas.findRegion("chincheta-reflex");
            clip = atlas.findRegion("clip");
            clipReflex = atlas.findRegion("clip-reflex");
            cuter = atlas.findRegion("cuter");
            cuterReflex = atlas.findRegion("cuter-reflex");
            lapiz = atlas.findRegion("lapiz");
            lapizReflex = atlas.findRegion("lapiz-reflex");
            tigeras = atlas.findRegion("tigeras");
            tigerasReflex = atlas.findRegion("tigeras-reflex");
            regla = atlas.findRegion("regla");
            reglaReflex = atlas.findRegion("regla-reflex");
            concha = atlas.findRegion("concha");
            conchaReflex = atlas.findRegion("concha-reflex");
            copa = atlas.findRegion("copa");
            copaReflex = atlas.findRegion("copa-reflex");
            cubo = atlas.findRegion("cubo");
            cuboReflex = atlas.findRegion("cubo-reflex");
            rastrillo = atlas.findRegion("rastrillo");
            rastrilloReflex = atlas.findRegion("rastrillo-reflex");
            sombrilla = atlas.findRegion("sombrilla");
            sombrillaReflex = atlas.findRegion("sombrilla-reflex");
            tabla = atlas.findRegion("tabla");
            tablaReflex = atlas.findRegion("tabla-reflex");
            trineo = atlas.findRegion("trineo");
            trineoReflex = atlas.findRegion("trineo-reflex");
            tablasnow = atlas.findRegion("tablasnow");
            tablasnowReflex = atlas.findRegion("tablasnow-reflex");
            paraguas = atlas.findRegion("paraguas");
            paraguasReflex = atlas.findRegion("paraguas-reflex");
            palos = atlas.findRegion("palos");
            palosReflex = atlas.findRegion("palos-reflex");
            helado = atlas.findRegion("helado");
            heladoReflex = atlas.findRegion("helado-reflex");
            cabeza = atlas.findRegion("cabeza");
            cabezaReflex = atlas.findRegion("cabeza-reflex");
            bala = atlas.findRegion("bala");
            balaReflex = atlas.findRegion("bala-reflex");
            caparazon = atlas.findRegion("caparazon");
            caparazonReflex = atlas.findRegion("caparazon-reflex");
            estrellamario = atlas.findRegion("estrellamario");
            estrellamarioReflex = atlas.findRegion("estrellamario-reflex");
            planta = atlas.findRegion("planta");
            plantaReflex = atlas.findRegion("planta-reflex");
            setamala = atlas.findRegion("setamala");
            setamalaReflex = atlas.findRegion("setamala-reflex");
            tuberia = atlas.findRegion("tuberia");
            tuberiaReflex = atlas.findRegion("tuberia-reflex");
            bombilla = atlas.findRegion("bombilla");
            bombillaSuelo = atlas.findRegion("bombilla-suelo");
            regalo = atlas.findRegion("regalo");
            startLine = atlas.findRegion("start-line");
            meterLine = atlas.findRegion("meters-line");
            scoreLine = atlas.findRegion("score-line");
            lastScoreLine = atlas.findRegion("last-score-line");
            clap = atlas.findRegion("clap");
            zas = atlas.findRegion("zas");
            dot = atlas.findRegion("dot");
            sombra = atlas.findRegion("sombra");
            estrella = atlas.findRegion("estrella");
            luz = atlas.findRegion("luz");
            premio0 = atlas.findRegion("premio0");
            premio1 = atlas.findRegion("premio1");
            premio3 = atlas.findRegion("premio3");
            premio5 = atlas.findRegion("premio5");
            cinco = atlas.findRegion("cinco");
            perfect = atlas.findRegion("perfect");
            figuraHombre = atlas.findRegion("figura-hombre");
            figuraMujer = atlas.findRegion("figura-mujer");
            figuraPared = atlas.findRegion("figura-pared");
            cartelVotar = atlas.findRegion("votar");
            instrFondo = atlas.findRegion("instr-fondo");
            metaLine = atlas.findRegion("meta-line");
            you = atlas.findRegion("you");
            estrellaMulti = atlas.findRegion("estrella-multi");
            counting = atlas.findRegion("counting");
            resume = atlas.findRegion("resume");
            ojo = atlas.findRegion("ojo");
            summerKitTitulo = atlas.findRegion("summer-kit-titulo");
            winterKitTitulo = atlas.findRegion("winter-kit-titulo");
            supermKitTitulo = atlas.findRegion("superm-kit-titulo");
            newKit = atlas.findRegion("newkit");
            newDaddy = atlas.findRegion("newdaddy");
            abusado = atlas.findRegion("punished");
            noabusar = atlas.findRegion("dontpunish");
            commentandrate = atlas.findRegion("comentandrate");
            pleaseDaddy = atlas.findRegion("rateplease");
            bordeBarra = atlas.findRegion("borde-barra");

            /**
             * Las animaciones
             */
            Array<AtlasRegion> regions;

            // findRegions collects every region with this name ordered by the index recorded in
            // the atlas, so the frame order comes from the packed image numbering, not from this
            // code.
            regions = atlas.findRegions("jumping");
            // Frame duration is in seconds: at 1/15 s per frame a six-frame sequence plays in 0.4
            // s, and NORMAL plays once and then holds the last frame for any later state time.
            piesJumping = new Animation(1f / 15f, regions, Animation.PlayMode.NORMAL);
            regions = atlas.findRegions("flying");
            // LOOP_PINGPONG runs forward then backward without repeating the end frames; with
            // frames A B C the sequence shown is A B C B A B C B and so on, each for 1/17 s.
            piesFlying = new Animation(1f / 17f, regions, Animation.PlayMode.LOOP_PINGPONG);
            regions = atlas.findRegions("mosca");
            mosca = new Animation(1f / 15f, regions, Animation.PlayMode.NORMAL);
            regions = atlas.findRegions("venda");
            venda = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP_PINGPONG);
            regions = atlas.findRegions("goma");
            // LOOP restarts from the first frame after the last, so at 1/10 s per frame an
            // eight-frame sequence repeats every 0.8 s.
            goma = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP);
            // The reflex regions are single images looked up between the animations; they are not
            // frames of the animation above and do not change with its state time.
            gomaReflex = atlas.findRegion("goma-reflex");
            regions = atlas.findRegions("pelota");
            pelota = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP);
            pelotaReflex = atlas.findRegion("pelota-reflex");
            regions = atlas.findRegions("bola");
            bola = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP);
            bolaReflex = atlas.findRegion("bola-reflex");
            regions = atlas.findRegions("seta");
            seta = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP);
            setaReflex = atlas.findRegion("seta-reflex");
            regions = atlas.findRegions("huevo");
            huevo = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP);
            huevoReflex = atlas.findRegion("huevo-reflex");
            regions = atlas.findRegions("mano");
            // The fastest of these at 1/28 s per frame and played once with NORMAL, so it stays on
            // its last frame until the caller resets its state time.
            mano = new Animation(1f / 28f, regions, Animation.PlayMode.NORMAL);
            regions = atlas.findRegions("instr");
            instr = new Animation(1f / 7f, regions, Animation.PlayMode.LOOP);
            regions = atlas.findRegions("meta-bandera");
            metaBandera = new Animation(1f / 10f, regions, Animation.PlayMode.LOOP_PINGPONG);

            // Built after every named field is set; a kit missing from the atlas would be added as
            // a null entry, which keeps the indexes of the other kits unchanged.
            kits = new Array<AtlasRegion>();
            kits.add(atlas.findRegion("kit-school"));
            kits.add(atlas.findRegion("kit-beach"));
            kits.add(atlas.findRegion("kit-snow"));
            kits.add(atlas.findRegion("kit-mario"));
            kits.add(atlas.findRegion("kit-mine"));

        }
    }

    /**
     * Non-static inner class holding the character images from the daddy atlas as one ordered
     * list.
     */
    public class AssetDaddys {

        /**
         * Zero-based: index i holds the region whose name ends in i + 1 as two digits, e.g. index
         * 0 is daddy01 and index 24 is daddy25, for 25 entries.
         */
        public final Array<AtlasRegion> daddy;

        public AssetDaddys(TextureAtlas atlas) {

            daddy = new Array<AtlasRegion>();

            daddy.add(atlas.findRegion("daddy01"));
            daddy.add(atlas.findRegion("daddy02"));
            daddy.add(atlas.findRegion("daddy03"));
            daddy.add(atlas.findRegion("daddy04"));
            daddy.add(atlas.findRegion("daddy05"));
            daddy.add(atlas.findRegion("daddy06"));
            daddy.add(atlas.findRegion("daddy07"));
            daddy.add(atlas.findRegion("daddy08"));
            daddy.add(atlas.findRegion("daddy09"));
            daddy.add(atlas.findRegion("daddy10"));
            daddy.add(atlas.findRegion("daddy11"));
            daddy.add(atlas.findRegion("daddy12"));
            daddy.add(atlas.findRegion("daddy13"));
            daddy.add(atlas.findRegion("daddy14"));
            daddy.add(atlas.findRegion("daddy15"));
            daddy.add(atlas.findRegion("daddy16"));
            daddy.add(atlas.findRegion("daddy17"));
            daddy.add(atlas.findRegion("daddy18"));
            daddy.add(atlas.findRegion("daddy19"));
            daddy.add(atlas.findRegion("daddy20"));
            daddy.add(atlas.findRegion("daddy21"));
            daddy.add(atlas.findRegion("daddy22"));
            daddy.add(atlas.findRegion("daddy23"));
            daddy.add(atlas.findRegion("daddy24"));
            daddy.add(atlas.findRegion("daddy25"));

        }
    }

    /**
     * Holds the menu and button images from the UI atlas, looked up by name the same way as
     * AssetLevelDecoration, with the same null result for a missing name.
     */
    public class AssetMenu {

        public final AtlasRegion background;
        public final AtlasRegion btnDer;
        public final AtlasRegion btnIzq;
        public final AtlasRegion checkOff;
        public final AtlasRegion checkOn;
        public final AtlasRegion btnBuy;
        public final AtlasRegion daddysDefault;
        public final AtlasRegion daddysChecked;
        public final AtlasRegion kitsDefault;
        public final AtlasRegion kitsChecked;
        public final AtlasRegion exit;
        public final AtlasRegion ok;
        public final AtlasRegion transparente;
        public final AtlasRegion noAds;
        public final AtlasRegion dot;
        public final AtlasRegion botonMoreGames;
        public final AtlasRegion botonDaddys;
        public final AtlasRegion botonTwitter;
        public final AtlasRegion botonRate;
        public final AtlasRegion botonMultiPlayerOff;
        public final AtlasRegion botonMultiPlayerOn;
        public final AtlasRegion botonRanking;
        public final AtlasRegion boton1vs1;
        public final AtlasRegion boton4players;
        public final AtlasRegion botonInvite;
        public final AtlasRegion botonCheckInvitations;
        public final AtlasRegion botonBackMenu;

        public final Animation botonPlay;


        public AssetMenu(TextureAtlas atlas) {

            background = atlas.findRegion("background");
            btnDer = atlas.findRegion("btn-der");
            btnIzq = atlas.findRegion("btn-izq");
            checkOff = atlas.findRegion("check-off");
            checkOn = atlas.findRegion("check-on");
            btnBuy = atlas.findRegion("btn-buy");
            daddysDefault = atlas.findRegion("daddys-default");
            daddysChecked = atlas.findRegion("daddys-checked");
            kitsDefault = atlas.findRegion("kits-default");
            kitsChecked = atlas.findRegion("kits-checked");
            exit = atlas.findRegion("exit");
            ok = atlas.findRegion("ok");
            transparente = atlas.findRegion("transparente");
            noAds = atlas.findRegion("no-ads");
            // Taken from the UI atlas, so it is a separate region from the dot field of
            // AssetLevelDecoration, which comes from the decorative atlas.
            dot = atlas.findRegion("dot");
            botonMoreGames = atlas.findRegion("moregames");
            botonDaddys = atlas.findRegion("daddys");
            botonTwitter = atlas.findRegion("share");
            botonRate = atlas.findRegion("rate");
            botonMultiPlayerOff = atlas.findRegion("multi-player-off");
            botonMultiPlayerOn = atlas.findRegion("multi-player-on");
            botonRanking = atlas.findRegion("ranking");
            boton1vs1 = atlas.findRegion("1vs1");
            boton4players = atlas.findRegion("4-5players");
            botonInvite = atlas.findRegion("invite-friends");
            botonCheckInvitations = atlas.findRegion("check-invitations");
            botonBackMenu = atlas.findRegion("menu");

            Array<AtlasRegion> regions;

            // The only animated region here; at 1/8 s per frame with LOOP, a four-frame sequence
            // repeats every 0.5 s.
            regions = atlas.findRegions("play");
            botonPlay = new Animation(1f / 8f, regions, Animation.PlayMode.LOOP);

        }
    }

    /**
     * Generates three sizes of one TrueType font when constructed; unlike the other holders, its
     * fonts own their textures, which create() disposes before building a new instance.
     */
    public class AssetFonts {

        public final BitmapFont defaultLittle;
        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;

        public AssetFonts() {

            // generar las BitmapFont a partir de la fuente TrueType
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("images/default.ttf"));
            // One parameter object is reused and only its size changes between calls; each
            // generateFont reads it at call time, so the three fonts differ only in pixel size:
            // 30, 36 and 50.
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            parameter.size = 30;
            defaultLittle = generator.generateFont(parameter);
            parameter.size = 36;
            defaultSmall = generator.generateFont(parameter);
            parameter.size = 50;
            defaultNormal = generator.generateFont(parameter);

            // invertir el eje Y de las fuentes
            defaultLittle.getData().setScale(1.0f, -1.0f);
            // A Y scale of -1 suits drawing with a projection whose y axis points down; with a
            // y-up projection this text would appear mirrored vertically.
            defaultSmall.getData().setScale(1.0f, -1.0f);
            defaultNormal.getData().setScale(1.0f, -1.0f);

            // liberar el generador
            generator.dispose();

            // configurar filtering
            defaultLittle.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // Filtering can still be set after the generator is disposed because each generated
            // font keeps its own glyph page texture, which disposing the generator does not free.
            defaultSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultNormal.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        }

    }

    /**
     * Reads the already loaded sounds and music out of the manager by path; it loads nothing and
     * owns nothing, since the manager disposes them.
     */
    public class AssetSounds {

        public final Sound block;
        public final Sound paper;
        public final Sound switchOn;
        public final Sound boing;
        public final Sound blood;
        public final Sound glass;
        public final Sound notification;

        /**
         * Field names do not always match file names: mosca holds fly.mp3 and switchOn, above,
         * holds switch.mp3.
         */
        public final Music mosca;
        public final Music score;
        public final Music fondo;

        public AssetSounds(AssetManager am) {
            // get with a class argument throws if the path was never loaded or failed to load, so
            // a failure reported through error() ends here as an exception.
            block = am.get("sounds/block.mp3", Sound.class);
            paper = am.get("sounds/paper.mp3", Sound.class);
            switchOn = am.get("sounds/switch.mp3", Sound.class);
            boing = am.get("sounds/boing.mp3", Sound.class);
            blood = am.get("sounds/blood.mp3", Sound.class);
            glass = am.get("sounds/glass.mp3", Sound.class);
            notification = am.get("sounds/notification.mp3", Sound.class);

            // Each Music here is the single instance the manager owns, so every caller that stops,
            // loops or changes the volume of one of these fields acts on the same stream.
            mosca = am.get("sounds/fly.mp3", Music.class);
            score = am.get("sounds/score.mp3", Music.class);
            fondo = am.get("sounds/fondo.mp3", Music.class);
        }
    }


}
