package dormerix.gameplay;

public final class Events {
    /**
     * Empty, so calling it again at any point changes nothing.
     */
    public static void clear() {
        // Events keeps no state, so there is nothing to clear.
    }
}
