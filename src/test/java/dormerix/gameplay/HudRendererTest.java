/*
 * Draws into small images and reads pixels back. The tests check that HudRenderer.drawObject draws
 * only the flipped form of a sprite-sheet frame, and that drawIconFaded48 blends with its alpha.
 * Each draw points SpriteBatch.target at a fresh image, so no earlier frame shows through.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;

import dormerix.graphics.SpriteBatch;
import dormerix.graphics.Texture;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class HudRendererTest {
    /**
     * These are plain RGB values; getRGB results are masked to 24 bits before comparing, since
     * getRGB also returns an alpha byte.
     */
    static final int RED = 0xff0000, BLUE = 0x0000ff, GREEN = 0x00ff00;

    /** Draws an object of the texture at (0, 0) into a new black image. */
    static BufferedImage draw(BufferedImage art, int columns, int flip) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        SpriteBatch.target = image.createGraphics();
        ObjectInstance object = new ObjectInstance();
        object.textures[0] = new Texture(art);
        object.width = 2;
        object.height = 2;
        object.columns = columns;
        object.rows = 1;
        object.frameCount = columns;
        object.flip = flip;
        HudRenderer.drawObject(object);
        return image;
    }

    @Test
    public void flippedSpritesAreDrawnOnlyFlipped() {
        // Each 2x2 frame: red, blue over green, black.
        BufferedImage sheet = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        // frame steps by 2, so both 2-pixel-wide frames of the sheet get the same colours.
        for (int frame = 0; frame < 4; frame += 2) {
            sheet.setRGB(frame, 0, RED);
            sheet.setRGB(frame + 1, 0, BLUE);
            sheet.setRGB(frame, 1, GREEN);
        }
        // A horizontal flip brings the blue top-right pixel to (0, 0).
        assertEquals(BLUE, draw(sheet.getSubimage(0, 0, 2, 2), 1, 1).getRGB(0, 0) & 0xffffff);
        // With two columns, the flip stays within one frame's 2 pixels, so (0, 0) is still blue.
        assertEquals(BLUE, draw(sheet, 2, 1).getRGB(0, 0) & 0xffffff);
        // A vertical flip brings the green bottom-left pixel to the top row.
        assertEquals(GREEN, draw(sheet, 2, 2).getRGB(0, 0) & 0xffffff);
    }

    @Test
    public void fadedIconBlendsWithItsAlpha() {
        BufferedImage white = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        white.getGraphics().fillRect(0, 0, 96, 96);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        SpriteBatch.target = image.createGraphics();
        HudRenderer.drawIconFaded48(new Texture(white), 48.0f, 48.0f, 0.5f);
        // White at alpha 0.5 over black gives about 255 * 0.5, near 128, in the blue byte; the
        // delta of 2 allows for rounding.
        assertEquals(128, image.getRGB(10, 10) & 0xff, 2);
    }
}
