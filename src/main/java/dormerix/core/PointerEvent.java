package dormerix.core;

/**
 * One pointer event in screen pixels. The window sends action 1 on press, 2 on drag and 0 on
 * release.
 */
public final class PointerEvent {
    public int action;
    public int x;
    public int y;

    /**
     * Nothing here checks the action code; MainMenu acts only on 0.
     */
    public PointerEvent(int action, int x, int y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
