// Stand-in for Firebase Remote Config: the fetched values, not yet active.
package d.g.d.y.q;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {

    private final Map<String, String> fetched = new HashMap<>();

    /** The cached values, as a completed task. */
    public Task<Object> b() {
        return Tasks.forResult(values());
    }

    public synchronized Map<String, String> values() {
        return new HashMap<>(fetched);
    }

    synchronized void put(Map<String, String> values) {
        fetched.clear();
        fetched.putAll(values);
    }
}
