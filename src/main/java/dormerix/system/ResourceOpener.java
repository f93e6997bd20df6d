package dormerix.system;

import java.io.InputStream;

public final class ResourceOpener {
    /**
     * The class-path resource's stream, or null when there is none.
     */
    public static InputStream open(String path) {
        // A leading slash resolves the path from the class-path root, not this package.
        return ResourceOpener.class.getResourceAsStream(path);
    }
}
