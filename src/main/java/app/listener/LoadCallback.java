/*
 * A single task with no input and no result, whose execute runs off the main thread.
 */
package app.listener;

/**
 * Work that c.p.b0.AppHelper.runInBackground runs off the main thread.
 */
public interface LoadCallback {
    void execute();
}
