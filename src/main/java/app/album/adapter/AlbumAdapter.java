/*
 * Shows a list of album Record entries in a RecyclerView, in one of two layouts chosen by the
 * static Act_Main.viewType. When creating holders, 1 gives the regular item and any other value
 * gives the large card; when binding, 1 and 2 are handled. onCreateViewHolder inflates the layout
 * and checks each child view. onBindViewHolder loads the cover through Glide, sets a GIF or SVG
 * tag and the icon, and fills the title and item-count text; a payload bind refreshes only that
 * count text. setAlbums swaps in the list that every bind reads by position, and each holder
 * reports clicks to the ValueListener with its adapter position.
 */
package app.album.adapter;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.Activity.Act_Main;
import com.dordevo.R;
import com.dordevo.Utility.CustomCardView;
import com.dordevo.Utility.CustomImageView;

import app.common.helper.util.AppUtils;
import app.listener.ValueListener;
import app.data.Record;
import app.gallery.databinding.AlbumItemBinding;
import app.gallery.databinding.CardItemBinding;
import app.svg.SvgLayerListener;
import app.ui.PrefsHelper;

import core.util.format.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in every bind; setAlbums replaces it by reference and triggers a full
     * rebind.
     */
    public ArrayList<Record> albums = new ArrayList<>();
    public Activity activity;
    /**
     * May be null, in which case holders ignore clicks.
     */
    public ValueListener clickListener;

    public AlbumAdapter(Activity activity, ValueListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound or indexed.
        if (albums != null && albums.size() > 0)
            return albums.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets the same type, taken from the shared static field, so RecyclerView
        // only reuses holders created under the current value; the casts in onBindViewHolder
        // depend on that match.
        return Act_Main.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The int parameter is unused; the static field is read again, which matches what
        // getItemViewType reported unless it changed in between.
        int viewType = Act_Main.viewType;
        // id of the first missing child view, reported when the layout is incomplete
        int missingId = R.id.tv_media_tag;
        // view type 1: regular album item, otherwise large album card
        if (viewType == 1) {
            // Each nested check returns a holder only when every child is present; otherwise the
            // first null records its id in missingId and control falls through to the throw after
            // the block.
            View v = activity.getLayoutInflater().inflate(R.layout.singleview_album, viewGroup, false);
            CardView cardView = (CardView) v.findViewById(R.id.card_view);
            if (cardView != null) {
                ImageView mediaTagIcon = (ImageView) v.findViewById(R.id.img_media_tag);
                if (mediaTagIcon != null) {
                    // The inflated root must itself be a LinearLayout or this cast throws; the
                    // same root is passed for two of the binding's arguments.
                    LinearLayout root = (LinearLayout) v;
                    TextView nameText = (TextView) v.findViewById(R.id.name);
                    if (nameText != null) {
                        TextView sizeText = (TextView) v.findViewById(R.id.size);
                        if (sizeText != null) {
                            CustomImageView thumbnail = (CustomImageView) v.findViewById(R.id.thumbnail);
                            if (thumbnail != null) {
                                TextView mediaTagText = (TextView) v.findViewById(R.id.tv_media_tag);
                                // A null here leaves missingId at its initial tv_media_tag value,
                                // because this is the only check with no else branch.
                                if (mediaTagText != null) {
                                    AlbumItemBinding binding = new AlbumItemBinding(root, cardView, mediaTagIcon, root, nameText, sizeText, thumbnail, mediaTagText);
                                    return new AlbumHolder(binding);
                                }
                            } else {
                                missingId = R.id.thumbnail;
                            }
                        } else {
                            missingId = R.id.size;
                        }
                    } else {
                        missingId = R.id.name;
                    }
                } else {
                    missingId = R.id.img_media_tag;
                }
            } else {
                missingId = R.id.card_view;
            }
            // getResourceName gives the id's full package:type/entry name, so a missing size view
            // yields a message ending in id/size.
            String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Reached for any viewType other than 1, including values other than 2, and repeats the
        // same chain of checks for the large card layout, whose card_view is a CustomCardView.
        View v = activity.getLayoutInflater().inflate(R.layout.view_singlealbum_large, viewGroup, false);
        CustomCardView cardView = (CustomCardView) v.findViewById(R.id.card_view);
        if (cardView != null) {
            ImageView mediaTagIcon = (ImageView) v.findViewById(R.id.img_media_tag);
            if (mediaTagIcon != null) {
                LinearLayout root = (LinearLayout) v;
                TextView nameText = (TextView) v.findViewById(R.id.name);
                if (nameText != null) {
                    TextView sizeText = (TextView) v.findViewById(R.id.size);
                    if (sizeText != null) {
                        CustomImageView thumbnail = (CustomImageView) v.findViewById(R.id.thumbnail);
                        if (thumbnail != null) {
                            TextView mediaTagText = (TextView) v.findViewById(R.id.tv_media_tag);
                            if (mediaTagText != null) {
                                CardItemBinding binding = new CardItemBinding(root, cardView, mediaTagIcon, root, nameText, sizeText, thumbnail, mediaTagText);
                                return new LargeAlbumHolder(binding);
                            }
                        } else {
                            missingId = R.id.thumbnail;
                        }
                    } else {
                        missingId = R.id.size;
                    }
                } else {
                    missingId = R.id.name;
                }
            } else {
                missingId = R.id.img_media_tag;
            }
        } else {
            missingId = R.id.card_view;
        }
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The clear is skipped once the activity is destroyed, so Glide is only asked to clear the
        // recycled view while the activity is alive.
        if (!activity.isDestroyed())
            Glide.with(activity).clear(holder.itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        // Read on every bind, so a change to the tap_to_view_folder_size preference shows on the
        // next bind without recreating holders.
        boolean compression_string = PrefsHelper.getBooleanPref(activity, "tap_to_view_folder_size", false);
        // media type 4: GIF, 8: SVG; type 2 shows the media tag icon
        if (Act_Main.viewType == 1) {
            // Only viewType 1 and 2 are handled; any other value binds nothing and leaves the
            // holder's earlier content.
            AlbumHolder layout = (AlbumHolder) holder;

            // The loader is chosen by the item's coverType: 4 uses loadGif(), 8 uses loadSvg(), and anything
            // else uses loadImage(). The footer is hidden in the last branch because a recycled holder
            // would otherwise keep an earlier "GIF" or "SVG".
            if (albums.get(i).coverType == 4) {

                layout.binding.footerText.setText("GIF");
                layout.binding.footerText.setVisibility(View.VISIBLE);
                loadGif(albums.get(i).coverPath, layout.binding.photoView);

            } else if (albums.get(i).coverType == 8) {
                layout.binding.footerText.setText("SVG");
                layout.binding.footerText.setVisibility(View.VISIBLE);

                loadSvg(albums.get(i).coverPath, layout.binding.photoView);

            } else {
                layout.binding.footerText.setVisibility(View.GONE);
                loadImage(albums.get(i).coverPath, layout.binding.photoView);

            }

            // Checked apart from the loader choice, so a type-2 cover goes through loadImage and
            // also shows the icon.
            if (albums.get(i).coverType == 2) {
                layout.binding.iconImage.setVisibility(View.VISIBLE);
            } else {
                layout.binding.iconImage.setVisibility(View.GONE);
            }
            layout.binding.titleText.setText(albums.get(i).name);
            // Example: a count of 12 gives "12 Items". With the preference on, this becomes "12
            // Items (" plus the formatted totalSize plus ") ", including the trailing space.
            String displaySize = String.valueOf(albums.get(i).count) + " Items";
            if (compression_string) {
                displaySize = AppUtils.textBuilder(displaySize, " (").append(ShareUtils.formatSize(albums.get(i).totalSize)).append(") ").toString();
            }
            layout.binding.subtitleText.setText(displaySize);
        } else if (Act_Main.viewType == 2) {
            LargeAlbumHolder layout = (LargeAlbumHolder) holder;

            // Same steps as the regular branch, applied to the large card's binding.
            if (albums.get(i).coverType == 4) {
                layout.binding.footerText.setText("GIF");
                layout.binding.footerText.setVisibility(View.VISIBLE);

                loadGif(albums.get(i).coverPath, layout.binding.photoView);

            } else if (albums.get(i).coverType == 8) {

                layout.binding.footerText.setText("SVG");
                layout.binding.footerText.setVisibility(View.VISIBLE);

                loadSvg(albums.get(i).coverPath, layout.binding.photoView);

            } else {
                layout.binding.footerText.setVisibility(View.GONE);
                loadImage(albums.get(i).coverPath, layout.binding.photoView);


            }

            if (albums.get(i).coverType == 2) {
                layout.binding.iconImage.setVisibility(View.VISIBLE);
            } else {
                layout.binding.iconImage.setVisibility(View.GONE);
            }
            layout.binding.titleText.setText(albums.get(i).name);

            String displaySize = String.valueOf(albums.get(i).count) + " Items";
            if (compression_string) {
                displaySize = AppUtils.textBuilder(displaySize, " (").append(ShareUtils.formatSize(albums.get(i).totalSize)).append(") ").toString();
            }
            layout.binding.subtitleText.setText(displaySize);
        }


    }

    /**
     * Loader for items whose coverType is neither 4 nor 8.
     */
    public void loadImage(String url, CustomImageView img_view) {
        // The signature is keyed on the path, so the cached result follows that path. DATA keeps
        // the undecoded source on disk, and centerCrop is applied again from it for each load. LOW
        // priority lets other Glide requests go first.
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(url))
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop();
        Glide
                .with(activity)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_view);
    }

    /**
     * Loader for items of coverType 4, the GIF case.
     */
    public void loadGif(String url, CustomImageView img_view) {
        // Same caching as loadImage, except that the memory cache is skipped, so each bind decodes
        // the GIF again from the disk cache or the source; no cross-fade is applied.
        RequestOptions requestOptions = new RequestOptions()
                .signature(new ObjectKey(url))
                .skipMemoryCache(true)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .centerCrop();
        Glide
                .with(activity)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .into(img_view);
    }


    /**
     * Loader for items of coverType 8: it loads into a PictureDrawable through SvgLayerListener.
     */
    public void loadSvg(String url, CustomImageView img_view) {

        // Requests a PictureDrawable instead of a bitmap drawable and attaches SvgLayerListener to
        // the request's callbacks; unlike the other loaders it sets no crop, priority or disk
        // cache strategy.
        Glide
                .with(activity)
                .as(PictureDrawable.class)
                .listener(new SvgLayerListener())
                .load(url)
                .apply((new RequestOptions()).signature(new ObjectKey(url)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {

        // Read here as well, so a partial refresh also uses the current preference.
        boolean compression_string = PrefsHelper.getBooleanPref(activity, "tap_to_view_folder_size", false);
        // A non-empty payload list refreshes only the subtitle text and leaves the image and tags
        // as they are. An empty list falls back to the full bind.
        if (!list.isEmpty()) {
            if (Act_Main.viewType == 1) {
                AlbumHolder layout = (AlbumHolder) holder;
                String displaySize = String.valueOf(albums.get(i).count) + " Items";
                if (compression_string) {
                    displaySize = AppUtils.textBuilder(displaySize, " (").append(ShareUtils.formatSize(albums.get(i).totalSize)).append(") ").toString();
                }
                layout.binding.subtitleText.setText(displaySize);
            } else if (Act_Main.viewType == 2) {
                LargeAlbumHolder layout = (LargeAlbumHolder) holder;

                String displaySize = String.valueOf(albums.get(i).count) + " Items";
                if (compression_string) {
                    displaySize = AppUtils.textBuilder(displaySize, " (").append(ShareUtils.formatSize(albums.get(i).totalSize)).append(") ").toString();
                }
                layout.binding.subtitleText.setText(displaySize);
            }
        } else {
            this.onBindViewHolder(holder, i);
        }
    }

    public void setAlbums(ArrayList<Record> arrayList) {
        // The list is kept by reference, so later changes made by the caller reach the adapter but
        // only appear after a notify call; notifyDataSetChanged rebinds every row.
        this.albums = arrayList;
        this.notifyDataSetChanged();
    }

    /**
     * Inner, not static, so each holder can reach the adapter's clickListener.
     */
    public class AlbumHolder extends RecyclerView.ViewHolder {

        public AlbumItemBinding binding;

        public AlbumHolder(AlbumItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            // The click is taken on the binding's row and sends getAdapterPosition(), which is
            // RecyclerView.NO_POSITION (-1) if the item was removed and layout has not caught up
            // yet.
            binding.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from the listener is printed instead of escaping the click
                    // handler.
                    try {
                        if (clickListener != null) {
                            clickListener.onValue(getAdapterPosition());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same click handling as AlbumHolder, built on the large card binding.
     */
    public class LargeAlbumHolder extends RecyclerView.ViewHolder {
        public CardItemBinding binding;

        public LargeAlbumHolder(CardItemBinding binding) {
            super(binding.root);

            this.binding = binding;
            binding.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (clickListener != null) {
                            clickListener.onValue(getAdapterPosition());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

}
