/*
 * Shows the viewer's duration and sets its progress to 0; DurationCallback posts this to the UI
 * thread.
 */
package app.preview;

public class PageResetTask implements Runnable {
    public final MediaViewer viewer;

    public PageResetTask(MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void run() {
        viewer.showDuration();
        viewer.updateProgress(0);
        
    }
}
