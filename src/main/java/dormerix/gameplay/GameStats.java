package dormerix.gameplay;

public final class GameStats {
    public static int level;
    public static int bonus = 0;
    public static int lives = 0;
    public static int combo = 0;
    public static int score;
    public static int[] slotCounts;
    public static int waveIndex;
    public static int enemyCount;
    public static int timeLeft;

    /**
     * Must run before slotCounts is used; it is null until then and holds 7 slots after.
     */
    public static void reset() {
        level = 0;
        score = 0;
        bonus = 0;
        lives = 0;
        combo = 0;
        slotCounts = new int[7];
        waveIndex = 0;
        enemyCount = 0;
        timeLeft = 0;
    }

    public static void addScore(int pts) {
        score += pts;
    }
}
