package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Global table of object types read from a binary stream; ObjectList resolves instance ids against
 * it.
 */
public final class ObjectTypes {
    private static Vector types = new Vector();

    static void clearTypes() {
        types.removeAllElements();
    }

    /**
     * Returns null for any index outside the table instead of throwing.
     */
    static ObjectType typeAt(int index) {
        if (index < 0 || index >= types.size()) {
            return null;
        }
        return (ObjectType) types.elementAt(index);
    }

    /**
     * Appends to the table without clearing it, so call clearTypes first to avoid duplicate
     * entries. Fields are read in a fixed order that must match the stream layout.
     */
    public static int loadTypes(DataInputStream input) throws IOException {
        int typeCount = input.readInt();
        System.out.println(new StringBuffer("TmpObjects = ").append(typeCount).toString());
        for (int i2 = 0; i2 < typeCount; i2++) {
            String lbl;
            String name;
            // strings are stored as a length followed by one byte per char
            int w = input.readInt();
            // A length of zero or below yields an empty name and reads no bytes.
            if (w > 0) {
                char[] tmp = new char[w];
                for (int k = 0; k < w; k++) {
                    // Each byte is widened to char directly, so negative bytes become chars in the
                    // U+FF80-U+FFFF range.
                    tmp[k] = (char) input.readByte();
                }
                name = new String(tmp);
            } else {
                name = "";
            }
            int len = input.readInt();
            if (len > 0) {
                char[] tmp = new char[len];
                for (int k2 = 0; k2 < len; k2++) {
                    tmp[k2] = (char) input.readByte();
                }
                lbl = new String(tmp);
            } else {
                lbl = "";
            }
            ObjectType type = new ObjectType();
            type.name = name;
            type.label = lbl;
            type.height = input.readInt();
            type.width = input.readInt();
            type.category = input.readByte();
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
