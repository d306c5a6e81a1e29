// Stand-in for the IronSource ads SDK (no network): a banner's size in dp (shrunk name w; a is the
// standard banner).
package d.i.e;

public class w {

    public static final w a = new w(320, 50);

    public final int width;
    public final int height;

    public w(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
