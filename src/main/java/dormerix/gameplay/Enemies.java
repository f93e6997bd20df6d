/*
 * Keeps the thieves in one shared vector. reset empties the vector and arms the spawn countdown.
 * Call reset before the first update: otherwise the countdown starts at 0 and the first unpaused
 * update spawns a thief at once.
 */
package dormerix.gameplay;

import dormerix.engine.Timer;
import java.util.Vector;

/**
 * Holds the thieves: spawns one every 1.5-3 s of unpaused play, updates them and drops the
 * finished ones.
 */
public final class Enemies {
    private static Vector thieves = new Vector();
    private static int spawnTimer = 0;

    public static void reset() {
        thieves.removeAllElements();
        // Timer.next() is never negative, so the delay lies in 1500..2999 ms; next() = 4000 gives
        // 1500 + 1000 = 2500.
        spawnTimer = 1500 + (Timer.next() % 1500);
    }

    public static void update(int dt) {
        if (!GameState.paused) {
            spawnTimer -= dt;
            // A long frame spawns at most one thief, and any overshoot below zero is dropped when
            // the timer is re-armed.
            if (spawnTimer <= 0) {
                Thief thief = new Thief();
                thief.spawn(1 + (Timer.next() % 6), Timer.next() % 3);
                thieves.addElement(thief);
                spawnTimer = 1500 + (Timer.next() % 1500);
            }
        }
        // The loop walks backwards, so removing index i never shifts a thief still to be visited.
        // Thieves keep moving while paused.
        for (int i = thieves.size() - 1; i >= 0; i--) {
            Thief thief = (Thief) thieves.elementAt(i);
            thief.update(dt);
            if (thief.isFinished()) {
                thieves.removeElementAt(i);
            }
        }
    }

    public static void draw() {
        int size = thieves.size();
        for (int i = 0; i < size; i++) {
            ((Thief) thieves.elementAt(i)).draw();
        }
    }
}
