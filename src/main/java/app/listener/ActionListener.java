/*
 * Callback with no arguments for a single action.
 */
package app.listener;

public interface ActionListener {
    void onAction();
}
