/*
 * Pools particle instances on static free and active lists; init fills the free list with 32 of
 * them. update advances each active particle's elapsed time and, within its lifetime, grows
 * currentX and currentY linearly from 0 toward sizeX and sizeY. A particle whose elapsed reaches
 * 1000000 counts as finished and is moved back to the free list; new instances start at that
 * value.
 */
package dormerix.gameplay;

import java.util.Vector;

public final class ParticlePool {
    private float sizeX = 10.0f;
    private float sizeY = 10.0f;
    private float currentX;
    private float currentY;
    /**
     * 1000000 is the done marker: update recycles any active particle at or above it.
     */
    private int elapsed = 1000000;
    private int lifetime = 300;
    private static Vector freeList = null;
    private static Vector activeList = null;

    public static void init() {
        freeList = new Vector();
        activeList = new Vector();
        for (int i = 0; i < 32; i++) {
            ParticlePool p = new ParticlePool();
            freeList.addElement(p);
        }
    }

    public static void recycleAll() {
        int n = activeList.size();
        if (n > 0) {
            for (int j = n - 1; j >= 0; j--) {
                freeList.addElement(activeList.elementAt(j));
            }
            activeList.removeAllElements();
        }
    }

    public static void update(int dtMs) {
        int n = activeList.size();
        for (int k = n - 1; k >= 0; k--) {
            ParticlePool p = (ParticlePool) activeList.elementAt(k);
            p.elapsed += dtMs;

            // Negative elapsed values skip the animation step, so the particle waits until its
            // elapsed time reaches zero.
            if (p.elapsed >= 0) {
                if (p.elapsed > p.lifetime) {
                    // Animation done — mark for recycling
                    p.elapsed = 1000000;
                } else {
                    // Example: elapsed 150 of lifetime 300 gives t = 0.5, so with the default 10
                    // by 10 size, currentX and currentY are both 5.
                    float t = (float) p.elapsed / p.lifetime;
                    p.currentX = 0.0f + t * p.sizeX;
                    p.currentY = 0.0f + t * p.sizeY;
                }
            }

            if (p.elapsed >= 1000000) {
                activeList.removeElementAt(k);
                freeList.addElement(p);
            }
        }
    }

    public static void draw() {
        int n = activeList.size();
        for (int k = n - 1; k >= 0; k--) {
            ParticlePool p = (ParticlePool) activeList.elementAt(k);
            if (p.elapsed >= 0) {
                float drawX = HudRenderer.offsetX + p.currentX * GameState.scale;
                float drawY = HudRenderer.offsetY + p.currentY * GameState.scale;
            }
        }
    }
}
