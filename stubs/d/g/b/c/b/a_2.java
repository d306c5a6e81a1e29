// Stand-in for the tasks of Google Play services: b(executor, callable) runs the callable on the
// executor and completes the returned task with its result (Tasks.call).
package d.g.b.c.b;

import d.g.b.c.h.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class a_2 {

    public static Task b(Executor executor, Callable<?> callable) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return task;
    }
}
