/*
 * Stores one item's offset, rotation and separate x and y scale, plus a grid row and column that
 * start at -1, for an owner object.
 */
package collage.model;

public class ItemGeometry {
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float scaleX;
    public float scaleY;

    public int row = -1;
    public int column = -1;

    /**
     * Declares no methods; it only marks which objects can own a geometry.
     */
    public interface ItemOwner {
    }

    public ItemOwner item;

    public ItemGeometry(ItemOwner myItem) {
        this.item = myItem;
    }
}
