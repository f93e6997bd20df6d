package dormerix.gameplay;

public final class Background {
    /**
     * Empty, so calling it again at any point changes nothing.
     */
    public static void init() {
        // Background keeps no state, so there is nothing to set up.
    }
}
