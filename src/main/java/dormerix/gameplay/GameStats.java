package dormerix.gameplay;

public final class GameStats {
    public static int level;
    public static int bonus = 0;
    public static int lives = 0;
    public static int moneyCaught = 0;
    public static int score;
    public static int[] catchesByKind;
    public static int catches;
    public static int thievesLanded;
    public static int catchStreak;

    /**
     * Must run before catchesByKind is used; it is null until then and after holds a count for
     * each thief kind, 1-6.
     */
    public static void reset() {
        level = 0;
        score = 0;
        bonus = 0;
        lives = 0;
        moneyCaught = 0;
        catchesByKind = new int[7];
        catches = 0;
        thievesLanded = 0;
        catchStreak = 0;
    }

    public static void addScore(int pts) {
        score += pts;
    }
}
