/*
 * Preview page for a single image, set up in onCreateView. That method binds the views by id,
 * reads the Event from the arguments, attaches the next, previous and full-screen click handlers,
 * sizes the page rows from the real screen size and starts the load. A GIF's InputSource is set
 * from a background callback. A WebP file becomes an animated drawable when it decodes. Anything
 * else loads through Glide with a cache key built from path, timestamp and size. Configuration
 * changes reload the item and resize the rows, and onResume shows or hides the rows from the
 * tap_to_change preference.
 */
package app.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.data.Event;
import app.gallery.databinding.GestureImageBinding;
import app.svg.SvgLayerListener;
import app.ui.PrefsHelper;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.dordevo.Preview.Act_Preview;
import com.dordevo.R;
import com.github.penfeizhou.animation.loader.FileLoader;
import com.github.penfeizhou.animation.webp.WebPDrawable;

import java.io.File;
import java.util.Objects;

import pl.droidsonroids.gif.GifTextureView;
import pl.droidsonroids.gif.InputSource;

/**
 * Preview page for a single image. media.mediaType picks the loader: 4 plays as an animated GIF, 8
 * renders as an SVG picture, and any other value goes through showImage.
 */
public class PhotoPreviewFragment extends PreviewFragmentBase {
    /**
     * Item shown on this page, read from the media argument in onCreateView; it stays null until
     * then, and onConfigurationChanged checks for that.
     */
    public Event media;

    /**
     * Degrees handed to Glide's Rotate transform; at 0 no rotation transform is added.
     */
    public int rotation = 0;

    /**
     * Real display size in pixels; 0 means it has not been read yet, and loadMedia and
     * onCreateView check for that before reading.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * getRealMetrics reports the full display size, including the system bar areas, and
     * getActivity() must be non-null when this runs.
     */
    public final void readScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Used for items that are neither GIF nor SVG, and as the fallback when loadGif throws.
     */
    public void  showImage (){
        if ( getContext() == null) return;


        // The extension check ignores case, so "a.WEBP" also takes this branch.
        if (media.path.toLowerCase().endsWith(".webp")) {

            WebPDrawable decoder = new WebPDrawable(
                    new FileLoader(media.path));

            // An intrinsic width of 0 sends the file to Glide instead of showing the WebP
            // drawable.
            if (decoder.getIntrinsicWidth() == 0) {
                loadWithGlide(media.path);
            } else {
                // loop the animation forever
                decoder.setLoopLimit(0);
                binding.gestureImage.setImageDrawable(decoder);
            }

        } else{
            loadWithGlide(media.path);
        }

    }

    /**
     * Set only once every view is found in onCreateView; the methods below use it without a null
     * check, so they must not run before that.
     */
    public GestureImageBinding binding;

    public void loadGif(){

        try {

            InputSource inputSource;
            if (!(media.path.startsWith ("content://") || media.path.startsWith ("file://")) )
                inputSource = new InputSource.FileSource(media.path);
            else
                inputSource = new InputSource.UriSource(getContext().getContentResolver(), Uri.parse(media.path));

            // The still image view is hidden and the GIF frame shown before the source is set.
            binding.gestureImage.setVisibility(View.GONE);
            binding.gestureFrame.setVisibility(View.VISIBLE);

            InputSourceCallback listener = new InputSourceCallback(
                    this, inputSource
            );
            // InputSourceCallback sets the source on gifView once AppHelper runs it.
            c.p.b0.AppHelper.runInBackground(listener);

        } catch ( Exception | OutOfMemoryError err){
            showImage();
        }

    }

    public void loadMedia () {

        // The screen size is read lazily, only when a dimension is still 0.
        if ( screenWidth == 0 || screenHeight == 0 )
            readScreenSize ();

        if ( media.mediaType == 4){

            loadGif();

        } else if( media.mediaType == 8 ) {


            // The SVG load is skipped once getActivity() reports it is destroyed.
            if ( !getActivity().isDestroyed() ) {

                androidx.fragment.app.FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.get(activity).getRequestManagerRetriever().get(activity)
                        .as(PictureDrawable.class)
                        .listener(new SvgLayerListener())
                        .load(media.path)
                        .into(binding.gestureImage);

            }

        } else {
            showImage();
        }


    }

    public  void loadWithGlide(String path){


        RequestOptions requestOptions = new RequestOptions();
            // The cache key is the path, a timestamp and size, so a changed file gets a new
            // key. The timestamp is date when it is above 1, and otherwise the file's
            // lastModified. For example, path /a.jpg, date 0, lastModified 500 and size
            // 7 give "/a.jpg-500-7".
            String createKey = media.date > 1 ? String.valueOf(media.date) : String.valueOf ( new File(media.path).lastModified() );
            createKey = new StringBuilder().append(media.path).append ( "-" ).append(createKey).append ( "-" ).append (media.size).toString();

            ObjectKey k = new ObjectKey(createKey);
        // ARGB_8888 keeps full colour, DATA caches only the original source data on disk, and
        // fitCenter scales the image to fit inside the view.
        requestOptions = requestOptions.signature(k)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter();




        // With a rotation, ALL also caches the transformed result on disk alongside the source
        // data.
        if (this.rotation != 0) {
            requestOptions.transform(new Rotate (rotation));
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        }

            // Both listener callbacks return false, so Glide still delivers the image, or the
            // failure, to the target itself.
            Glide.with(getContext()).load(path)
               .apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (getActivity() != null && !getActivity().isDestroyed())
                    getActivity().isFinishing();
                return false;
            }
        }).into(binding.gestureImage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        // Each required view is looked up in turn, and missingId holds the id being checked, so
        // the NullPointerException at the end names the first view that is missing.
        int missingId = R.id.gif_texture_view;
        GifTextureView gifView = (GifTextureView) view.findViewById(R.id.gif_texture_view);
        if (gifView != null) {
            missingId = R.id.media_gif;
            GestureFrameLayout gestureFrame = (GestureFrameLayout) view.findViewById(R.id.media_gif);
            if (gestureFrame != null) {
                missingId = R.id.media_thumb;
                GestureImageView gestureImage = (GestureImageView) view.findViewById(R.id.media_thumb);
                if (gestureImage != null) {
                    missingId = R.id.next_page;
                    LinearLayout nextPage = (LinearLayout) view.findViewById(R.id.next_page);
                    if (nextPage != null) {
                        missingId = R.id.previous_page;
                        LinearLayout previousPage = (LinearLayout) view.findViewById(R.id.previous_page);
                        if (previousPage != null) {
                            binding = new GestureImageBinding((RelativeLayout) view, gifView, gestureFrame, gestureImage, nextPage, previousPage);

                            // When the arguments set initialize_fragment to false, the bound views
                            // are returned with no media read, no listeners set and nothing
                            // loaded.
                            if (this.getArguments() != null && !this.getArguments().getBoolean("initialize_fragment", true))
                                return  binding.rootView;

                            media = (Event) this.getArguments().getSerializable("media");


                            // controlsRow moves to the next item and footerRow to the previous
                            // one; a tap on either image view toggles full screen.
                            binding.controlsRow.setOnClickListener(new NextPageClickListener(this));
                            binding.footerRow.setOnClickListener(new PreviousPageClickListener(this));
                            binding.gifView.setOnClickListener(new GifToggleClickListener(this));
                            binding.gestureImage.setOnClickListener(new ThumbToggleClickListener(this));

                            if ( screenWidth == 0 || screenHeight == 0 )
                                readScreenSize ();

                            // The size must be known before resizeViews, which divides it.
                            resizeViews();

                            loadMedia();


                            return binding.rootView;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the image request on gestureImage unless getActivity() reports it is destroyed.
     * Failures are only printed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!getActivity().isDestroyed() ){
            try {
                if ( getContext() != null )
                    Glide.with(getContext()).clear(binding.gestureImage);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }


    /**
     * Each page row is one seventh of the screen width and one third of its height; a 1080 x 2400
     * screen gives 154 x 800 pixels after integer division.
     */
    public final void resizeViews (){

        binding.controlsRow.getLayoutParams().width = screenWidth / 7;
        binding.controlsRow.getLayoutParams().height = screenHeight / 3 ;
        binding.footerRow.getLayoutParams().width = screenWidth / 7;
        binding.footerRow.getLayoutParams().height = screenHeight / 3;
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();


        // The tap_to_change preference defaults to false and is read on every resume, so a change
        // made while the page was paused takes effect when it returns.
        if  (new PrefsHelper(context).prefs.getBoolean("tap_to_change", false)){
            binding.footerRow.setVisibility(View.VISIBLE);
            binding.controlsRow.setVisibility(View.VISIBLE);
        } else {
            binding.footerRow.setVisibility(View.GONE);
            binding.controlsRow.setVisibility(View.GONE);
        }
    }


    /**
     * Flips the shared static Act_Preview.fullScreen, then asks the activity to apply it and
     * refresh its controls; the host must be an Act_Preview, or the cast throws.
     */
    public final void toggleFullscreen (){
        if ( getActivity() != null ) {
            Act_Preview preview = ( Act_Preview ) getActivity();
            Act_Preview.fullScreen ^= true;
            preview.applyFullScreen();
            preview.updateControls();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (media == null)
            return;

        // A GIF reloads after a 50 ms delay, once the gesture frame's state is reset; other types
        // reload at once through loadMedia.
        if ( media.mediaType == 4 ){
            if (getActivity() != null) {
                readScreenSize ();
                // new Handler() binds to the calling thread's looper; configuration callbacks
                // arrive on the main thread, so the delayed reload runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.gestureFrame.getController().resetState();
                        loadGif();
                    }
                }, 50);
            }

        }  else {
            loadMedia();
        }

        // Runs for every type, after the reload is started or scheduled, so the page rows match
        // the new display size.
        readScreenSize ();
        resizeViews();
    }





}
