package dormerix.engine;

import dormerix.core.PointerEvent;

/**
 * The engine lifecycle the window drives, and the side the pointer holds.
 */
public abstract class BaseEngine {
    /**
     * Static, so every engine shares them; PlayerPosition walks left when both are held.
     */
    public static boolean leftHeld = false;
    public static boolean rightHeld = false;

    public abstract int setup();

    public abstract int teardown();

    public abstract int loadStep(String path);

    public abstract int onResume();

    public abstract void tick(long dt);

    public abstract void render();

    public abstract void handleInput(PointerEvent evt);

    public abstract void onDestroy();
}
