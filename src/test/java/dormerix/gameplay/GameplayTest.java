/*
 * Runs single thieves and pickups frame by frame and reads or writes their private fields by
 * reflection. The tests cover catch scoring per mode, landing in mode 2, pickup effects and how
 * long they last, and the delay before the first pickup. Every test first calls
 * GameEngineTest.started, which resets the shared static state.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class GameplayTest {
    static Field field(Object thing, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, and setAccessible
        // opens the private ones.
        Field field = thing.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static float x(Object thing) throws Exception {
        return field(thing, "x").getFloat(thing);
    }

    /** Runs a thief with the catcher kept under it until it is flung off. */
    static void catchThief(int kind) throws Exception {
        Thief thief = new Thief();
        thief.spawn(kind, 1);
        // The loop keeps the catcher under the thief each frame and stops once that kind's catch
        // count rises, or after 1000 frames of 16 ms.
        for (int i = 0; i < 1000 && GameStats.catchesByKind[kind] == 0; i++) {
            GameState.player().x = x(thief);
            thief.update(16);
        }
    }

    static void catchPickup(int kind) throws Exception {
        Pickup pickup = new Pickup();
        pickup.init(kind);
        // The loop runs while state stays 1, for at most 1000 frames, with the catcher kept under
        // the pickup.
        for (int i = 0; i < 1000 && pickup.state == 1; i++) {
            GameState.player().x = x(pickup);
            pickup.update(16);
        }
    }

    @Test
    public void thiefFlungOffScoresOnlyInModeZero() throws Exception {
        // Scores by mode: 150 in mode 0 and none otherwise; the bonus is 2 only in mode 2.
        int[] scores = {150, 0, 0};
        for (int mode = 0; mode < 3; mode++) {
            GameEngineTest.started(mode);
            catchThief(2);
            assertEquals(1, GameStats.catchesByKind[2]);
            assertEquals(scores[mode], GameStats.score);
            assertEquals(mode == 2 ? 2 : 0, GameStats.bonus);
        }
    }

    @Test
    public void thiefPassingBothHeightsInOneLongFrameIsCaught() throws Exception {
        GameEngineTest.started(0);
        Thief thief = new Thief();
        thief.spawn(2, 1);
        thief.update(500);
        // The thief is placed at y 590, falling at 500 per second with no sideways speed. The 100
        // ms frame then carries it 50 units down, past both heights at once, and one bounce must
        // still be counted.
        field(thief, "y").setFloat(thief, 590.0f);
        field(thief, "speedX").setFloat(thief, 0.0f);
        field(thief, "speedY").setFloat(thief, 500.0f);
        GameState.player().x = x(thief);
        thief.update(100);
        assertEquals(1, field(thief, "bounces").getInt(thief));
    }

    @Test
    public void thiefDroppedInModeTwoClearsTheFlag() {
        GameEngineTest.started(2);
        assertTrue(GameState.flag);
        // This is a direct assignment that bypasses moveTo's clamp, so the catcher sits far off
        // screen and catches nothing.
        GameState.player().x = 10000.0f;
        Thief thief = new Thief();
        thief.spawn(1, 0);
        for (int i = 0; i < 1000 && !thief.isFinished(); i++) {
            thief.update(16);
        }
        assertFalse(GameState.flag);
        assertEquals(1, GameStats.thievesLanded);
    }

    @Test
    public void caughtPickupsTakeEffect() throws Exception {
        GameEngineTest.started(0);
        catchPickup(0);
        catchPickup(1);
        catchPickup(2);
        assertTrue(PickupSpawner.hasShield() && PickupSpawner.hasBigSize() && PickupSpawner.hasMagnet());
        catchPickup(3);
        assertEquals(1, Assets.coins);
        // A coin caught while paused is not counted, so coins stay at 1.
        GameState.paused = true;
        catchPickup(3);
        assertEquals(1, Assets.coins);
        // 8000 ms is enough for all three effects to run out on the normal setting.
        PickupSpawner.update(8000);
        assertFalse(PickupSpawner.hasShield() || PickupSpawner.hasBigSize() || PickupSpawner.hasMagnet());

        // On hard the magnet outlasts 8000 ms but is gone after 4000 ms more, 12000 ms in all.
        Difficulty.hard = true;
        catchPickup(2);
        PickupSpawner.update(8000);
        assertTrue(PickupSpawner.hasMagnet());
        PickupSpawner.update(4000);
        assertFalse(PickupSpawner.hasMagnet());
        Difficulty.hard = false;
    }

    @Test
    public void firstPickupComesAfterTenSecondsOfPlay() {
        GameEngine engine = GameEngineTest.started(0);
        // Paused ticks do not count toward the delay. After 20 s paused and then 9999 ms of play
        // there is still no pickup; the next 1 ms makes 10000 ms and brings the first.
        GameState.paused = true;
        engine.tick(20000);
        assertEquals(0, PickupSpawner.pickupCount());
        GameState.paused = false;
        engine.tick(9999);
        assertEquals(0, PickupSpawner.pickupCount());
        engine.tick(1);
        assertEquals(1, PickupSpawner.pickupCount());
    }
}
