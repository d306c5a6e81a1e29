// Stand-in for Firebase Remote Config: the fetch step (shrunk name d_2) reads what the server
// stand-in (j.server) holds into the cache of fetched values. The stand-in does not throttle, so
// the minimum interval is not used.
package d.g.d.y.q;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import d.g.d.y.j;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements Continuation<Object, Task<Object>> {

    private final l handler;

    public d_2(l handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
    }

    @Override
    public Task<Object> then(Task<Object> cached) {
        Map<String, String> fetched = new HashMap<>(j.server);
        handler.g.put(fetched);
        return Tasks.forResult(fetched);
    }
}
