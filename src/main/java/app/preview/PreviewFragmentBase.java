package app.preview;

/**
 * Subclasses must handle visibility changes. PhotoPreviewFragment leaves its handler empty.
 */
public abstract class PreviewFragmentBase extends c.m.b.m {
    public abstract void onUserVisibilityChanged(boolean isVisibleToUser);
}
