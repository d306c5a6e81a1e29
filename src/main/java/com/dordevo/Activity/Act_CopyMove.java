/*
 * Lists the albums held in Act_Main.albums as targets. A tap on one collects the checked items
 * from AlbumMediaLoadTask.items and runs CopyMoveTask into that album's folder. The floating
 * button opens a name dialog whose create listener handles making a new folder. The task copies
 * files on a background thread, deletes the source when moving, and then scans the copies. It sets
 * the PrefsHelper refresh flags and finishes the screen. Both the selection and the target list
 * are static lists shared with other screens, so their order and contents must not change while
 * this screen is open.
 */
package com.dordevo.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevo.R;
import com.dordevo.Utility.Custom_Recycler_View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.album.adapter.AlbumAdapter;
import app.data.Event;
import app.gallery.databinding.FabRecyclerBinding;
import app.gallery.databinding.SearchBarBinding;
import app.gallery.listener.CopyMoveCancelListener;
import app.gallery.listener.CopyMoveCreateListener;
import app.gallery.listener.GalleryBaseActivity;
import app.listener.ValueListener;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

import c.p.b0.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies (extra "action" 0) or moves (1) the items picked in the album screen into an album folder
 * of the album list, or into a new folder made with the floating button.
 */
public class Act_CopyMove extends GalleryBaseActivity implements ValueListener {
    /**
     * Static, so the last chosen folder stays readable from other classes after this screen
     * closes.
     */
    public static String targetPath;
    /**
     * Filled from the shared list in onValue; the background task reads it.
     */
    public ArrayList<Event> selectedItems = new ArrayList<>();
    public FabRecyclerBinding binding;
    public AlbumAdapter adapter;
    /**
     * 0 copies, 1 moves; any other value copies, since only 1 triggers deletion.
     */
    public int action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.act_copymove, null, false);
        LinearLayout header = Act_AlbumMedia.findRequiredView(view, R.id.ly_topbar);
        FloatingActionButton fab = Act_AlbumMedia.findRequiredView(view, R.id.fab_new_folder);
        RelativeLayout contentLayout = Act_AlbumMedia.findRequiredView(view, R.id.ly_content);
        Custom_Recycler_View recyclerView = Act_AlbumMedia.findRequiredView(view, R.id.recylerview);
        TextView titleText = Act_AlbumMedia.findRequiredView(view, R.id.txt_title);
        binding = new FabRecyclerBinding((RelativeLayout) view, header, fab, contentLayout, recyclerView, titleText);
        super.onCreate(savedInstanceState);
        setContentView(binding.root);
        // A missing extra means copy.
        action = getIntent().getIntExtra("action", 0);
        binding.emptyText.setText(action == 0 ? R.string.copyto : R.string.moveto);
        // The targets are the album list's own folders.
        adapter = new AlbumAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The adapter shows the same list that onValue indexes, so positions line up.
        adapter.setAlbums(Act_Main.albums);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateFolderDialog();
            }
        });
    }

    /**
     * A tapped album is the target; the items picked in the album screen are unpicked there and
     * copied or moved into it.
     */
    @Override
    public void onValue(int position) {
        // position indexes Act_Main.albums, the list handed to the adapter.
        targetPath = Act_Main.albums.get(position).path;
        for (int index = 0; index < AlbumMediaLoadTask.items.size(); index++) {
            if (AlbumMediaLoadTask.items.get(index).isChecked) {
                selectedItems.add(AlbumMediaLoadTask.items.get(index));
                // Unchecked in the shared list, so the album screen no longer shows these items as
                // selected.
                AlbumMediaLoadTask.items.get(index).isChecked = false;
            }
        }
        // With nothing checked, nothing happens and the screen stays open.
        if (selectedItems.size() > 0) {
            new CopyMoveTask(targetPath).execute();
        }
    }

    public void showCreateFolderDialog() {
        View view = getLayoutInflater().inflate(R.layout.ly_create_folder, null, false);
        EditText input = Act_AlbumMedia.findRequiredView(view, R.id.edt_folder_name);
        // The dialog's layout holds only the name field; the binding keeps only it and the root.
        SearchBarBinding dialogBinding = new SearchBarBinding((RelativeLayout) view, null, null, input, null, null);
        final CopyMoveCreateListener createListener = new CopyMoveCreateListener(this, dialogBinding);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.style_AlertDialog)
                .setTitle(R.string.copymove_new_folder)
                .setView(dialogBinding.root)
                .setPositiveButton(R.string.ok, createListener)
                .setNegativeButton(R.string.cancle, new CopyMoveCancelListener(this))
                .create();
        dialog.show();
        // The create listener dismisses the dialog itself, so an empty name keeps it open with the
        // error on the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    /**
     * Copies each selected item into the folder, skipping a name the folder already holds (the
     * item itself included); a move then deletes the item's file and MediaStore row. Afterwards the
     * copies are scanned, both album screens reload on their next resume, and this screen closes.
     */
    public class CopyMoveTask extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final ArrayList<String> copied = new ArrayList<>();

        public CopyMoveTask(String path) {
            this.path = path;
        }

        @Override
        public Void doInBackground(Void... voids) {
            for (Event item : selectedItems) {
                File source = new File(item.path);
                // The file keeps its name in the target folder.
                File target = new File(path, source.getName());
                if (target.exists()) {
                    // An existing name is skipped, including the case where the source already
                    // sits in this folder and target equals source.
                    continue;
                }
                // try-with-resources closes both streams whether the copy ends normally or throws.
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed copy is neither recorded nor deleted, so a move keeps its source.
                    continue;
                }
                // Only finished copies are collected for the media scan.
                copied.add(target.getPath());
                if (action == 1) {
                    // Deletion happens only after the copy succeeded. Its result is not checked,
                    // so a source that cannot be removed stays in place.
                    AppHelper.deleteMedia(item, Act_CopyMove.this);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Null MIME types let the scanner infer them; no completion callback is used.
            MediaScannerConnection.scanFile(getApplicationContext(), copied.toArray(new String[0]), null, null);
            PrefsHelper.mediaDirty = true;
            PrefsHelper.refreshNeeded = true;
            // Runs on the UI thread after every item has been handled.
            finish();
        }
    }
}
