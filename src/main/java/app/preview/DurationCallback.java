/*
 * LoadCallback that stores the player's duration in seconds on the viewer, then posts a
 * PageResetTask to the UI thread to show the duration and reset progress to zero.
 */
package app.preview;

import app.listener.LoadCallback;

public final class DurationCallback implements LoadCallback {
    public final MediaViewer viewer;

    public DurationCallback(final MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void execute() {
        viewer.durationSeconds =  Math.round( viewer.player.getDuration() / 1000L);
        // The display reset is posted only while getActivity() is non-null.
        if (viewer.getActivity() != null)
            viewer.getActivity().runOnUiThread(new PageResetTask(viewer));
    }

}
