package dormerix.gameplay;

/**
 * An explosion where a thief lands.
 */
public final class DustEffects {
    public static void spawn(float x, float y) {
        // Unmirrored; EffectSpawner passes true for the mirrored one.
        ExplosionPool.spawn(x, y, false, 0);
    }
}
