package dormerix.gameplay;

/**
 * A mirrored explosion where a pickup is caught.
 */
public final class EffectSpawner {
    public static void spawn(float x, float y) {
        // Mirrored, unlike DustEffects, which passes false.
        ExplosionPool.spawn(x, y, true, 0);
    }

    public static void init() {
        // EffectSpawner keeps no state of its own; its explosions live in ExplosionPool.
    }
}
