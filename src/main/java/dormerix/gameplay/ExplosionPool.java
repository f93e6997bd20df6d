/*
 * Keeps a pool of timed explosion animations. init loads eight frames and pre-fills a free list
 * with 20 instances. spawn moves an instance onto the active list, or allocates a new one when the
 * free list is empty. update ages each instance and returns finished ones to the free list, and
 * draw picks a frame from each one's age. The two lists and the frame array are static and shared
 * by every call, so init must run before any other method; each instance's fields hold one
 * explosion's position, delay and progress.
 */
package dormerix.gameplay;

import dormerix.graphics.TextureLoader;
import dormerix.graphics.Texture;
import java.util.Vector;

public final class ExplosionPool {
    private static Vector activeList = null;
    private static Vector freeList = null;
    private float posX;
    private float posY;
    private int age;                 // lifetime/progress in milliseconds
    private boolean mirrored;        // true = drawn with the 123 centering offset instead of 82
    private static Texture[] frames; // 8 explosion frames
    private int delay;               // delay (ms) before animation starts

    public static void init() {
        frames = new Texture[8];
        frames[0] = TextureLoader.load("/gameplay/explode_1.png");
        frames[1] = TextureLoader.load("/gameplay/explode_2.png");
        frames[2] = TextureLoader.load("/gameplay/explode_3.png");
        frames[3] = TextureLoader.load("/gameplay/explode_4.png");
        frames[4] = TextureLoader.load("/gameplay/explode_5.png");
        frames[5] = TextureLoader.load("/gameplay/explode_6.png");
        frames[6] = TextureLoader.load("/gameplay/explode_7.png");
        frames[7] = TextureLoader.load("/gameplay/explode_8.png");

        activeList = new Vector();
        freeList = new Vector();
        // Twenty instances are preallocated; spawn still works past that by allocating, and those
        // extra instances join the free list once they finish.
        for (int i = 0; i < 20; i++) {
            freeList.addElement(new ExplosionPool());
        }
    }

    public static void recycleAll() {
        int n = activeList.size();
        if (n > 0) {
            // Walks the active list backwards, so the free list receives its entries in reverse
            // order; the active list is then cleared in one call.
            for (int j = n - 1; j >= 0; j--) {
                freeList.addElement(activeList.elementAt(j));
            }
            activeList.removeAllElements();
        }
    }

    public static void spawn(float x, float y, boolean mirror, int delay) {
        ExplosionPool e;
        if (freeList.size() > 0) {
            // Takes from the front of the free list; removing index 0 shifts the remaining entries
            // down.
            e = (ExplosionPool) freeList.elementAt(0);
            freeList.removeElementAt(0);
        } else {
            e = new ExplosionPool();
        }
        e.mirrored = mirror;
        e.posX = x;
        e.posY = y;
        // Age and delay are reset because the instance may be a recycled one still holding the
        // values of its last explosion.
        e.age = 0;
        e.delay = delay;
        activeList.addElement(e);
    }

    public static void update(int dtMs) {
        int n = activeList.size();
        // Iterates from the end so that removeElementAt(k) does not shift entries not yet visited.
        for (int k = n - 1; k >= 0; k--) {
            ExplosionPool e = (ExplosionPool) activeList.elementAt(k);
            // While delay is positive only delay counts down, and any overshoot below zero is not
            // carried into age. A 10 ms delay hit by a 16 ms step leaves delay at -6, and aging
            // starts on the next update.
            if (e.delay > 0) {
                e.delay -= dtMs;
            } else {
                // age as millis (500 millis total duration)
                e.age += dtMs;
            }

            if (e.age >= 500) {
                freeList.addElement(e);
                activeList.removeElementAt(k);
            }
        }
    }

    public static void draw() {
        int n = activeList.size();
        for (int idx = 0; idx < n; idx++) {
            ExplosionPool e = (ExplosionPool) activeList.elementAt(idx);
            if (e.delay > 0 || e.age >= 500) {
                continue;
            }

            // Maps 0..499 ms onto frames 0..7: age 250 gives 8*250/500 = 4, and age 499 gives
            // 7.98, truncated to 7. The clamp below keeps the index at most 7.
            int frameIdx = (int) (8.0f * e.age / 500.0f);
            if (frameIdx >= 8) {
                frameIdx = 7;
            }

            Texture frame = frames[frameIdx];
            if (e.mirrored) {
                HudRenderer.drawIconAt123(frame, e.posX, e.posY);
            } else {
                HudRenderer.drawIconAt82(frame, e.posX, e.posY);
            }
        }
    }

    public static int getActiveCount() {
        return activeList.size();
    }
}
