package dormerix.gameplay;

import dormerix.engine.BaseEngine;
import dormerix.engine.Screen;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

/**
 * The catcher: two carriers holding a net along the bottom of the world; x is its centre.
 */
public final class PlayerPosition {
    /**
     * 240 with the 480-pixel window, fixed when this class loads.
     */
    public static final float MIDDLE = Screen.width / 2.0f;
    private static final int FRAMES = 2;
    /** Walking speed while a side is held, in units per second. */
    private static final float WALK_SPEED = 300.0f;
    public float x = MIDDLE;
    public boolean hurt = false;
    public float bob = 0.0f;
    public int frameIndex = 0;
    public Texture[] icons = new Texture[4];
    public Texture[][] walkFrames = new Texture[2][FRAMES];
    public Texture[][] hurtFrames = new Texture[2][FRAMES];
    public Texture shieldIcon;
    public Texture magnetIcon;
    private float lastX = MIDDLE;
    private int walkTime = 0;

    public PlayerPosition() {
        icons[0] = TextureLoader.load("/gameplay/catcher_net.png");
        icons[1] = TextureLoader.load("/gameplay/catcher_panel.png");
        icons[2] = TextureLoader.load("/gameplay/catcher_hurt.png");
        icons[3] = TextureLoader.load("/gameplay/catcher_bignet.png");
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < FRAMES; i++) {
                walkFrames[side][i] = TextureLoader.load(new StringBuffer("/gameplay/carrier_").append(side + 1).append("_").append(i + 1).append(".png").toString());
                // Both hurt frames of a side use the same texture.
                hurtFrames[side][i] = TextureLoader.load(new StringBuffer("/gameplay/carrier_").append(side + 1).append("_hurt.png").toString());
            }
        }
        shieldIcon = TextureLoader.load("/gameplay/catcher_shield.png");
        magnetIcon = TextureLoader.load("/gameplay/catcher_magnet.png");
    }

    /**
     * The box scale HudRenderer.drawCatcher draws the catcher at.
     */
    private static float boxScale() {
        if (Difficulty.isHard()) {
            // Hard draws it larger: 1.2 plain or 1.5 with big size, against 1.0 and 1.3.
            return PickupSpawner.hasBigSize() ? 1.5f : 1.2f;
        }
        return PickupSpawner.hasBigSize() ? 1.3f : 1.0f;
    }

    /**
     * Moves the centre to newX, kept where both carriers stay on screen.
     */
    public void moveTo(float newX) {
        float half = boxScale() * 81.92f + 51.2f;
        // At scale 1.0 half is 133.12, so x stays within 133.12 to 346.88.
        x = Math.max(half, Math.min(Screen.width - half, newX));
    }

    public void bounce(float amount) {
        bob = amount;
    }

    /**
     * True when px lies within the net.
     */
    public boolean reachesPlatform(float px) {
        // At scale 1.0, within 51.2 of the centre.
        return Math.abs(px - x) <= boxScale() * 51.2f;
    }

    /**
     * True when px lies over the head of one of the two carriers, outside the net.
     */
    public boolean isOnPlatform(float px) {
        float d = Math.abs(px - x);
        // At scale 1.0 this holds for distances above 51.2 up to 133.12.
        return d > boxScale() * 51.2f && Math.abs(d - boxScale() * 81.92f) <= 51.2f;
    }

    void update(int dt) {
        // Left wins when both are held; a 16 ms step moves 4.8 units.
        if (BaseEngine.leftHeld) {
            moveTo(x - WALK_SPEED * dt / 1000.0f);
        } else if (BaseEngine.rightHeld) {
            moveTo(x + WALK_SPEED * dt / 1000.0f);
        }
        // The carriers step through their walk frames while the catcher moves.
        if (x != lastX) {
            walkTime += dt;
            // The frame changes every 100 ms of walking; walkTime keeps counting across stops.
            frameIndex = (walkTime / 100) % FRAMES;
        }
        lastX = x;
        // The net springs back from a bounce within about 120 ms.
        bob = Math.max(0.0f, bob - dt / 10.0f);
    }
}
