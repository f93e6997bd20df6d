package dormerix.graphics;

import dormerix.core.Log;
import dormerix.system.ResourceOpener;
import java.io.InputStream;
import java.util.Hashtable;
import javax.imageio.ImageIO;

/**
 * Loads PNG textures from the class path, cached by path.
 */
public final class TextureLoader {
    private static Hashtable cache = new Hashtable();

    /**
     * Returns null, and logs it, when the path is missing or is no image.
     */
    public static Texture load(String path) {
        Texture tex = (Texture) cache.get(path);
        if (tex != null) {
            return tex;
        }
        try {
            InputStream in = ResourceOpener.open(path);
            // A missing path makes ImageIO.read throw on the null stream, and a non-image yields
            // null; both end in the catch.
            tex = new Texture(ImageIO.read(in));
            in.close();
            // Only loaded textures are cached, so a failed path is retried and logged on every
            // call.
            cache.put(path, tex);
        } catch (Exception ex) {
            Log.write(16, new StringBuffer("Texture ").append(path).append(" not loaded").toString());
        }
        return tex;
    }

    public static void releaseAll() {
        cache.clear();
    }
}
