// Stand-in for the IronSource ads SDK (no network): an event (shrunk name b_2), an id and its data.
package d.i.c;

import org.json.JSONObject;

public class b_2 {

    public final int id;
    public final JSONObject data;

    public b_2(int id, JSONObject data) {
        this.id = id;
        this.data = data;
    }
}
