/*
 * Keeps the count of coins caught in a game and loads the four pickups' art through the shared
 * texture cache.
 */
package dormerix.gameplay;

import dormerix.graphics.TextureLoader;

public final class Assets {
    /** Money caught this game. */
    public static int coins = 0;

    public static void init() {
        coins = 0;
    }

    /**
     * Loads the pickups' art.
     */
    public static void load() {
        // Each call caches its texture by path, so later loads of the same path return the cached
        // texture without reading the file again.
        TextureLoader.load("/gameplay/powerup_shield.png");
        TextureLoader.load("/gameplay/powerup_bigsize.png");
        TextureLoader.load("/gameplay/powerup_magnet.png");
        TextureLoader.load("/gameplay/money.png");
    }
}
