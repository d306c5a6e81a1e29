/*
 * LoadCallback that puts a prepared GIF source on the fragment's gifView; loadGif builds the
 * source and passes this callback to AppHelper.runInBackground.
 */
package app.preview;

import app.listener.LoadCallback;

import pl.droidsonroids.gif.InputSource;

public final class InputSourceCallback implements LoadCallback {
    public final PhotoPreviewFragment fragment;
    public final InputSource source;

    public InputSourceCallback(PhotoPreviewFragment fragment,  InputSource source){
        this.fragment = fragment;
        this.source = source;
    }
    @Override
    public final void execute() {
        fragment.binding.gifView.setInputSource(source);
    }
}
