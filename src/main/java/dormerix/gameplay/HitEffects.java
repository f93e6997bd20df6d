package dormerix.gameplay;

/**
 * An explosion where a thief hits the catcher; type 1 plays it mirrored.
 */
public final class HitEffects {
    public static void spawn(float x, float y, int type) {
        // Any type other than 1 plays unmirrored, as DustEffects does.
        ExplosionPool.spawn(x, y, type == 1, 0);
    }

    public static void reset() {
        // HitEffects keeps no state of its own; its explosions live in ExplosionPool.
    }
}
