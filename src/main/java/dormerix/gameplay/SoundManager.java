package dormerix.gameplay;

public final class SoundManager {
    /**
     * Empty, so calling it again at any point changes nothing.
     */
    public static void stopAll() {
        // SoundManager keeps no state, so there is nothing to stop.
    }
}
