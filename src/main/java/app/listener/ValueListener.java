/*
 * Callback that receives one int value.
 */
package app.listener;

public interface ValueListener {
    void onValue(int i);
}
