/*
 * Keeps one static, process-wide table of object types. loadTypes appends records read from a
 * stream, and typeAt resolves an ID by its position in the table, which is how
 * ObjectList.loadObjects finds each placed object's type. Because loading appends, clearTypes has
 * to run before a reload, or the new types receive indices after the old ones.
 */
package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectTypes {
    /**
     * The index in this vector is the type ID that object records refer to.
     */
    private static Vector types = new Vector();

    static void clearTypes() {
        types.removeAllElements();
    }

    static ObjectType typeAt(int index) {
        // Out-of-range IDs, negative ones included, return null instead of throwing, which lets
        // the caller log them and skip them.
        if (index < 0 || index >= types.size()) {
            return null;
        }
        return (ObjectType) types.elementAt(index);
    }

    public static int loadTypes(DataInputStream input) throws IOException {
        int typeCount = input.readInt();
        System.out.println(new StringBuffer("TmpObjects = ").append(typeCount).toString());
        for (int i = 0; i < typeCount; i++) {
            String label;
            String name;
            // strings are stored as a length followed by one byte per char
            int nameLength = input.readInt();
            // A zero or negative length produces an empty string and reads no bytes.
            if (nameLength > 0) {
                char[] tmp = new char[nameLength];
                for (int k = 0; k < nameLength; k++) {
                    tmp[k] = (char) input.readByte();
                }
                name = new String(tmp);
            } else {
                name = "";
            }
            int labelLength = input.readInt();
            if (labelLength > 0) {
                char[] tmp = new char[labelLength];
                for (int k = 0; k < labelLength; k++) {
                    tmp[k] = (char) input.readByte();
                }
                label = new String(tmp);
            } else {
                label = "";
            }
            ObjectType type = new ObjectType();
            type.name = name;
            type.label = label;
            // After the two strings, the fields follow a fixed order and width: layer is one byte,
            // scale is a float and the rest are ints. Reordering these reads would misalign every
            // later record in the stream.
            type.height = input.readInt();
            type.width = input.readInt();
            type.layer = input.readByte();
            type.points = input.readInt();
            type.lifetime = input.readInt();
            type.speed = input.readInt();
            type.spawnRate = input.readInt();
            type.cooldown = input.readInt();
            type.priority = input.readInt();
            type.scale = input.readFloat();
            type.maxCount = input.readInt();
            type.minCount = input.readInt();
            type.spawnWeight = input.readInt();
            types.addElement(type);
        }
        return 1;
    }
}
