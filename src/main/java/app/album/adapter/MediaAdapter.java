/*
 * Runs an album grid in which title rows and square media tiles share one list of Event items, and
 * lets the user pick tiles. getItemViewType picks the holder type, which onCreateViewHolder
 * inflates and onBindViewHolder fills. The two holder classes and the adapter share the items list
 * and selectedCount, so every tap, long press or select-all call changes flags and the count
 * together, then calls updateSelectionText and a notify method. That keeps the activity's
 * selection bar and the check icons in step with the data. A plain tap opens a preview only when
 * nothing is picked.
 */
package app.album.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.Activity.Act_AlbumMedia;
import com.dordevo.Preview.Act_Preview;
import com.dordevo.R;
import com.dordevo.Utility.View_SquareImage;

import app.ads.AnalyticsEvents;
import app.ads.InterstitialManager;
import app.data.Event;
import app.gallery.databinding.SquareImageItemBinding;
import app.gallery.databinding.TitleSubtitleBinding;
import app.listener.SelectionListener;
import app.svg.SvgLayerListener;
import app.ui.PrefsHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows a flat list of Event rows: title rows (isHeader true) and media tiles. On tiles,
 * isChecked marks a picked item, and selectedCount counts them; above zero the adapter is in
 * selection mode.
 */
public class MediaAdapter extends RecyclerView.Adapter {

    /**
     * The activity supplies the layout inflater, starts the preview screen and scopes every Glide
     * request.
     */
    public Activity activity;
    public ArrayList<Event> items = new ArrayList<>();
    /**
     * Kept equal to the number of tiles whose isChecked is true, through onClick, onLongClick and
     * setAllSelected; updateSelectionText raises any negative value back to 0.
     */
    public int selectedCount = 0;
    /**
     * updateSelectionText casts this to Act_AlbumMedia, so a non-null listener must be that
     * activity.
     */
    public SelectionListener listener;

    public MediaAdapter(Activity activity, SelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onCreateViewHolder and onBindViewHolder depend on this mapping: type 1 inflates a media
     * tile, and onBindViewHolder casts title rows to TitleHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: title row, 1: media item
        return items.get(position).isHeader ? 0 : 1;
    }

    /**
     * The same TextView serves as both the row root and subtitleText, so setting subtitleText in
     * onBindViewHolder writes the row's only text.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleSubtitleBinding binding;

        public TitleHolder(TitleSubtitleBinding binding) {
            super(binding.titleText);
            this.binding = binding;
        }

    }

    /**
     * Click and long-click listeners sit on squareImage rather than the root, so only the
     * thumbnail area reacts to touch.
     */
    public class MediaHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public SquareImageItemBinding binding;

        public MediaHolder(SquareImageItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            this.binding.squareImage.setOnClickListener(this);
            this.binding.squareImage.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a change is
                // pending; items.get(-1) then throws, the catch logs it, and the tap does nothing.
                int position = getAdapterPosition();
                Event event = items.get(position);
                //managing selection list
                if (selectedCount > 0) {
                    //list is not empty
                    if (!event.isChecked) {
                        //item is not selected yet
                        items.get(position).isChecked = true;
                        // Rebinding this one row makes onBindViewHolder show the check icon for
                        // the new flag.
                        MediaAdapter.this.notifyItemChanged(position);
                        // Example: with 2 tiles picked, tapping an unpicked tile makes the count 3
                        // and the bar reads "3 " plus the selected_items text.
                        selectedCount++;
                        updateSelectionText();
                    } else {
                        //item already selected
                        items.get(position).isChecked = false;
                        MediaAdapter.this.notifyItemChanged(position);
                        // When this drops the count to 0, selection mode ends and the next tap
                        // opens the preview instead of toggling.
                        selectedCount--;
                        updateSelectionText();
                    }
                } else {
                    // With nothing picked, a tap opens the preview and passes the item's path
                    // under the "media" extra.
                    activity.startActivity(new Intent(activity, Act_Preview.class).putExtra("media", items.get(position).path));
                    // The interstitial is requested after the preview activity has been started.
                    InterstitialManager.showByMode(AnalyticsEvents.interstitialPreviewAct, activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean onLongClick(View view) {
            try {
                //item not selected yet
                if (selectedCount < 1) {
                    int position = getAdapterPosition();
                    items.get(position).isChecked = true;
                    MediaAdapter.this.notifyItemChanged(position);
                    selectedCount++;
                    updateSelectionText();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so no click is also delivered for the same
            // gesture.
            return true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = activity.getLayoutInflater().inflate(R.layout.singleview_media, parent, false);
            // bind the item views, reporting the first missing one
            int missingId = R.id.select;
            AppCompatImageView selectIcon = (AppCompatImageView) view.findViewById(R.id.select);
            if (selectIcon != null) {
                missingId = R.id.thumbnail;
                View_SquareImage thumbnail = (View_SquareImage) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    missingId = R.id.tv_media_tag;
                    TextView mediaTag = (TextView) view.findViewById(R.id.tv_media_tag);
                    if (mediaTag != null) {
                        missingId = R.id.tv_vid_duration;
                        TextView videoDuration = (TextView) view.findViewById(R.id.tv_vid_duration);
                        if (videoDuration != null) {
                            missingId = R.id.video;
                            LinearLayout videoLayout = (LinearLayout) view.findViewById(R.id.video);
                            if (videoLayout != null) {
                                // The root of singleview_media must be a RelativeLayout, or this
                                // cast throws.
                                RelativeLayout root = (RelativeLayout) view;
                                SquareImageItemBinding binding = new SquareImageItemBinding(root, selectIcon, thumbnail, mediaTag, videoDuration, videoLayout);
                                return new MediaHolder(binding);
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.single_title, parent, false);
            Objects.requireNonNull(view, "rootView");
            // The title layout's root must itself be a TextView; it is passed as both binding
            // fields.
            TextView titleView = (TextView) view;
            TitleSubtitleBinding binding = new TitleSubtitleBinding(titleView, titleView);
            return new TitleHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows with isHeader are cast to TitleHolder; this holds only while getItemViewType gives
        // them the title view type.
        Event event = items.get(position);
        // LOW applies to the GIF and plain image requests; the SVG request sets no priority.
        Priority priority = Priority.LOW;
        if (event.isHeader) {
            ((TitleHolder) holder).binding.subtitleText.setText(event.text);
        } else {
            MediaHolder imageHolder = (MediaHolder) holder;
            // Every branch sets the icon visibility because holders are reused and would otherwise
            // keep the previous row's icon; it shows only when selection mode is on and this tile
            // is checked.
            if (selectedCount > 0) {
                //list is not empty
                if (event.isChecked) {
                    //already selected
                    imageHolder.binding.imageView.setVisibility(View.VISIBLE);
                    imageHolder.binding.imageView.setImageResource(R.drawable.icon_selected_round);
                } else {
                    imageHolder.binding.imageView.setVisibility(View.GONE);
                }
            } else
                imageHolder.binding.imageView.setVisibility(View.GONE);

            // Video rows show a footer with videoDuration formatted as a duration.
            if (event.isVideo) {
                // The footer visibility is also set both ways so a reused holder does not keep a
                // video footer on a photo.
                imageHolder.binding.footer.setVisibility(View.VISIBLE);
                imageHolder.binding.subtitleText.setText(PrefsHelper.formatDuration(event.videoDuration));
            } else {
                imageHolder.binding.footer.setVisibility(View.GONE);
            }

            // mediaType 4 rows are labelled GIF and mediaType 8 rows SVG, while other rows hide the tag.
            // Each kind is loaded with its own request built from event.path.
            if (event.mediaType == 4) {
                imageHolder.binding.titleText.setText("GIF");
                imageHolder.binding.titleText.setVisibility(View.VISIBLE);

                // ObjectKey(path) ties the cache entry to the path; skipMemoryCache keeps GIFs out
                // of the memory cache, while DATA still caches the source bytes on disk.
                Glide.with(activity)
                        .asGif()
                        .load(event.path)
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(event.path))
                                .skipMemoryCache(true)
                                .priority(priority)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .centerCrop())
                        .into(imageHolder.binding.squareImage);
            } else if (event.mediaType == 8) {
                imageHolder.binding.titleText.setText("SVG");
                imageHolder.binding.titleText.setVisibility(View.VISIBLE);

                // SVGs are decoded to a PictureDrawable and pass through SvgLayerListener, with no
                // centre crop and no disk cache setting of their own.
                Glide.with(activity)
                        .as(PictureDrawable.class)
                        .listener(new SvgLayerListener())
                        .load(event.path)
                        .apply(new RequestOptions().signature(new ObjectKey(event.path)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageHolder.binding.squareImage);

            } else {
                imageHolder.binding.titleText.setVisibility(View.GONE);

                // All other media types get a centre-cropped request with the source data cached
                // on disk and a cross-fade.
                Glide.with(activity)
                        .load(event.path)
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(event.path))
                                .priority(priority)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageHolder.binding.squareImage);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The clear, which cancels any request Glide tracks for this item view, is skipped once
        // the activity is finishing.
        if (!activity.isFinishing())
            Glide.with(activity).clear(holder.itemView);
    }

    public void updateSelectionText() {
        // With no listener the bar is left untouched, though selectedCount is still changed by the
        // callers.
        if (listener != null) {

            // Clamping keeps a count that went below zero from showing a negative number or
            // leaving selection mode stuck.
            if (selectedCount < 0)
            selectedCount = 0;

            if (selectedCount > 0) {
                Act_AlbumMedia act = (Act_AlbumMedia) listener;
                act.binding.selectionLayout.setVisibility(View.VISIBLE);

                // Example: selectedCount 3 gives "3 " followed by the selected_items string
                // resource.
                String Text = (selectedCount) + " " + act.getString(R.string.selected_items);
                act.binding.selectedCountText.setText(Text);
            } else {
                Act_AlbumMedia act = (Act_AlbumMedia) listener;
                act.binding.selectionLayout.setVisibility(View.GONE);
            }
        }
    }

//-----------------------------------SELECTION----------------------------------------------------------------//

    public void setAllSelected(int lock) {
        // The count is rebuilt from scratch. Example: rows [title, tile, tile, title, tile] with
        // lock 1 give a count of 3; lock 0 gives 0 and hides the bar.
        selectedCount = 0;
        //lock != 0 means select all

        if (lock == 0) {
            //deselect all
            for (int i = 0; i < items.size(); i++) {
                items.get(i).isChecked = false;
            }
        } else {
            //select all except title
            for (int i = 0; i < items.size(); i++) {
                // Title rows are skipped so they never count as picked.
                if (!items.get(i).isHeader) {
                    items.get(i).isChecked = true;
                    selectedCount += 1;
                }
            }
        }
        // The bar is updated first; notifyDataSetChanged then rebinds every row, so all icons
        // match the new flags.
        updateSelectionText();
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Event> list) {
        // The list is held by reference, not copied; selectedCount and the isChecked flags are not
        // reset here.
        items = list;
        notifyDataSetChanged();
    }

}
