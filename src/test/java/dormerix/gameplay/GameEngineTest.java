/*
 * Drives GameEngine the way the window does: setup, the four level load steps, then onResume and
 * Display.step. The tests check that the menu keeps play paused until a tap, and that presses,
 * drags and releases set the held side and move the catcher.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.PointerEvent;
import dormerix.engine.BaseEngine;
import dormerix.ui.Display;
import org.junit.Test;

public class GameEngineTest {
    /** The engine as the start brings it up: setup, then the four load steps of the level. */
    static GameEngine started(int mode) {
        GameState.mode = mode;
        GameState.gameMode = 1;
        Difficulty.hard = false;
        GameEngine engine = new GameEngine();
        // setup and every loadStep report success with 1, and the start treats a 0 from loadStep
        // as a failed level.
        assertEquals(1, engine.setup());
        for (int i = 0; i < 4; i++) {
            assertEquals(1, engine.loadStep(Display.LEVEL));
        }
        // Tests begin unpaused so that GameState.update counts play time and Enemies spawn.
        GameState.paused = false;
        return engine;
    }

    @Test
    public void menuPausesPlayUntilTapped() {
        GameEngine engine = started(0);
        engine.onResume();
        assertNotNull(Display.menu);
        assertTrue(GameState.paused);
        // The step runs 3000 ms while paused, and progress stays 0 because play time only grows
        // when unpaused.
        Display.step(engine, 3000);
        assertEquals(0, GameState.progress);

        // The menu receives both events and closes only on the release, so the press never reaches
        // the engine and no side is held.
        Display.events.addElement(new PointerEvent(1, 100, 400));
        Display.events.addElement(new PointerEvent(0, 100, 400));
        Display.step(engine, 16);
        assertNull(Display.menu);
        assertFalse(GameState.paused);
        assertFalse(BaseEngine.leftHeld);
        // 2000 ms of unpaused play gives progress 2000 / 1000 = 2.
        Display.step(engine, 2000);
        assertEquals(2, GameState.progress);
    }

    @Test
    public void pressDragAndReleaseMoveTheCatcher() {
        GameEngine engine = new GameEngine();
        engine.setup();
        // Without the load steps the engine ignores both the press and the drag.
        engine.handleInput(new PointerEvent(1, 100, 650));
        engine.handleInput(new PointerEvent(2, 60, 650));
        assertFalse(BaseEngine.leftHeld);
        assertEquals(PlayerPosition.MIDDLE, GameState.player().x, 0.01f);

        engine = started(0);
        PlayerPosition player = GameState.player();
        engine.handleInput(new PointerEvent(1, 100, 650));
        assertTrue(BaseEngine.leftHeld && !BaseEngine.rightHeld);
        engine.handleInput(new PointerEvent(1, 400, 650));
        assertTrue(BaseEngine.rightHeld && !BaseEngine.leftHeld);
        // 100 ms at 300 units per second moves the catcher 300 * 100 / 1000 = 30 units right.
        engine.tick(100);
        assertEquals(PlayerPosition.MIDDLE + 30.0f, player.x, 0.01f);
        // Dragging from 400 to 380 moves the catcher by the same -20, from MIDDLE + 30 to MIDDLE +
        // 10.
        engine.handleInput(new PointerEvent(2, 380, 650));
        assertEquals(PlayerPosition.MIDDLE + 10.0f, player.x, 0.01f);
        engine.handleInput(new PointerEvent(0, 380, 650));
        assertFalse(BaseEngine.leftHeld || BaseEngine.rightHeld);
    }
}
