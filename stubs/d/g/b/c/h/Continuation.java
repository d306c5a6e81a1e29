// Stand-in for the tasks of Google Play services: a step run once a task completes.
package d.g.b.c.h;

public interface Continuation {
    Task then(Task task);
}
