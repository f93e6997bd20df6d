package dormerix.gameplay;

public final class Difficulty {
    /** The hard setting; the start sets it from -Dhard. */
    public static boolean hard = false;

    public static boolean isHard() {
        // Read on every call, so setting hard mid-game applies at once.
        return hard;
    }
}
