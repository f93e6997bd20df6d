package dormerix.gameplay;

public final class Animation {
    /**
     * Empty, so calling it again at any point changes nothing.
     */
    public static void init() {
        // Animation keeps no state, so there is nothing to set up.
    }
}
