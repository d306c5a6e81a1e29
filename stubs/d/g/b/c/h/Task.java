// Stand-in for the tasks of Google Play services (used by the Remote Config stand-in): a result
// that arrives later, with the chaining calls the app makes under their shrunk names. Tasks here
// only succeed.
package d.g.b.c.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task {

    private boolean complete;
    private Object result;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public void setResult(Object value) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            result = value;
            complete = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }

    private void whenComplete(Executor executor, Runnable runnable) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(runnable));
                return;
            }
        }
        executor.execute(runnable);
    }

    /** Completes the returned task with the result of the task that the continuation hands back. */
    private static void forward(Task from, Task to) {
        from.whenComplete(Runnable::run, () -> to.setResult(from.result));
    }

    /** continueWithTask(executor, continuation) */
    public Task g(Executor executor, Continuation continuation) {
        Task next = new Task();
        whenComplete(executor, () -> forward(continuation.then(this), next));
        return next;
    }

    /** onSuccessTask(continuation), run on the main thread */
    public Task m(SuccessContinuation continuation) {
        return n(new Handler(Looper.getMainLooper())::post, continuation);
    }

    /** onSuccessTask(executor, continuation) */
    public Task n(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
        whenComplete(executor, () -> forward(continuation.then(result), next));
        return next;
    }

    /** addOnSuccessListener(activity, listener): called on the main thread unless the activity is gone. */
    public Task c(Activity activity, d_2 listener) {
        whenComplete(new Handler(Looper.getMainLooper())::post, () -> {
            if (!activity.isDestroyed()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
