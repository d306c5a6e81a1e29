// Stand-in for Firebase Remote Config: the fetch step (shrunk name d_2) reads what the server
// stand-in (j.server) holds into the cache of fetched values. The stand-in does not throttle, so
// the minimum interval is not used.
package d.g.d.y.q;

import d.g.b.c.h.Continuation;
import d.g.b.c.h.Task;
import d.g.d.y.j;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements Continuation {

    private final l handler;

    public d_2(l handler, long minimumFetchIntervalInSeconds) {
        this.handler = handler;
    }

    @Override
    public Task then(Task cached) {
        Map<String, String> fetched = new HashMap<>(j.server);
        handler.g.put(fetched);
        return Task.forResult(fetched);
    }
}
