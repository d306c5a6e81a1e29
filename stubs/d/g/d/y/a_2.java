// Stand-in for Firebase Remote Config: the step that ends fetch() once the values are fetched
// (shrunk name a_2).
package d.g.d.y;

import d.g.b.c.h.SuccessContinuation;
import d.g.b.c.h.Task;

public class a_2 implements SuccessContinuation {

    public static final a_2 a = new a_2();

    @Override
    public Task then(Object fetched) {
        return Task.forResult(null);
    }
}
