/*
 * Animates one thief through four phases. Phase 1 slides a warp effect 100 units across its lane
 * over 500 ms. Phase 2 throws the thief under gravity so the player can knock it back up at the
 * 630 and 670 lines, until maxBounces catches fling it away. Phase 3 plays a 2000 ms landing after
 * it reaches 710, and phase 4 is what isFinished reports. Catches feed GameStats, plus score or
 * bonus depending on GameState.mode, and a landing resets the streak. spawn must run before update
 * or draw, because it sets the lane and loads the textures.
 */
package dormerix.gameplay;

import dormerix.engine.Screen;
import dormerix.engine.Timer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class Thief {
    /**
     * Points awarded on the final catch, indexed by kind.
     */
    private static int[] scores = new int[]{0, 100, 150, 200, 100, 150, 200};
    /**
     * All four lane tables are indexed by lane 0-2. laneOffset and laneBaseY position the warp
     * effect, while laneX and laneY are where the thief appears when phase 2 begins.
     */
    private static float[] laneX = new float[]{73.56436f, 59.30693f, 54.55445f};
    private static float[] laneY = new float[]{101.111115f, 270.0f, 438.8889f};
    private static float[] laneOffset = new float[]{-70.0f, -70.0f, -70.0f};
    private static float[] laneBaseY = new float[]{88.33334f, 257.22223f, 426.1111f};
    private int phase;
    private int phaseTime;
    private float x;
    private float y;
    private float height;
    /**
     * Grows during phase 2 at a per-kind rate per second and is zeroed in phase 3.
     */
    private float wobble;
    private float prevY;
    private float speedX;
    private float speedY;
    private int timer;
    /**
     * Counts catches at the 670 line. It is compared against the float maxBounces to decide when
     * the thief is flung away.
     */
    private int bounces;
    private Texture sprite;
    private Texture[] deadFrames;
    private Texture[][] frames;
    private int lane;
    private int kind;
    private float maxBounces;
    private float gravity;

    public final void spawn(int type, int laneIndex) {
        // The first frame of phase 1 stands at the lane's start.
        this.x = laneOffset[laneIndex];
        this.y = laneBaseY[laneIndex];
        this.phase = 1;
        this.phaseTime = 0;
        this.bounces = 0;
        this.kind = type;
        this.lane = laneIndex;
        int i;
        // Rows are lanes and columns are the four warp frames; each row repeats a single texture.
        this.frames = new Texture[3][4];
        this.frames[0][0] = TextureLoader.load("/gameplay/thief_T_1.png");
        this.frames[0][1] = TextureLoader.load("/gameplay/thief_T_1.png");
        this.frames[0][2] = TextureLoader.load("/gameplay/thief_T_1.png");
        this.frames[0][3] = TextureLoader.load("/gameplay/thief_T_1.png");
        this.frames[1][0] = TextureLoader.load("/gameplay/thief_T_2.png");
        this.frames[1][1] = TextureLoader.load("/gameplay/thief_T_2.png");
        this.frames[1][2] = TextureLoader.load("/gameplay/thief_T_2.png");
        this.frames[1][3] = TextureLoader.load("/gameplay/thief_T_2.png");
        this.frames[2][0] = TextureLoader.load("/gameplay/thief_T_3.png");
        this.frames[2][1] = TextureLoader.load("/gameplay/thief_T_3.png");
        this.frames[2][2] = TextureLoader.load("/gameplay/thief_T_3.png");
        this.frames[2][3] = TextureLoader.load("/gameplay/thief_T_3.png");
        // The path joins worldIndex + 1 and kind, so world 0 with kind 2 loads
        // /gameplay/fant_1_2.png.
        this.sprite = TextureLoader.load(new StringBuffer("/gameplay/fant_").append(GameState.worldIndex + 1).append("_").append(this.kind).append(".png").toString());
        String path = new StringBuffer("/gameplay/fant_").append(GameState.worldIndex + 1).append("_").append(this.kind).append("_dead.png").toString();
        // All eight landing frames hold the same dead texture; draw picks among them by phaseTime
        // / 62.
        this.deadFrames = new Texture[8];
        for (i = 0; i < 8; i++) {
            this.deadFrames[i] = TextureLoader.load(path);
        }
        if (this.kind == 1) {
            // Kind sets the horizontal speed, upward launch of 400-599, gravity, body height and
            // how many catches are needed before it is carried away.
            this.speedX = 80 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 200);
            this.height = 60.0f;
            this.wobble = 0.0f;
            this.maxBounces = 1.0f;
        } else if (this.kind == 2) {
            this.speedX = 80 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 200);
            this.height = 32.0f;
            this.wobble = 0.0f;
            this.maxBounces = 2.0f;
        } else if (this.kind == 3) {
            this.speedX = 80 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 200);
            this.height = 30.0f;
            this.wobble = 0.0f;
            this.maxBounces = 3.0f;
        } else if (this.kind == 4) {
            this.speedX = 80 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 200);
            this.height = 45.0f;
            this.wobble = 0.0f;
            this.maxBounces = 1.0f;
        } else if (this.kind == 5) {
            this.speedX = 85 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 250);
            this.height = 45.0f;
            this.wobble = 0.0f;
            this.maxBounces = 2.0f;
        } else if (this.kind == 6) {
            this.speedX = 90 + (Timer.next() % 100);
            this.speedY = -(400.0f + (Timer.next() % 200));
            this.gravity = 1200.0f + (Timer.next() % 250);
            this.height = 45.0f;
            this.wobble = 0.0f;
            this.maxBounces = 3.0f;
        }
    }

    protected final void update(int dt) {
        this.phaseTime += dt;
        if (this.phase == 1) {
            // x advances 100 units over 500 ms. For example, at phaseTime 250 it is laneOffset +
            // 50, which is -20 for every lane.
            this.x = laneOffset[this.lane] + ((100.0f * this.phaseTime) / 500.0f);
            this.y = laneBaseY[this.lane];
            // At 500 ms the thief jumps to its lane's launch point. Restarting phaseTime lets draw
            // fade the warp effect out over the next 500 ms.
            if (this.phaseTime >= 500) {
                this.x = laneX[this.lane];
                this.y = laneY[this.lane];
                this.phase = 2;
                this.phaseTime = 0;
            }
        } else if (this.phase == 2) {
            if (this.kind == 1) {
                this.wobble += (4.0f * dt) / 1000.0f;
            } else if (this.kind == 2) {
                this.wobble += (5.0f * dt) / 1000.0f;
            } else if (this.kind == 3) {
                this.wobble += (6.0f * dt) / 1000.0f;
            } else if (this.kind == 4) {
                this.wobble += (8.0f * dt) / 1000.0f;
            } else if (this.kind == 5) {
                this.wobble += (7.0f * dt) / 1000.0f;
            } else if (this.kind == 6) {
                this.wobble += (6.0f * dt) / 1000.0f;
            }
            this.prevY = this.y;
            float seconds = dt / 1000.0f;
            this.x += this.speedX * seconds;
            // Gravity is 1200-1449 units per second squared.
            this.speedY += this.gravity * seconds;
            this.y += this.speedY * seconds;
            float w;
            // magnet pulls falling thieves towards the player
            if (this.y > this.prevY && PickupSpawner.hasMagnet() && this.bounces < this.maxBounces) {
                w = Math.abs(GameState.getPlayer().x - this.x);
                float vy = Math.abs(this.speedY * seconds);
                w *= vy / Math.abs(670.0f - (this.y - (this.speedY * seconds)));
                if (w > this.speedY * seconds) {
                    w = this.speedY * seconds;
                }
                if (GameState.getPlayer().x > this.x) {
                    this.x += w;
                } else {
                    this.x -= w;
                }
            }
            // Landing on the player at the 630 line knocks the thief up with small drift but
            // counts no catch. Because y is reset to 630 - height, the 670 test below cannot fire
            // in the same frame.
            if (this.prevY + this.height < 630.0f && this.y + this.height >= 630.0f) {
                if (GameState.getPlayer().isOnPlatform(this.x)) {
                    this.y = 630.0f - this.height;
                    this.speedY = -(650.0f + (Timer.next() % 350));
                    this.speedX = -10.0f + (Timer.next() % 20);
                    GameState.getPlayer().bounce(12.0f);
                    HitEffects.spawn(this.x, this.y, 1);
                }
            }
            // Each crossing of 670 where reachesPlatform holds is one catch. When bounces reaches
            // maxBounces, the thief is thrown rightwards, faster if it is in the left half, and
            // the catch is tallied.
            if (this.prevY + this.height < 670.0f && this.y + this.height >= 670.0f) {
                if (GameState.getPlayer().reachesPlatform(this.x)) {
                    this.y = 670.0f - this.height;
                    this.bounces++;
                    if (this.bounces >= this.maxBounces) {
                        if (this.x > Screen.width / 2) {
                            this.speedX = 450.0f + (Timer.next() % 100);
                            this.speedY = -(550.0f + (Timer.next() % 300));
                        } else {
                            this.speedX = 650.0f + (Timer.next() % 200);
                            this.speedY = -(650.0f + (Timer.next() % 300));
                        }
                        GameStats.catchesByKind[this.kind]++;
                        GameStats.catches++;
                        GameStats.catchStreak++;
                        // Modes 1 and 2 add no score here; mode 2 increments bonus below instead.
                        if (GameState.mode != 1 && GameState.mode != 2) {
                            GameStats.addScore(scores[this.kind]);
                        }
                    } else {
                        // The rebound is always upward at 650-999 with small sideways drift.
                        this.speedY = -(650.0f + (Timer.next() % 350));
                        this.speedX = -25.0f + (Timer.next() % 50);
                    }
                    GameState.getPlayer().bounce(12.0f);
                    // After bounce, reachesPlatform is checked again. The two branches differ only
                    // in the effect type passed to HitEffects.
                    if (GameState.getPlayer().reachesPlatform(this.x)) {
                        if (GameState.mode == 2 && !GameState.paused) {
                            GameStats.bonus++;
                        }
                        HitEffects.spawn(GameState.getPlayer().x, 670.0f, 1);
                    } else {
                        if (GameState.mode == 2 && !GameState.paused) {
                            GameStats.bonus++;
                        }
                        HitEffects.spawn(GameState.getPlayer().x, 670.0f, 0);
                    }
                }
            } else if (this.y + this.height >= 710.0f) {
                if (GameState.mode == 2 && this.bounces < this.maxBounces) {
                    GameState.setFlag(false);
                }
                this.y = 710.0f - this.height;
                this.phase = 3;
                this.phaseTime = 0;
                this.timer = 2000;
                Timer.next();
                DustEffects.spawn(this.x, this.y);
                GameStats.thievesLanded++;
                // A ground hit resets the streak to zero, while each completed catch adds one.
                GameStats.catchStreak = 0;
            }
        } else if (this.phase == 3) {
            this.wobble = 0.0f;
            this.timer -= dt;
            // The test is strictly below zero, so with dt 20, the 101st frame (timer -20) starts
            // phase 4.
            if (this.timer < 0) {
                this.phase = 4;
                this.phaseTime = 0;
            }
        }
    }

    public final boolean isFinished() {
        return this.phase == 4;
    }

    public final void draw() {
        if (this.phase == 1) {
            // Eight steps per 500 ms, cycled over four frames. For example, phaseTime 300 gives
            // step 4 and therefore frame 0.
            int step = (int) ((8.0f * this.phaseTime) / 500.0f);
            int frame = step % 4;
            HudRenderer.drawIconFaded48(this.frames[this.lane][frame], this.x, this.y, 1.0f);
        } else if (this.phase == 2) {
            // The warp effect stays where phase 1 ended, at laneOffset + 100, and fades out over
            // 500 ms while the thief is drawn at its own position.
            float warpX = laneOffset[this.lane] + 100.0f;
            float fade = this.phaseTime / 500.0f;
            if (fade > 1.0f) {
                fade = 1.0f;
            }
            HudRenderer.drawIconFaded48(this.frames[this.lane][3], warpX, laneBaseY[this.lane], 1.0f - fade);
            HudRenderer.drawIconAt64Third(this.sprite, this.x, this.y);
        } else if (this.phase == 3) {
            // At 62 ms per frame, frame 7 is reached at 434 ms and then held for the rest of the
            // 2000 ms landing.
            int frame = this.phaseTime / 62;
            if (frame > 7) {
                frame = 7;
            }
            HudRenderer.drawIconAt64Third(this.deadFrames[frame], this.x, this.y);
        }
    }
}
