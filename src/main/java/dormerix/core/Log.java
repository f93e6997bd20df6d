package dormerix.core;

public final class Log {
    /**
     * Prints one line; level 16 is an error and goes to standard error.
     */
    public static void write(int level, String text) {
        if (level == 16) {
            System.err.println(text);
        } else {
            // Any level other than 16, including 0, prints to standard output.
            System.out.println(text);
        }
    }
}
