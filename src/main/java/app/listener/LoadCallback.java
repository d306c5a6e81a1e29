package app.listener;

/**
 * Work that c.p.b0.a_2.u runs off the main thread.
 */
public interface LoadCallback {
    void execute();
}
