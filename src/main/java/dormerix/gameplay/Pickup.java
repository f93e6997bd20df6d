/*
 * Simulates one falling pickup. init places it above y 0 with a random sideways speed and a
 * per-kind gravity and sprite. update then integrates its fall each frame until the player catches
 * it at the 670 line or it reaches 710. State 2 tells PickupSpawner to drop it. Catching kind 0, 1
 * or 2 starts the matching powerup timer in PickupSpawner, while kind 3 adds to the money
 * counters.
 */
package dormerix.gameplay;

import dormerix.engine.Timer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class Pickup {
    /**
     * This is 1 while the pickup is falling and 2 once it has been caught or has landed.
     */
    public int state;
    private float x;
    private float y;
    private float scale;
    private float prevY;
    private float speedX;
    private float speedY;
    private Texture sprite;
    private int kind;
    private float gravity;

    public final void init(int type) {
        // speedX is multiplied by scale, which is set to 1 just above, so the random term passes
        // through unchanged.
        this.x = Timer.next() % 70;
        this.y = -50.0f;
        this.scale = 1.0f;
        this.speedX = this.scale * (80 + (Timer.next() % 80));
        this.speedY = 0.0f;
        this.state = 1;
        this.kind = type;
        if (this.kind == 0) {
            this.gravity = 450.0f + (Timer.next() % 200);
            this.sprite = TextureLoader.load("/gameplay/powerup_shield.png");
        } else if (this.kind == 1) {
            this.gravity = 575.0f + (Timer.next() % 200);
            this.sprite = TextureLoader.load("/gameplay/powerup_bigsize.png");
        } else if (this.kind == 2) {
            this.gravity = 575.0f + (Timer.next() % 200);
            this.sprite = TextureLoader.load("/gameplay/powerup_magnet.png");
        } else if (this.kind == 3) {
            this.gravity = 575.0f + (Timer.next() % 200);
            this.sprite = TextureLoader.load("/gameplay/money.png");
        }
    }

    public final void update(int dt) {
        if (this.state == 1) {
            this.prevY = this.y;
            // dt is in milliseconds. For example, dt 20 gives 0.02 s, so with gravity 575, speedY
            // grows by 11.5 in that frame.
            float seconds = dt / 1000.0f;
            this.x += this.speedX * seconds;
            this.speedY += this.gravity * seconds;
            this.y += this.speedY * seconds;
            // Only a downward crossing of 670 between two frames counts as a catch attempt. If
            // reachesPlatform fails, the method returns with state still 1, and the pickup keeps
            // falling until it passes 710.
            if (this.prevY < 670.0f && this.y > 670.0f) {
                if (GameState.getPlayer().reachesPlatform(this.x)) {
                    this.y = 670.0f;
                    this.state = 2;
                    if (this.kind == 0) {
                        PickupSpawner.setPowerupTimer(0, 8000);
                    } else if (this.kind == 1) {
                        PickupSpawner.setPowerupTimer(1, 8000);
                    } else if (this.kind == 2) {
                        if (Difficulty.isHard()) {
                            PickupSpawner.setPowerupTimer(2, 12000);
                        } else {
                            PickupSpawner.setPowerupTimer(2, 8000);
                        }
                    } else if (this.kind == 3 && !GameState.paused) {
                        GameStats.moneyCaught++;
                        Assets.coins++;
                    }
                    EffectSpawner.spawn(this.x, this.y - 24.0f);
                }
                return;
            } else if (this.y > 710.0f) {
                // missed the catcher and hit the ground
                this.y = 710.0f;
                this.state = 2;
            }
        }
    }

    public final void draw() {
        HudRenderer.drawIconAt24(this.sprite, this.x, this.y);
    }
}
