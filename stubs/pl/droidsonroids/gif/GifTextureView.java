/*
 * Stand-in for android-gif-drawable's GifTextureView (pl.droidsonroids.gif). The real view draws
 * through native code and a TextureView, neither of which works under Robolectric (the app's host
 * here). This one is an ImageView: setInputSource reads the GIF, decodes its frames with Glide's
 * GIF decoder (StandardGifDecoder) and shows them one after another, each for its own delay,
 * looping, while the view is attached.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;

public class GifTextureView extends ImageView {
    /** The decoder of the source last set; a frame loop of an earlier source stops when it sees another. */
    private volatile StandardGifDecoder decoder;

    public GifTextureView(Context context) {
        super(context);
    }

    public GifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads and decodes the source on the calling thread (any thread); the frames show on the main thread. */
    public void setInputSource(InputSource inputSource) {
        decoder = null;
        if (inputSource == null) return;
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(Glide.get(getContext()).getBitmapPool()));
        try {
            if (gif.read(inputSource.read()) != GifDecoder.STATUS_OK || gif.getFrameCount() == 0)
                throw new IOException("Not a GIF: " + inputSource);
        } catch (IOException e) {
            Log.w("GifTextureView", "Cannot decode " + inputSource, e);
            return;
        }
        decoder = gif;
        post(new Runnable() {
            @Override
            public void run() {
                if (decoder != gif) return;
                gif.advance();
                setImageBitmap(gif.getNextFrame());
                postDelayed(this, gif.getNextDelay());
            }
        });
    }
}
