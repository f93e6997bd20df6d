package dormerix.engine;

import dormerix.graphics.SpriteBatch;
import dormerix.ui.Display;
import java.awt.geom.AffineTransform;

public final class Screen {
    /**
     * Display sizes its frame and PlayerPosition its MIDDLE from these when each class loads, so
     * later changes reach neither.
     */
    public static int width = 480;
    public static int height = 800;

    /**
     * Puts the view SpriteBatch draws through back to the whole window.
     */
    public static void resetView() {
        if (SpriteBatch.target != null) {
            SpriteBatch.target.setTransform(new AffineTransform());
            SpriteBatch.target.setClip(0, 0, width, height);
        }
    }

    /**
     * Drops the pointer events queued and not yet handled.
     */
    public static void resetInput() {
        Display.events.removeAllElements();
    }
}
