// Stand-in for Firebase Remote Config (shrunk name j), with no server and no network: a fetch reads
// the values that a run or test has put into `server`, activation makes the fetched values the ones
// the getters answer with ("" / false / 0 for a key without one). Its steps run on the main looper.
package d.g.d.y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.d.y.q.l;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class j {

    /** What the server would answer: a run or test puts keys and values here before a fetch. */
    public static final Map<String, String> server = new ConcurrentHashMap<>();

    /** The executor of the config's own steps (the main looper). */
    public final Executor b = new Handler(Looper.getMainLooper())::post;
    /** The fetch handler. */
    public final l f;

    final Map<String, String> active = new HashMap<>();

    public j(Context context) {
        f = new l(context, b);
    }

    /** getBoolean(key) */
    public boolean a(String key) {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes" or
        // "on" read as false here, while Remote Config's getBoolean reads those values as true.
        return Boolean.parseBoolean(c(key).trim());
    }

    /** getLong(key) */
    public long b(String key) {
        try {
            return Long.parseLong(c(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** getString(key) */
    public String c(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
