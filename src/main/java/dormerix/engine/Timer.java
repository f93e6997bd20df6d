package dormerix.engine;

/**
 * The clock the loop takes dt from, and the game's random numbers.
 */
public final class Timer {
    private static long last = System.currentTimeMillis();
    private static int state = 0;

    public static void reset() {
        last = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the last reset or delta call; restarts the clock.
     */
    public static long delta() {
        long now = System.currentTimeMillis();
        long dt = now - last;
        last = now;
        return dt;
    }

    public static void seed(int seed) {
        state = seed;
    }

    /**
     * Never negative, so callers can take next() % n.
     */
    public static int next() {
        // Int overflow wraps as Java defines, and the shift and mask keep 15 bits, so results run
        // 0 to 32767.
        state = state * 1103515245 + 12345;
        return (state >>> 16) & 0x7fff;
    }
}
