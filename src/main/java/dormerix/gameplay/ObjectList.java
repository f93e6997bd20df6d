/*
 * Holds a level's placed object instances. loadObjects replaces the list from a stream whose IDs
 * index the table that ObjectTypes.loadTypes must already have filled. updateAll steps every
 * instance, and draw renders only those whose type layer and priority fall inside the requested
 * ranges.
 */
package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectList {
    /**
     * Instances are kept in load order, and both updateAll and draw walk them by index, so the
     * stream order is also the draw order.
     */
    private Vector objects = new Vector();

    public final int loadObjects(DataInputStream input) throws IOException {
        // Clearing first makes each load replace the previous set instead of appending to it.
        this.objects.removeAllElements();
        int count = input.readInt();
        int i = 0;
        while (i < count) {
            byte id = input.readByte();
            ObjectType type = ObjectTypes.typeAt(id);
            // An ID outside the loaded type table, negative byte values included, is only logged,
            // and no instance is added for it.
            if (type == null) {
                System.out.println(new StringBuffer("ERROR: Bad object ID (").append(id).append(")").toString());
            } else {
                ObjectInstance obj = new ObjectInstance();
                obj.load(input, id);
                this.objects.addElement(obj);
            }
            i++;
        }
        return 1;
    }

    public final void clear() {
        this.objects.removeAllElements();
    }

    public final void updateAll() {
        int count = this.objects.size();
        for (int i = 0; i < count; i++) {
            ObjectInstance obj = (ObjectInstance) this.objects.elementAt(i);
            obj.update();
        }
    }

    /**
     * Draws, in list order, each object whose type's layer and priority lie in the ranges given.
     */
    public final void draw(int firstLayer, int lastLayer, int minPriority, int maxPriority) {
        int count = this.objects.size();
        for (int i = 0; i < count; i++) {
            ObjectInstance obj = (ObjectInstance) this.objects.elementAt(i);
            if (obj.type.layer >= firstLayer && obj.type.layer <= lastLayer
                    && obj.type.priority >= minPriority && obj.type.priority <= maxPriority) {
                HudRenderer.drawObject(obj);
            }
        }
    }
}
