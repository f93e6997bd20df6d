/*
 * Runs one game session for the base engine. setup resets the gameplay subsystems and pools, and
 * loadStep opens and reads a level over four successive calls. tick and render advance and draw
 * the session, and handleInput turns pointer events into touch coordinates and catcher movement.
 * levelData and the stream are shared between loadStep, tick, render and teardown. levelData stays
 * null until step 1 reads it, and tick and render skip the level until then. teardown closes the
 * stream and resets loadingStep, so loading can begin again at step 0.
 */
package dormerix.gameplay;

import dormerix.core.Log;
import dormerix.core.PointerEvent;
import dormerix.ui.Display;
import dormerix.engine.BaseEngine;
import dormerix.engine.Screen;
import dormerix.engine.Timer;
import dormerix.graphics.TextureLoader;
import dormerix.menus.MainMenu;
import dormerix.system.ResourceOpener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GameEngine extends BaseEngine {
    public LevelData levelData = null;
    private DataInputStream dataStream = null;
    private int loadingStep = 0;

    public final int setup() {
        Assets.init();
        Assets.load();
        Events.clear();
        GameState.start();
        Animation.init();
        Background.init();
        PickupSpawner.reset();
        SoundManager.stopAll();
        HitEffects.reset();
        Enemies.reset();
        EffectSpawner.init();
        ExplosionPool.init();
        ParticlePool.init();
        Timer.reset();
        // The int cast binds before % 1000, so the clock is truncated to an int first and the seed
        // can range from -999 to 999.
        Timer.seed((int) System.currentTimeMillis() % 1000);
        // GameState.start runs a second time here, and its result is what setup returns.
        return GameState.start();
    }

    public final int teardown() {
        TextureLoader.releaseAll();
        HudRenderer.resetHud();
        // A failing close is ignored, so teardown still clears the stream and the loading step and
        // returns 1.
        try {
            if (dataStream != null) {
                dataStream.close();
            }
        } catch (IOException ex) {
        }
        dataStream = null;
        loadingStep = 0;
        return 1;
    }

    /**
     * Each call does one step and advances loadingStep, so the caller must call repeatedly. Step 0
     * opens the resource, step 1 reads LevelData, and steps 2 and 3 load GameState's level and
     * assets. At step 4, further calls do nothing and return 1. The method returns 0 if the
     * resource cannot be opened or any step throws; loadingStep stays at the failing step.
     */
    public final int loadStep(String path) {
        try {
            if (loadingStep == 0) {
                // Step 0: open the level stream
                InputStream is = ResourceOpener.open(path);
                // A missing resource returns 0 without advancing, so the next call tries to open
                // it again.
                if (is == null) {
                    return 0;
                }
                dataStream = new DataInputStream(is);
                loadingStep = 1;
            } else if (loadingStep == 1) {
                // Step 1: load level data
                if (dataStream != null) {
                    levelData = new LevelData();
                    levelData.load(dataStream);
                }
                loadingStep = 2;
            } else if (loadingStep == 2) {
                // Step 2
                if (dataStream != null) {
                    GameState.loadLevel();
                }
                loadingStep = 3;
            } else if (loadingStep == 3) {
                // Step 3
                if (dataStream != null) {
                    GameState.loadAssets();
                }
                loadingStep = 4;
            }
            return 1;
        } catch (Exception ex) {
            // The log line carries the path and the step number at which the exception was thrown.
            Log.write(16,
                    new StringBuffer("Engine ").append(path).append(" loading error!!! - m_nLoadingStepNr = ").append(loadingStep).toString());
            return 0;
        }
    }

    public final int onResume() {
        Display.show(new MainMenu());
        Screen.resetView();
        Screen.resetInput();
        GameState.touched = false;
        // Moves the stored touch point far outside the playfield, discarding the last touch
        // position.
        GameState.touchX = -1000000.0f;
        GameState.touchY = -1000000.0f;
        BaseEngine.leftHeld = false;
        BaseEngine.rightHeld = false;
        return 1;
    }

    public final void tick(long dt) {
        GameState.update((int) dt);
        if (levelData != null) {
            levelData.objects.updateAll();
        }
    }

    public final void render() {
        HudRenderer.flushHud();
        if (levelData != null) {
            // Layers 0-6 below the game world
            levelData.draw(0, 6, 0, 100);
            // Draw game world
            GameState.drawWorld();
            // Layers 7-9 above the game world
            levelData.draw(7, 9, 0, 100);
        }
        GameState.drawOverlay();
    }

    public final void handleInput(PointerEvent evt) {
        if (!GameState.inputEnabled) {
            return;
        }

        // Actions 1 and 3 record the touch in world units by undoing the HUD offset and scale:
        // with offsetX 40 and scale 2, a touch at x 240 maps to 100. The raw screen x then decides
        // which half of the screen is held.
        if (evt.action == 1 || evt.action == 3) {
            float ds = GameState.scale;
            float tx = (evt.x - HudRenderer.offsetX) / ds;
            float ty = (evt.y - HudRenderer.offsetY) / ds;
            GameState.touched = true;
            GameState.touchX = tx;
            GameState.touchY = ty;
            if (evt.x <= Screen.width / 2) {
                BaseEngine.leftHeld = true;
                BaseEngine.rightHeld = false;
            } else {
                BaseEngine.rightHeld = true;
                BaseEngine.leftHeld = false;
            }
        } else if (evt.action == 2) {
            // Action 2 moves the player by the change in x since the last stored touch, unless the
            // player is hurt or dragging is locked. The touch point is stored either way, so the
            // next delta starts from here.
            float ds = GameState.scale;
            float tx = (evt.x - HudRenderer.offsetX) / ds;
            float ty = (evt.y - HudRenderer.offsetY) / ds;
            float dx = tx - GameState.touchX;
            if (!GameState.player().hurt && !GameState.dragLocked) {
                GameState.player().moveTo(GameState.player().x + dx);
            }
            GameState.touched = true;
            GameState.touchX = tx;
            GameState.touchY = ty;
        } else {
            // Any other action releases both held sides.
            BaseEngine.leftHeld = false;
            BaseEngine.rightHeld = false;
        }
    }

    public final void onDestroy() {
    }
}
