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
import com.dordevo.Preview.Act_Preview;
import com.dordevo.R;

import java.io.File;
import java.util.Objects;

import pl.droidsonroids.gif.GifTextureView;

/**
 * Preview page for a single image. media.level picks the loader: 4 plays as an animated GIF, 8
 * renders as an SVG picture, and any other value goes through showImage.
 */
public class PhotoPreviewFragment extends PreviewFragmentBase {
    public Event media;

    /**
     * A nonzero value adds an extra transform in loadWithGlide, and 0 adds none.
     */
    public int rotation = 0;

    /**
     * Zero means not read yet. Both sizes are filled in lazily before any layout work that divides
     * them.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * Uses the real display metrics, so the size includes the system bars.
     */
    public final void readScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        i().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void  showImage (){
        if ( l() == null) return;


        // media.mime is used as the file path, so this suffix check runs on the path.
        if (media.mime.toLowerCase().endsWith(".webp")) {

            d.f.a.a.f.a_2 decoder = new d.f.a.a.f.a_2(
                    new d.f.a.a.e.a_2(media.mime));

            // When the decoder reports zero intrinsic width, the image goes to the generic loader
            // instead.
            if (decoder.getIntrinsicWidth() == 0) {
                loadWithGlide(media.mime);
            } else {
                // loop the animation forever
                decoder.n.i = 0;
                binding.gestureImage.setImageDrawable(decoder);
            }

        } else{
            loadWithGlide(media.mime);
        }

    }

    public GestureImageBinding binding;

    /**
     * The still image is hidden and the gesture frame shown before the source is handed to the GIF
     * view.
     */
    public void loadGif(){

        try {

            g.a.a.e_2 inputSource;
            if (!(media.mime.startsWith ("content://") || media.mime.startsWith ("file://")) )
                inputSource = new g.a.a.e_2.c_2(media.mime);
            else
                inputSource = new g.a.a.e_2.e_3(l().getContentResolver(), Uri.parse(media.mime));

            binding.gestureImage.setVisibility(View.GONE);
            binding.gestureFrame.setVisibility(View.VISIBLE);

            InputSourceCallback listener = new InputSourceCallback(
                    this, inputSource
            );
            c.p.b0.a_2.u(listener);

        } catch ( Exception | OutOfMemoryError err){
            showImage();
        }

    }

    public void loadMedia () {

        if ( screenWidth == 0 || screenHeight == 0 )
            readScreenSize ();

        if ( media.level == 4){

            loadGif();

        } else if( media.level == 8 ) {


            // The SVG load is skipped once i() reports it is destroyed.
            if ( !i().isDestroyed() ) {

                c.m.b.p activity = i();
                Objects.requireNonNull(activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                d.d.a.c_2.b(activity).s.d(activity)
                        .i(PictureDrawable.class)
                        .H(new SvgLayerListener())
                        .J(media.mime)
                        .G(binding.gestureImage);

            }

        } else {
            showImage();
        }


    }

    public  void loadWithGlide(String path){


        d.d.a.r.f_2 requestOptions = new d.d.a.r.f_2();
            // The cache key is the path, a timestamp and updatedAt, so a changed file gets a new
            // key. The timestamp is startTime when it is above 1, and otherwise the file's
            // lastModified. For example, path /a.jpg, startTime 0, lastModified 500 and updatedAt
            // 7 give "/a.jpg-500-7".
            String createKey = media.startTime > 1 ? String.valueOf(media.startTime) : String.valueOf ( new File(media.mime).lastModified() );
            createKey = new StringBuilder().append(media.mime).append ( "-" ).append(createKey).append ( "-" ).append (media.updatedAt).toString();

            d.d.a.s.b_2 k = new d.d.a.s.b_2(createKey);
        requestOptions = requestOptions.t(k)
                .i(d.d.a.n.b_2.PREFER_ARGB_8888)
                .q(d.d.a.g_2.NORMAL).f(d.d.a.n.s.k.c).h();




        // A nonzero rotation adds a transform and sets a second option value on the same request
        // options.
        if (this.rotation != 0) {
            requestOptions.v(new d.d.a.n.u.d.y (rotation));
            requestOptions.f(d.d.a.n.s.k.a);
        }

            d.d.a.c_2.e(l()).o(path)
               .B_2(requestOptions).H(new d.d.a.r.e_2<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, d.d.a.r.j.i<Drawable> target, d.d.a.n.a_2 dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean b(d.d.a.n.s.r e, Object model, d.d.a.r.j.i<Drawable> target, boolean isFirstResource) {
                if (i() != null && !i().isDestroyed())
                    i().isFinishing();
                return false;
            }
        }).G(binding.gestureImage);

    }

    /**
     * Inflates the layout and checks the required views in order. missingId always holds the id
     * being checked, so the exception names the first view that is absent.
     */
    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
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

                            // With initialize_fragment set to false, the bare view is returned
                            // with no media, no click listeners and no load.
                            if (this.s_2 != null && !this.s_2.getBoolean("initialize_fragment", true))
                                return  binding.rootView;

                            media = (Event) this.s_2.getSerializable("media");


                            binding.controlsRow.setOnClickListener(new NextPageClickListener(this));
                            binding.footerRow.setOnClickListener(new PreviousPageClickListener(this));
                            binding.gifView.setOnClickListener(new GifToggleClickListener(this));
                            binding.gestureImage.setOnClickListener(new ThumbToggleClickListener(this));

                            // The sizes must be known before resizeViews, which divides them.
                            if ( screenWidth == 0 || screenHeight == 0 )
                                readScreenSize ();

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
     * Clears the image request on gestureImage unless i() reports it is destroyed. Failures are
     * only printed.
     */
    @Override
    public void U() {
        super.U();

        if (!i().isDestroyed() ){
            try {
                if ( l() != null )
                    d.d.a.c_2.e(l()).m(binding.gestureImage);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }


    /**
     * The tap zones are one seventh of the width and one third of the height, using integer
     * division. For example, 1080x2400 gives 154x800.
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

    /**
     * Shows both tap zones only when tap_to_change is true. Its default of false hides them.
     */
    @Override
    public void f0() {
        super.f0();
        Context context = l();


        if  (new PrefsHelper(context).prefs.getBoolean("tap_to_change", false)){
            binding.footerRow.setVisibility(View.VISIBLE);
            binding.controlsRow.setVisibility(View.VISIBLE);
        } else {
            binding.footerRow.setVisibility(View.GONE);
            binding.controlsRow.setVisibility(View.GONE);
        }
    }


    /**
     * fullScreen is static on Act_Preview, so this flip is shared by every preview page.
     */
    public final void toggleFullscreen (){
        if ( i() != null ) {
            Act_Preview preview = ( Act_Preview ) i();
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

        // For GIFs, the gesture controller is reset and the GIF reloaded 50 ms later. The task is
        // posted to the current thread's looper.
        if ( media.level == 4 ){
            if (i() != null) {
                readScreenSize ();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.gestureFrame.getController().r();
                        loadGif();
                    }
                }, 50);
            }

        }  else {
            loadMedia();
        }

        // Sizes are reread after every configuration change, so the tap zones follow the new
        // orientation.
        readScreenSize ();
        resizeViews();
    }





}
