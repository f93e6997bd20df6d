/*
 * Checks level loading and drawing through the engine. One test renders a started game into an
 * offscreen image and samples pixels from layers drawn under and over the world. One checks the
 * step numbers loadStep returns for missing and truncated files and the errors it logs. One
 * hand-builds a binary level with an unknown object id and checks the printed message.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.graphics.SpriteBatch;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class LevelDataTest {
    @Test
    public void shippedLevelDrawsUnderAndOverTheWorld() {
        GameEngine engine = GameEngineTest.started(0);
        BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
        // Render draws through this static target, so pointing it at the image lets the test read
        // pixels back with getRGB.
        SpriteBatch.target = image.createGraphics();
        GameState.player().moveTo(480.0f);
        engine.render();
        assertEquals(0x141e3c, image.getRGB(240, 300) & 0xffffff); // backdrop
        assertEquals(0x6e645a, image.getRGB(50, 300) & 0xffffff); // building
        assertEquals(0x2850c8, image.getRGB(400, 640) & 0xffffff); // carrier over the backdrop
        assertEquals(0x1e5a1e, image.getRGB(400, 670) & 0xffffff); // layer 8 over the carrier
    }

    @Test
    public void brokenLevelsFailTheirStep() {
        GameEngine engine = new GameEngine();
        engine.setup();
        assertEquals(0, engine.loadStep("/gameplay/missing.dat"));
        assertEquals(1, engine.loadStep("/gameplay/truncated.dat"));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        try {
            // Standard error is captured only around these two calls, so the split below expects
            // the step-1 error once per call, two in all, which gives three pieces.
            assertEquals(0, engine.loadStep("/gameplay/truncated.dat"));
            assertEquals(0, engine.loadStep("/gameplay/truncated.dat"));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().split("loading error!!! - m_nLoadingStepNr = 1").length == 3);
    }

    @Test
    public void unknownObjectIdIsReported() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        // The count 4 matches the four bytes of "lamp" written next.
        out.writeInt(4);
        out.writeBytes("lamp");
        out.writeInt(0);
        out.writeInt(80);
        out.writeInt(40);
        out.writeByte(3);
        for (int i = 0; i < 6; i++) {
            out.writeInt(0);
        }
        out.writeFloat(1.0f);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(1);
        // This trailing 5 is the id the loader rejects, as the expected message shows.
        out.writeByte(5);
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            new LevelData().load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } finally {
            System.setOut(stdout);
        }
        assertTrue(log.toString().contains("ERROR: Bad object ID (5)"));
    }
}
