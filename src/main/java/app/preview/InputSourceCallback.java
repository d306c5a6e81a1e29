package app.preview;

import app.listener.LoadCallback;

/**
 * When executed, hands the prepared GIF source to gifView. binding must already be set.
 */
public final class InputSourceCallback implements LoadCallback {
    public final PhotoPreviewFragment fragment;
    public final g.a.a.e_2 source;

    public InputSourceCallback(PhotoPreviewFragment fragment,  g.a.a.e_2 source){
        this.fragment = fragment;
        this.source = source;
    }
    @Override
    public final void execute() {
        fragment.binding.gifView.setInputSource(source);
    }
}
