package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One level read from a stream: the object types, then the objects.
 */
public final class LevelData {
    public ObjectList objects = new ObjectList();

    public final void load(DataInputStream in) throws IOException {
        // Old types are cleared first, and types come before objects, which look their type up by
        // id.
        ObjectTypes.clearTypes();
        ObjectTypes.loadTypes(in);
        this.objects.loadObjects(in);
    }

    /**
     * Draws the objects whose type's layer lies in firstLayer..lastLayer and whose
     * priority lies in minPriority..maxPriority, in list order.
     */
    public final void draw(int firstLayer, int lastLayer, int minPriority, int maxPriority) {
        this.objects.draw(firstLayer, lastLayer, minPriority, maxPriority);
    }
}
