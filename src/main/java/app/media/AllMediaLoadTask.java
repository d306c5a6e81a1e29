/*
 * Loads every image and video row of the external MediaStore files table, newest modified first,
 * as Event objects for the main album list. doInBackground clears and fills the instance list
 * items off the UI thread. onPostExecute then replaces the static Act_Main.mediaList with those
 * rows, empties items and calls the listener.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dordevo.Activity.Act_Main;

import app.data.Event;
import app.listener.ActionListener;
import app.ui.PrefsHelper;

import c.p.b0.AppHelper;

import java.io.File;
import java.util.ArrayList;

public class AllMediaLoadTask extends AsyncTask<Integer,Void,ArrayList<Event>> {

    public Cursor cursor;
    public Context context;
    /**
     * Holds the rows of the current run and is the real result, since doInBackground returns null
     * and onPostExecute ignores its argument.
     */
    public ArrayList<Event> items = new ArrayList<>();

    public ActionListener listener;

    public AllMediaLoadTask(Context context, ActionListener listener){
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Adds one Event per cursor row to items, starting from the first row; a null or empty cursor
     * adds nothing.
     */
    public void readMediaRows(Cursor c) {
        if (c != null && c.moveToFirst()) {
            int pathIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int mediaTypeIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int dateIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int nameIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int mediaDurationIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION);
            int mediaIDIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int mediaOrientationIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.ORIENTATION);
            int mediaSizeIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            do {

                String path = c.getString(pathIndex); // path of a file
                // getParent() returns null for a path without a separator, and that null is stored
                // as the albumPath.
                String album_path = (new File(path)).getParent();
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, so 1000 s
                // becomes 1,000,000 ms.
                long time = c.getLong(dateIndex) * 1000; // date modified
                int media_type = c.getInt(mediaTypeIndex);
                Event item = new Event();
                item.path = path;
                item.date = time;
                item.albumPath = album_path; // album path
                item.name = c.getString(nameIndex);
                PrefsHelper.getFileName(album_path);
                item.mediaId = c.getInt(mediaIDIndex);
                item.orientation = c.getInt(mediaOrientationIndex);
                item.size = c.getLong(mediaSizeIndex);

                // Videos get their duration in videoDuration, isVideo set to true and mediaType 2. All
                // other rows take mediaType from AppHelper.mediaTypeOf and have no duration.
                if (media_type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    item.videoDuration = c.getLong(mediaDurationIndex);
                    item.isVideo = true;
                    item.mediaType = 2;
                }else{
                    item.mediaType = AppHelper.mediaTypeOf(path);
                    item.isVideo = false;
                }
                item.isHeader = false;
                items.add(item);
                // Cancellation is checked after each row is added, so a cancelled task stops with
                // only the rows read so far.
                if (isCancelled()) break;
            } while (c.moveToNext());

            c.close();
        }
    }

    @Override
    public ArrayList<Event> doInBackground(Integer... arg0) {
        // Emptied on the background thread before the query, so items holds only this run's rows.
        items.clear();
        Uri imagesUri = MediaStore.Files.getContentUri("external");

        String[] proj = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.ORIENTATION};


        try {
            // No selection arguments are needed: the filter keeps rows whose MEDIA_TYPE is image
            // or video, and DATE_MODIFIED DESC puts the newest first.
            cursor = context.getContentResolver().query(imagesUri,proj,MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                            + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                            + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    ,null,MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

            readMediaRows(cursor);
        }catch (Exception e){
            e.printStackTrace();
            // A failed read keeps Act_Main.mediaList as it was, through onCancelled.
            cancel(false);
        } finally {
            // Runs on both the success and the failure path, so the cursor is closed even when
            // reading throws.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public void onCancelled(){
        super.onCancelled();
        // Raises the shared PrefsHelper.cancelled flag; this runs both for an outside cancel and
        // for the cancel(false) made on a failed read.
        PrefsHelper.cancelled = true;
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();

    }

    @Override
    public void onPostExecute(ArrayList<Event> param){
        super.onPostExecute(param);
        // Clearing, then adding, leaves Act_Main.mediaList with exactly this run's rows in the
        // newest-first query order; items is then emptied.
        Act_Main.mediaList.clear();
        Act_Main.mediaList.addAll(items);
        items.clear();
        if(listener!=null){
            listener.onAction();
        }
    }
}
