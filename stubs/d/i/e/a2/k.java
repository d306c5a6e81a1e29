// Stand-in for the IronSource ads SDK (no network): a placement (shrunk name k; b is its name).
package d.i.e.a2;

public class k {

    public final String b;

    public k(String name) {
        this.b = name;
    }
}
