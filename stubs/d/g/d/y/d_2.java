// Stand-in for Firebase Remote Config: activation (shrunk name d_2) makes the last fetched values
// the ones the config answers with.
package d.g.d.y;

import d.g.b.c.h.SuccessContinuation;
import d.g.b.c.h.Task;

public class d_2 implements SuccessContinuation {

    private final j config;

    public d_2(j config) {
        this.config = config;
    }

    @Override
    public Task then(Object unused) {
        synchronized (config.active) {
            config.active.clear();
            config.active.putAll(config.f.g.values());
        }
        return Task.forResult(true);
    }
}
