// Stand-in for the tasks of Google Play services: the success listener (shrunk name d_2).
package d.g.b.c.h;

public interface d_2 {
    void onSuccess(Object result);
}
