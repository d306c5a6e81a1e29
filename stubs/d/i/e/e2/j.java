// Stand-in for the IronSource ads SDK (no network): v(..) makes an event's data from the caller's
// three values (shrunk name j).
package d.i.e.e2;

import org.json.JSONException;
import org.json.JSONObject;

public class j {

    public static JSONObject v(boolean first, boolean programmatic, int adUnit) {
        JSONObject data = new JSONObject();
        try {
            data.put("first", first).put("programmatic", programmatic).put("adUnit", adUnit);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
