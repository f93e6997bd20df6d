package dormerix.gameplay;

import dormerix.graphics.SpriteBatch;
import dormerix.graphics.TextureLoader;

/**
 * The state of the game in play: settings, touch, flags and the catcher, and the order in which
 * the world is updated and drawn.
 */
public final class GameState {
    public static float scale = 1.0f;
    public static boolean touched = false;
    public static float touchX = -1000000.0f;
    public static float touchY = -1000000.0f;
    /** Input is dropped while false: from start() until the level's art is loaded. */
    public static boolean inputEnabled = false;
    public static boolean dragLocked = false;
    /** True while the menu is shown: the world plays out but nothing spawns or is counted. */
    public static boolean paused = false;
    public static int mode = 0;
    public static int gameMode = 1;
    public static int worldIndex = 0;
    /** Whole seconds of unpaused play since the level began. */
    public static int progress = 0;
    /** The mode-2 flag; a thief that lands before its catches clears it. */
    public static boolean flag = true;
    private static int playTime = 0;
    /**
     * Null until start(); loadLevel, update and drawWorld use it without a check.
     */
    private static PlayerPosition player = null;

    public static PlayerPosition player() {
        return player;
    }

    public static PlayerPosition getPlayer() {
        return player;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static int start() {
        GameStats.reset();
        player = new PlayerPosition();
        inputEnabled = false;
        dragLocked = false;
        setFlag(true);
        playTime = 0;
        progress = 0;
        return 1;
    }

    /**
     * The world starts afresh for the level just read.
     */
    public static void loadLevel() {
        player.x = PlayerPosition.MIDDLE;
        Enemies.reset();
        PickupSpawner.clear();
        // The pools are emptied so that no effect of the last level carries over.
        ExplosionPool.recycleAll();
        ParticlePool.recycleAll();
        playTime = 0;
        progress = 0;
    }

    /**
     * Loads the thief art of the world, then lets input in.
     */
    public static void loadAssets() {
        for (int kind = 1; kind <= 6; kind++) {
            // worldIndex 0 and kind 3 give /gameplay/fant_1_3, loaded as .png and _dead.png.
            String path = new StringBuffer("/gameplay/fant_").append(worldIndex + 1).append("_").append(kind).toString();
            TextureLoader.load(path + ".png");
            TextureLoader.load(path + "_dead.png");
        }
        // Set after all twelve textures are asked for, whether or not they loaded.
        inputEnabled = true;
    }

    public static void update(int dt) {
        if (!paused) {
            playTime += dt;
            // Whole seconds: 2016 ms of play gives 2.
            progress = playTime / 1000;
        }
        // These run even while paused, so the world plays out behind the menu.
        player.update(dt);
        Enemies.update(dt);
        PickupSpawner.update(dt);
        ExplosionPool.update(dt);
        ParticlePool.update(dt);
    }

    public static void drawWorld() {
        // The catcher goes first, so thieves, pickups and effects draw over it.
        HudRenderer.drawCatcher(player, player.x);
        Enemies.draw();
        PickupSpawner.draw();
        ExplosionPool.draw();
        ParticlePool.draw();
    }

    public static void drawOverlay() {
        SpriteBatch.drawText(new StringBuffer("Score ").append(GameStats.score).toString(), 120.0f, 36.0f, 24);
        SpriteBatch.drawText(new StringBuffer("Coins ").append(Assets.coins).toString(), 330.0f, 36.0f, 24);
        if (mode == 2) {
            SpriteBatch.drawText(new StringBuffer("Bonus ").append(GameStats.bonus).toString(), 330.0f, 68.0f, 24);
        }
    }
}
