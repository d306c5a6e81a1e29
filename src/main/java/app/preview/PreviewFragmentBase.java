/*
 * Base for preview pages; each subclass must implement onUserVisibilityChanged.
 */
package app.preview;

public abstract class PreviewFragmentBase extends androidx.fragment.app.Fragment {
    public abstract void onUserVisibilityChanged(boolean isVisibleToUser);
}
