package app.preview;

import android.view.View;

import com.dordevo.Preview.Act_Preview;

/**
 * Shows the next item. The host from getActivity() must be an Act_Preview, or the cast throws.
 */
public final class NextPageClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment fragment;

    public NextPageClickListener(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
            ((Act_Preview)fragment.getActivity()).showNext();
    }

}
