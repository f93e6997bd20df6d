package dormerix.gameplay;

/**
 * One object type of the level, as ObjectTypes.loadTypes reads it.
 */
public final class ObjectType {
    public String name;
    public String label;
    public int height;
    public int width;
    public byte layer;
    public int points;
    public int lifetime;
    public int speed;
    public int spawnRate;
    public int cooldown;
    public int priority;
    /**
     * ObjectInstance.load multiplies width and height by this to size an object.
     */
    public float scale;
    public int maxCount;
    public int minCount;
    public int spawnWeight;
}
