// Stand-in for Firebase Remote Config: the step that ends fetch() once the values are fetched
// (shrunk name a_2).
package d.g.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 implements SuccessContinuation<Object, Object> {

    public static final a_2 a = new a_2();

    @Override
    public Task<Object> then(Object fetched) {
        return Tasks.forResult(null);
    }
}
