package dormerix.ui;

import dormerix.core.Log;
import dormerix.core.PointerEvent;
import dormerix.engine.BaseEngine;
import dormerix.engine.Screen;
import dormerix.engine.Timer;
import dormerix.gameplay.Difficulty;
import dormerix.gameplay.GameEngine;
import dormerix.gameplay.GameState;
import dormerix.graphics.SpriteBatch;
import dormerix.menus.MainMenu;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * The 480x800 window, its mouse events queued as PointerEvents, and the loop that drives the
 * engine with the menu shown over it.
 */
public final class Display extends MouseAdapter {
    public static final String LEVEL = "/gameplay/level.dat";
    /**
     * Filled on the AWT event thread and emptied by the loop; Vector locks each call.
     */
    public static final Vector events = new Vector();
    public static MainMenu menu = null;
    /** The frame being drawn; SpriteBatch draws into it. */
    public static final BufferedImage image = new BufferedImage(Screen.width, Screen.height, BufferedImage.TYPE_INT_RGB);

    static {
        // Every SpriteBatch draw lands in this image, which the loop copies to the canvas.
        SpriteBatch.target = image.createGraphics();
    }

    /**
     * The menu shown over the game and handed the input; null for none.
     */
    public static void show(MainMenu m) {
        menu = m;
    }

    /**
     * One pass of the loop: the queued events go to the shown menu or the engine, then a tick,
     * then the frame is drawn with the menu over it.
     */
    public static void step(BaseEngine engine, long dt) {
        // Input comes before the tick so that a tap takes effect in the same frame.
        while (!events.isEmpty()) {
            PointerEvent evt = (PointerEvent) events.remove(0);
            if (menu != null) {
                // An event the menu takes never reaches the engine; the release that closes the
                // menu is the last event it gets.
                menu.handleInput(evt);
            } else {
                engine.handleInput(evt);
            }
        }
        engine.tick(dt);
        SpriteBatch.target.setColor(Color.BLACK);
        SpriteBatch.target.fillRect(0, 0, Screen.width, Screen.height);
        engine.render();
        // Drawn after the engine so that it sits on top.
        if (menu != null) {
            menu.draw();
        }
    }

    public void mousePressed(MouseEvent e) {
        events.addElement(new PointerEvent(1, e.getX(), e.getY()));
    }

    public void mouseDragged(MouseEvent e) {
        events.addElement(new PointerEvent(2, e.getX(), e.getY()));
    }

    public void mouseReleased(MouseEvent e) {
        events.addElement(new PointerEvent(0, e.getX(), e.getY()));
    }

    /**
     * The start: settings are the system properties mode, gameMode and hard.
     */
    public static void main(String[] args) throws InterruptedException {
        Frame window = new Frame("Dormerix");
        Canvas canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(Screen.width, Screen.height));
        canvas.setIgnoreRepaint(true);
        Display mouse = new Display();
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        window.add(canvas);
        window.setResizable(false);
        window.pack();
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Disposing makes isDisplayable false, which ends the loop in main.
                e.getWindow().dispose();
            }
        });
        window.setVisible(true);

        GameEngine engine = new GameEngine();
        // The settings are in place before setup and the load steps: -Dmode=, -DgameMode= and
        // -Dhard=true.
        GameState.mode = Integer.getInteger("mode", 0).intValue();
        GameState.gameMode = Integer.getInteger("gameMode", 1).intValue();
        Difficulty.hard = Boolean.getBoolean("hard");
        engine.setup();
        for (int i = 0; i < 4; i++) {
            // The level takes four load steps; any step that returns 0 ends the program.
            if (engine.loadStep(LEVEL) == 0) {
                Log.write(16, new StringBuffer("Level ").append(LEVEL).append(" not loaded").toString());
                System.exit(1);
            }
        }
        engine.onResume();
        // About 60 frames a second until the window is closed.
        while (window.isDisplayable()) {
            // dt covers the whole previous pass, sleep included.
            step(engine, Timer.delta());
            Graphics g = canvas.getGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            Thread.sleep(16);
        }
        engine.teardown();
        engine.onDestroy();
        System.exit(0);
    }
}
