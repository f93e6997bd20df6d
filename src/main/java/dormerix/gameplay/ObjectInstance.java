package dormerix.gameplay;

import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One object of the level, drawn from a texture named after its type, whole or as a sprite sheet.
 */
public final class ObjectInstance {
    public ObjectType type;
    public float x;
    public float y;
    public float width;
    public float height;
    /** 0 none, 1 horizontal flip, 2 vertical flip, 3 both. */
    public int flip;
    public int columns;
    public int rows;
    public int frameCount;
    public int frameIndex = 0;
    public Texture[] textures = new Texture[1];

    /**
     * Reads the record that follows the id byte, in this order: x and y as floats, then flip,
     * columns and rows as ints.
     */
    public final void load(DataInputStream input, int id) throws IOException {
        // The types must already be read; LevelData.load reads them before the objects.
        this.type = ObjectTypes.typeAt(id);
        this.x = input.readFloat();
        this.y = input.readFloat();
        this.flip = input.readInt();
        this.columns = input.readInt();
        this.rows = input.readInt();
        // 4 columns and 2 rows give 8 frames; 0 in either gives 0.
        this.frameCount = this.columns * this.rows;
        this.width = this.type.width * this.type.scale;
        this.height = this.type.height * this.type.scale;
        // Textures are cached by path, so objects of one type share one texture.
        this.textures[0] = TextureLoader.load(new StringBuffer("/gameplay/").append(this.type.name).append(".png").toString());
    }

    public final void update() {
        // This also keeps the modulo from running when frameCount is 0.
        if (this.frameCount > 1) {
            this.frameIndex = (this.frameIndex + 1) % this.frameCount;
        }
    }
}
