/*
 * Builds its views from fragment_media_viewer, wires gesture and click listeners, and then
 * prepares a MediaPlayer asynchronously on media.path. onPrepared marks the player ready, fits the
 * surface, starts a background duration job and, if the page is visible, starts playback. The
 * prepared flag guards nearly every player call, and onDestroyView clears it just before release.
 * All timed UI work (the half-second progress loop and the seek-indicator hide) is posted on one
 * main-looper handler, and onDestroyView clears that handler. Settings are reread on each resume,
 * and visibility changes from the pager pause or resume playback.
 */
package app.preview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevo.R;

import app.data.Event;
import app.ui.PrefsHelper;

/**
 * Preview page for a video: plays media.path with Android's MediaPlayer on a SurfaceView. A tap
 * toggles the controls, a double tap seeks by 10 seconds on the sides and toggles playback in the
 * middle; with allow_videogesture on, vertical drags on the left and right thirds change
 * brightness and volume.
 */
public class MediaViewer extends PreviewFragmentBase implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    /** The views of fragment_media_viewer. */
    public static final class Binding {
        public final RelativeLayout rootView;
        public final SurfaceView surface;
        public final View touchLayer;
        public final LinearLayout gestureZones;
        public final View leftZone;
        public final View rightZone;
        public final TextView rewindIndicator;
        public final TextView forwardIndicator;
        public final TextView playCenter;
        public final LinearLayout controls;
        public final TextView playButton;
        public final TextView positionText;
        public final ProgressBar progress;
        public final TextView durationText;

        public Binding(View view) {
            rootView = (RelativeLayout) view;
            surface = view.findViewById(R.id.video_surface);
            touchLayer = view.findViewById(R.id.touch_layer);
            gestureZones = view.findViewById(R.id.gesture_zones);
            leftZone = view.findViewById(R.id.left_zone);
            rightZone = view.findViewById(R.id.right_zone);
            rewindIndicator = view.findViewById(R.id.rewind_indicator);
            forwardIndicator = view.findViewById(R.id.forward_indicator);
            playCenter = view.findViewById(R.id.btn_play_center);
            controls = view.findViewById(R.id.ly_controls);
            playButton = view.findViewById(R.id.btn_play);
            positionText = view.findViewById(R.id.txt_position);
            progress = view.findViewById(R.id.video_progress);
            durationText = view.findViewById(R.id.txt_duration);
        }
    }

    public Binding binding;
    public Event media;
    public MediaPlayer player;
    /**
     * Set true only in onPrepared and false just before release. Seek, toggle and the progress
     * loop check it so they never touch a player that is unprepared or released.
     */
    public boolean prepared = false;
    /**
     * Recorded even before preparation finishes, so onPrepared can start the page the user is
     * already looking at.
     */
    public boolean visible = false;
    /**
     * Refreshed from tap_to_change on every resume.
     */
    public boolean tapToChange = false;
    /**
     * Whole seconds; the progress bar's maximum and the duration text come from it in
     * showDuration, and it stays 0 until something sets it.
     */
    public int durationSeconds = 0;
    /**
     * Bound to the main looper, so both runnables below run on the UI thread where views may be
     * changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Moves the progress along every half second while the video plays. */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                // Milliseconds become whole seconds to match the bar's maximum, e.g. 12750 ms
                // shows as 12.
                updateProgress(player.getCurrentPosition() / 1000);
                // The loop reposts itself only while playing, so a pause or the end of the video
                // stops it. startPlayback posts it again.
                if (player.isPlaying())
                    handler.postDelayed(this, 500);
            }
        }
    };

    public final Runnable hideIndicators = new Runnable() {
        @Override
        public void run() {
            binding.rewindIndicator.setVisibility(View.GONE);
            binding.forwardIndicator.setVisibility(View.GONE);
        }
    };

    /**
     * With initialize_fragment set to false, the bare view is returned with no media, no
     * listeners and no player.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_media_viewer, container, false));
        // A missing flag counts as true, so only an explicit false skips setup.
        if (getArguments() != null && !getArguments().getBoolean("initialize_fragment", true))
            return binding.rootView;
        // Null arguments skip the check above but fail here, so the page must always get a "media"
        // extra.
        media = (Event) getArguments().getSerializable("media");

        Context context = getContext();
        binding.touchLayer.setOnTouchListener(new ConsumingTouchListener(new GestureDetector(context, new ViewerTapListener(this))));
        binding.leftZone.setOnTouchListener(new DetectorTouchListener(new GestureDetector(context, new ScrollLeftGestureListener(this))));
        binding.rightZone.setOnTouchListener(new DetectorForwardTouchListener(new GestureDetector(context, new ScrollRightGestureListener(this))));
        binding.controls.setOnClickListener(new ZoomFitClickListener(this));
        binding.playCenter.setOnClickListener(new ZoomResetClickListener(this));
        binding.playButton.setOnClickListener(new ZoomResetTapListener(this));
        // The callback is added before the player exists. surfaceCreated only fires once the view
        // is attached, which is after this method has assigned the player.
        binding.surface.getHolder().addCallback(this);

        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(media.path);
            // prepareAsync returns at once and onPrepared follows later. If setDataSource throws,
            // the error is only printed, prepared stays false, and every guarded control does
            // nothing.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.rootView;
    }

    /** Settings are read again each time the page resumes, so a change in Settings applies. */
    @Override
    public void onResume() {
        super.onResume();
        PrefsHelper prefs = new PrefsHelper(getContext());
        tapToChange = prefs.prefs.getBoolean("tap_to_change", false);
        // allow_videogesture defaults to true, matching the default shown in Settings.
        binding.gestureZones.setVisibility(prefs.prefs.getBoolean("allow_videogesture", true) ? View.VISIBLE : View.GONE);
        // player is null when initialize_fragment was false.
        if (player != null)
            player.setLooping(prefs.prefs.getBoolean("loopvideo", false));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (prepared && player.isPlaying())
            player.pause();
        // Relabels the buttons, since a pause done here raises no callback.
        showPlayState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued progress or indicator runnable so none runs after the views and the
        // player are gone.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            binding.surface.getHolder().removeCallback(this);
            // Cleared before release so a guarded call that arrives late skips the released
            // player.
            prepared = false;
            player.release();
        }
    }

    /** The page that becomes visible starts playing when playvideo_auto is on; one that leaves pauses. */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        // Stored before the prepared check so onPrepared can use it later.
        visible = isVisibleToUser;
        if (!prepared)
            return;
        if (!isVisibleToUser && player.isPlaying())
            player.pause();
        else if (isVisibleToUser && !player.isPlaying() && PrefsHelper.getBooleanPref(getContext(), "playvideo_auto", true))
            startPlayback();
        showPlayState();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // fitVideo returns without change if the page has not been measured yet, leaving the
        // surface at its layout size.
        fitVideo();
        // DurationCallback gets this page and runs on a pool thread through runInBackground,
        // keeping that work off the UI thread.
        c.p.b0.AppHelper.runInBackground(new DurationCallback(this));
        if (visible && PrefsHelper.getBooleanPref(getContext(), "playvideo_auto", true))
            startPlayback();
        showPlayState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the label needs updating; progressTask already stops itself once isPlaying turns
        // false.
        showPlayState();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player renders nothing until it has this holder as its display.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Sizes the surface to the video's aspect ratio inside the page. */
    public void fitVideo() {
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || binding.rootView.getWidth() == 0)
            return;
        // Uses the smaller fit so the whole frame shows. For a 1080x1920 page and a 1920x1080
        // video, min(0.5625, 1.78) = 0.5625 gives a 1080x607 surface.
        float scale = Math.min((float) binding.rootView.getWidth() / videoWidth, (float) binding.rootView.getHeight() / videoHeight);
        ViewGroup.LayoutParams params = binding.surface.getLayoutParams();
        params.width = (int) (videoWidth * scale);
        params.height = (int) (videoHeight * scale);
        binding.surface.setLayoutParams(params);
    }

    /**
     * Does not check prepared; every caller checks it first.
     */
    public void startPlayback() {
        player.start();
        handler.post(progressTask);
    }

    public void togglePlayback() {
        if (!prepared)
            return;
        if (player.isPlaying())
            player.pause();
        else
            startPlayback();
        showPlayState();
    }

    public void showPlayState() {
        // The label names the action a tap would take, so it reads pause while playing.
        int text = prepared && player.isPlaying() ? R.string.preview_pause : R.string.preview_play;
        binding.playButton.setText(text);
        binding.playCenter.setText(text);
    }

    public void toggleControls() {
        // The bottom controls and the center button always share one visibility.
        int visibility = binding.controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.controls.setVisibility(visibility);
        binding.playCenter.setVisibility(visibility);
    }

    /** Seeks 10 seconds forward or back, kept within the video. */
    public void seek(boolean forward) {
        if (!prepared)
            return;
        int position = player.getCurrentPosition() + (forward ? 10000 : -10000);
        // Clamped to [0, duration]. At 5000 ms a back seek gives -5000, which becomes 0; a forward
        // seek near the end stops at the duration.
        position = Math.max(0, Math.min(position, player.getDuration()));
        player.seekTo(position);
        // Updated here because progressTask does not run while paused.
        updateProgress(position / 1000);
    }

    public void showSeekIndicator(View indicator) {
        indicator.setVisibility(View.VISIBLE);
        // Removing the earlier hide means rapid double taps keep the indicator up for 600 ms after
        // the last one.
        handler.removeCallbacks(hideIndicators);
        handler.postDelayed(hideIndicators, 600);
    }

    /**
     * 0 for the left zone, 1 for the right zone, 2 for the middle. A double tap uses thirds of the
     * width, a single tap the same one-seventh side zones as the photo page.
     */
    public int getTapZone(MotionEvent e, boolean doubleTap) {
        int width = binding.rootView.getWidth();
        // On a 1080 px page, a double tap uses 360 px sides (left below 360, right above 720) and
        // a single tap uses 154 px sides.
        int zone = doubleTap ? width / 3 : width / 7;
        if (e.getX() < zone)
            return 0;
        if (e.getX() > width - zone)
            return 1;
        return 2;
    }

    /** Steps the window brightness by a tenth, between 0.01 and 1. */
    public void changeBrightness(boolean up) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // A negative value means the window follows the system brightness, so the first step
        // starts from 0.5.
        float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // For example, 0.05 stepped down gives -0.05 and is clamped to 0.01, so the screen never
        // goes fully dark.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + (up ? 0.1f : -0.1f)));
        getActivity().getWindow().setAttributes(params);
    }

    /** Steps the media volume by one. */
    public void changeVolume(boolean up) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 changes the volume without showing the system volume panel.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
    }

    public void showDuration() {
        // The maximum is in seconds, the same unit updateProgress uses.
        binding.progress.setMax(durationSeconds);
        binding.durationText.setText(PrefsHelper.formatDuration(durationSeconds * 1000L));
    }

    public void updateProgress(int seconds) {
        binding.progress.setProgress(seconds);
        // Converted back to milliseconds as a long before formatting.
        binding.positionText.setText(PrefsHelper.formatDuration(seconds * 1000L));
    }
}
