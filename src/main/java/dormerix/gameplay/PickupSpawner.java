/*
 * Owns the active pickups and four powerup countdowns. Each update first decrements the timers,
 * then steps every pickup and removes finished ones. While the game is not paused, it also spawns
 * a pickup once elapsed time reaches a randomly chosen threshold. reset must run first, because
 * the pickup vector starts as null.
 */
package dormerix.gameplay;

import dormerix.engine.Timer;

import java.util.Vector;

public final class PickupSpawner {
    private static Vector pickups = null;
    /**
     * Milliseconds to wait before the next spawn. reset sets 10000, so the first spawn comes 10 s
     * after a reset.
     */
    private static int spawnThreshold;
    private static int elapsed;
    public static int pickupTimer = 0;
    /**
     * A nonzero value means the last gap was short, so the next mode-1 spawn is money.
     */
    private static int consecutiveSpawns = 0;
    /**
     * Remaining milliseconds per powerup index, as the has* methods read them: 0 is shield, 1 is
     * big size and 2 is magnet.
     */
    private static int[] powerupTimers = new int[4];

    public static void reset() {
        powerupTimers = new int[4];
        pickups = new Vector();
        elapsed = 0;
        spawnThreshold = 10000;
    }

    public static int pickupCount() {
        return pickups.size();
    }

    public static void update(int dt) {
        int i;
        for (i = 0; i < powerupTimers.length; ++i) {
            if (powerupTimers[i] > 0) {
                powerupTimers[i] -= dt;
                // Clamping at 0 keeps an expired timer reading as exactly zero.
                if (powerupTimers[i] < 0) {
                    powerupTimers[i] = 0;
                }
            }
        }
        int size = pickups.size();
        // Walking backwards lets removeElementAt drop a finished pickup without skipping the one
        // after it.
        for (i = size - 1; i >= 0; --i) {
            Pickup pickup = (Pickup) pickups.elementAt(i);
            pickup.update(dt);
            if (pickup.state == 2) {
                pickups.removeElementAt(i);
            }
        }
        if (!GameState.paused) {
            elapsed += dt;
            if (elapsed >= spawnThreshold) {
                if (GameState.gameMode == 1) {
                    int r;
                    if (consecutiveSpawns == 0) {
                        int type;
                        int roll = Timer.next() % 100;
                        // Below progress 100, a roll of 0-19 gives big size, 20-39 shield, 40-69
                        // magnet and 70-99 money. From 100 on, magnet narrows to 40-59 and money
                        // widens to 60-99.
                        if (GameState.progress < 100) {
                            if (roll < 20) {
                                type = 1;
                            } else if (roll < 40) {
                                type = 0;
                            } else {
                                type = roll < 70 ? 2 : 3;
                            }
                        } else if (roll < 20) {
                            type = 1;
                        } else if (roll < 40) {
                            type = 0;
                        } else {
                            type = roll < 60 ? 2 : 3;
                        }
                        spawn(type);
                    } else {
                        // follow-up spawns in a burst are always money
                        spawn(3);
                    }
                    // r of 5-9 waits 5000 plus up to 4999 ms and ends the burst. r of 3-4 waits
                    // 1000 plus up to 499 ms, and 0-2 waits 200 plus up to 199 ms; both of these
                    // continue the burst.
                    r = Timer.next() % 10;
                    if (r > 4) {
                        spawnThreshold = 5000 + (Timer.next() % 5000);
                        consecutiveSpawns = 0;
                    } else if (r > 2) {
                        spawnThreshold = 1000 + (Timer.next() % 500);
                        consecutiveSpawns++;
                    } else {
                        spawnThreshold = 200 + (Timer.next() % 200);
                        consecutiveSpawns++;
                    }
                } else {
                    int r = Timer.next() % 100;
                    int type;
                    // Outside mode 1, money never spawns: both progress branches split shield,
                    // magnet and big size into thirds.
                    if (GameState.progress < 100) {
                        if (r < 33) {
                            type = 0;
                        } else if (r < 66) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                    } else if (r < 33) {
                        type = 0;
                    } else if (r < 66) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    spawn(type);
                    spawnThreshold = 5000 + (Timer.next() % 5000);
                    consecutiveSpawns = 0;
                }
                // Any time left over beyond the threshold is discarded, so the next gap counts
                // from this frame.
                elapsed = 0;
            }
        }
    }

    public static void draw() {
        int i = 0;
        int size = pickups.size();
        while (i < size) {
            ((Pickup) pickups.elementAt(i)).draw();
            i++;
        }
    }

    private static void spawn(int type) {
        Pickup pickup = new Pickup();
        pickup.init(type);
        pickups.addElement(pickup);
    }

    public static void clear() {
        pickups.removeAllElements();
        for (int i = 0; i < 4; i++) {
            powerupTimers[i] = 0;
        }
    }

    public static void setPowerupTimer(int type, int duration) {
        powerupTimers[type] = duration;
        // Catching a shield also resets the public pickupTimer.
        if (type == 0) {
            pickupTimer = 0;
        }
    }

    public static void clearShield(int type) {
        powerupTimers[0] = 0;
    }

    public static boolean hasShield() {
        return powerupTimers[0] > 0;
    }

    public static boolean hasBigSize() {
        return powerupTimers[1] > 0;
    }

    public static boolean hasMagnet() {
        return powerupTimers[2] > 0;
    }
}
