// Stand-in for the IronSource ads SDK (no network): an error (shrunk name c_2).
package d.i.e.z1;

public class c_2 {

    public final int code;
    public final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
