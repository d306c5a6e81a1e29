// Stand-in for the tasks of Google Play services: a step run with a task's result.
package d.g.b.c.h;

public interface SuccessContinuation {
    Task then(Object result);
}
