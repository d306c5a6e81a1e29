// Stand-in for Firebase Remote Config: the step of fetchAndActivate() between the fetch and the
// activation (shrunk name c_2).
package d.g.d.y;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 implements SuccessContinuation<Object, Object> {

    public static final c_2 a = new c_2();

    @Override
    public Task<Object> then(Object fetched) {
        return Tasks.forResult(null);
    }
}
