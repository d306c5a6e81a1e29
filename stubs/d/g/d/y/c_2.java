// Stand-in for Firebase Remote Config: the step of fetchAndActivate() between the fetch and the
// activation (shrunk name c_2).
package d.g.d.y;

import d.g.b.c.h.SuccessContinuation;
import d.g.b.c.h.Task;

public class c_2 implements SuccessContinuation {

    public static final c_2 a = new c_2();

    @Override
    public Task then(Object fetched) {
        return Task.forResult(null);
    }
}
