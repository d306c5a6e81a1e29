// Stand-in for Firebase Remote Config: the fetched values, not yet active.
package d.g.d.y.q;

import d.g.b.c.h.Task;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {

    private final Map<String, String> fetched = new HashMap<>();

    /** The cached values, as a completed task. */
    public Task b() {
        return Task.forResult(values());
    }

    public synchronized Map<String, String> values() {
        return new HashMap<>(fetched);
    }

    synchronized void put(Map<String, String> values) {
        fetched.clear();
        fetched.putAll(values);
    }
}
