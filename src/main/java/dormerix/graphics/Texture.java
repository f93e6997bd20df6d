package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * An image and its size in pixels.
 */
public final class Texture {
    public BufferedImage image;
    public int width;
    public int height;

    public Texture(BufferedImage image) {
        this.image = image;
        // A null image throws here; TextureLoader catches that and returns null.
        this.width = image.getWidth();
        this.height = image.getHeight();
    }
}
