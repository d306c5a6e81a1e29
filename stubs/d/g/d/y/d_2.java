// Stand-in for Firebase Remote Config: activation (shrunk name d_2) makes the last fetched values
// the ones the config answers with.
package d.g.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d_2 implements SuccessContinuation<Object, Object> {

    private final j config;

    public d_2(j config) {
        this.config = config;
    }

    @Override
    public Task<Object> then(Object unused) {
        synchronized (config.active) {
            config.active.clear();
            config.active.putAll(config.f.g.values());
        }
        // Always gives true in this stub, even when nothing new was fetched, whereas Remote
        // Config's activate gives false when the fetched values are already active.
        return Tasks.forResult(true);
    }
}
