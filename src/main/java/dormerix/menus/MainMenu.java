package dormerix.menus;

import dormerix.core.PointerEvent;
import dormerix.gameplay.GameState;
import dormerix.graphics.SpriteBatch;
import dormerix.ui.Display;

/**
 * The title and "Tap to play", shown over the game. The game is paused while it is shown; a tap
 * closes it and play goes on.
 */
public final class MainMenu {
    public MainMenu() {
        // Pauses as soon as it is made; only a release resumes play.
        GameState.paused = true;
    }

    public void handleInput(PointerEvent evt) {
        // The tap ends on release, so its press and drag do not move the catcher.
        if (evt.action == 0) {
            GameState.paused = false;
            // With no menu shown, later events go to the engine.
            Display.show(null);
        }
    }

    public void draw() {
        SpriteBatch.drawText("DORMERIX", 95.0f, 320.0f, 56);
        SpriteBatch.drawText("Tap to play", 150.0f, 420.0f, 32);
    }
}
