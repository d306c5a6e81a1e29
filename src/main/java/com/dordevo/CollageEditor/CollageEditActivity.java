/*
 * Builds one collage from the album screen's checked photos, draws it as a grid and crops a layer
 * when its cell is tapped. onCreate decodes each checked non-video item into a Layer, wraps them
 * all in a single Collage and adds it to the CollageCanvas. The canvas's onDraw and onTouchEvent
 * both map layer indices to cells through cellOf, so what is drawn and what is hit always agree.
 * showCropDialog records the chosen index and source in fields and gives this activity to the
 * dialog's button listeners.
 */
package com.dordevo.CollageEditor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.dordevo.R;

import app.data.Event;
import app.gallery.listener.GalleryBaseActivity;
import app.media.AlbumMediaLoadTask;

import collage.dialog.CropApplyListener;
import collage.dialog.DismissListener;

import java.util.ArrayList;

/**
 * Lays the images picked in the album screen out as the layers of one collage; tapping a layer
 * crops it.
 */
public class CollageEditActivity extends GalleryBaseActivity {
    public CollageCanvas collageCanvas;
    /**
     * Rebuilt on each showCropDialog call, so it holds the view of the latest dialog.
     */
    public CropImageView cropView;
    public Bitmap croppedImage;
    /**
     * Index into the current collage's layers of the layer being cropped, set by showCropDialog.
     */
    public int selectedLayerIndex;
    /**
     * Source path of that layer, copied when the dialog opens.
     */
    public String imageSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collageCanvas = new CollageCanvas(this);
        setContentView(collageCanvas);
        // Picked items that are not videos, each decoded from its file.
        ArrayList<Layer> layers = new ArrayList<>();
        // AlbumMediaLoadTask.items is a static list shared with the album screen; its isChecked
        // flags mark the pick.
        for (Event item : AlbumMediaLoadTask.items) {
            if (item.isChecked && !item.isVideo) {
                Bitmap image = BitmapFactory.decodeFile(item.path);
                // decodeFile returns null for a file it cannot decode; such items are skipped, so
                // a layer's index can differ from its item's index.
                if (image != null) {
                    layers.add(new Layer(image, item.path));
                }
            }
        }
        Collage collage = new Collage();
        collage.layers = layers.toArray(new Layer[0]);
        // Only one collage is ever added, so currentCollage stays 0. With no picked photos the
        // collage has zero layers, and onDraw loops zero times.
        collageCanvas.collages.add(collage);
    }

    /**
     * Opens the crop dialog on the layer's image; OK puts the crop into the layer, Cancel leaves it.
     */
    public void showCropDialog(int index) {
        // index comes from onTouchEvent over this same layers array, so it is in range.
        Layer layer = collageCanvas.collages.get(collageCanvas.currentCollage).layers[index];
        selectedLayerIndex = index;
        imageSource = layer.source;
        cropView = new CropImageView(this, null);
        // The layer's current bitmap is loaded, so cropping a layer a second time starts from its
        // earlier crop if OK replaced it.
        cropView.setImageBitmap(layer.image);
        new AlertDialog.Builder(this, R.style.style_AlertDialog)
                .setView(cropView)
                .setPositiveButton(R.string.ok, new CropApplyListener(this))
                .setNegativeButton(R.string.cancle, new DismissListener(this))
                .create().show();
    }

    public static class Collage {
        public Layer[] layers;
    }

    public static class Layer {
        public Bitmap image;
        public String source;

        public Layer(Bitmap image, String source) {
            setImage(image, source);
        }

        public void setImage(Bitmap image, String source) {
            this.image = image;
            this.source = source;
        }
    }

    /**
     * Draws the current collage's layers in a grid of near-square cells, each image fitted into its
     * cell.
     */
    public class CollageCanvas extends View {
        public ArrayList<Collage> collages = new ArrayList<>();
        public int currentCollage = 0;
        /**
         * FILTER_BITMAP_FLAG smooths bitmaps scaled into cells; the one paint serves both fills
         * and images, which is why its color is set before each fill.
         */
        public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        public CollageCanvas(Context context) {
            super(context);
            setBackgroundColor(getResources().getColor(R.color.collage_background));
        }

        /**
         * The cell of layer index out of count, inset by 4 px, e.g. 5 layers make 3 columns of 2 rows.
         */
        public RectF cellOf(int index, int count) {
            // count must be at least 1, because 0 gives 0 columns and a division by zero below.
            // For count 4: sqrt is 2, giving 2 columns and 2 rows; for count 5: ceil(2.24) is 3
            // columns, and index 4 sits in column 4 % 3 = 1, row 4 / 3 = 1.
            int columns = (int) Math.ceil(Math.sqrt(count));
            // Ceiling division: for 5 items in 3 columns, (5 + 2) / 3 = 2 rows.
            int rows = (count + columns - 1) / columns;
            float width = getWidth() / (float) columns;
            float height = getHeight() / (float) rows;
            float left = (index % columns) * width;
            float top = (index / columns) * height;
            return new RectF(left + 4, top + 4, left + width - 4, top + height - 4);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (collages.isEmpty()) {
                return;
            }
            // currentCollage must index an existing collage; only index 0 exists here.
            Layer[] layers = collages.get(currentCollage).layers;
            for (int i = 0; i < layers.length; i++) {
                RectF cell = cellOf(i, layers.length);
                paint.setColor(getResources().getColor(R.color.collage_cell));
                canvas.drawRect(cell, paint);
                Bitmap image = layers[i].image;
                // The smaller ratio keeps the whole image inside the cell. A 400x200 image in a
                // 100x100 cell gets min(0.25, 0.5) = 0.25 and is drawn 100x50, centered with 25 px
                // free above and below.
                float scale = Math.min(cell.width() / image.getWidth(), cell.height() / image.getHeight());
                float width = image.getWidth() * scale;
                float height = image.getHeight() * scale;
                canvas.drawBitmap(image, null, new RectF(cell.centerX() - width / 2, cell.centerY() - height / 2,
                        cell.centerX() + width / 2, cell.centerY() + height / 2), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the lift acts. Returning true for every event, including ACTION_DOWN, is what
            // makes Android deliver the later ACTION_UP to this view.
            if (event.getAction() == MotionEvent.ACTION_UP && !collages.isEmpty()) {
                Layer[] layers = collages.get(currentCollage).layers;
                for (int i = 0; i < layers.length; i++) {
                    // Uses the same cellOf as onDraw, so a tap maps to the drawn cell; taps in the
                    // 8 px gaps between cells hit nothing.
                    if (cellOf(i, layers.length).contains(event.getX(), event.getY())) {
                        showCropDialog(i);
                        break;
                    }
                }
            }
            return true;
        }
    }
}
