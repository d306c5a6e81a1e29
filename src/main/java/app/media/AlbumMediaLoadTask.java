/*
 * Loads image and video rows from the external MediaStore files table, newest modified first, as
 * Event objects for the album media screen. With Act_AlbumMedia.allMedia set, every such row is
 * taken. Otherwise the query matches paths by prefix, and readAlbumRows keeps only rows whose
 * parent folder is Act_AlbumMedia.albumPath. Rows gather in the per-task items2. Then
 * onPostExecute either finishes the screen when none were found, or copies them into the static
 * items list and calls the listener.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dordevo.Activity.Act_AlbumMedia;

import app.data.Event;
import app.listener.ActionListener;
import app.ui.PrefsHelper;

import c.p.b0.AppHelper;

import java.io.File;
import java.util.ArrayList;

public class AlbumMediaLoadTask extends AsyncTask<Void,Void,Void> {

    public Cursor cursor;
    public Context context;
    public ArrayList<Event> items2 = new ArrayList<>();
    /**
     * Static, so one result list is shared by every task instance and the screen; only
     * onPostExecute replaces its contents, and it does so on the UI thread.
     */
    public static ArrayList<Event> items = new ArrayList<>();

    public ActionListener listener;

    public AlbumMediaLoadTask(Context context, ActionListener listener){
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends one Event per kept row to items2, starting at the first row; a null or empty cursor
     * adds nothing.
     */
    public void readAlbumRows(Cursor c) {
        if (c != null && c.moveToFirst()) {
            // getColumnIndexOrThrow throws if a column is missing from the projection;
            // doInBackground catches that and clears items2.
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

                int mediaType = c.getInt(mediaTypeIndex);

                // For albumPath /sdcard/DCIM, the row /sdcard/DCIM/Camera/a.jpg matches the query
                // prefix, but its parent is /sdcard/DCIM/Camera, so the test below drops it;
                // /sdcard/DCIM/a.jpg has parent /sdcard/DCIM and is kept.
                String album_path = (new File(path)).getParent();
                // DATE_MODIFIED is stored in seconds, so 1000 s becomes 1,000,000 ms here.
                long time = c.getLong(dateIndex) * 1000; // date modified


                // The parent path must equal albumPath. This narrows the prefix query to files
                // directly in that folder. Rows with no parent are kept.
                if(Act_AlbumMedia.allMedia || album_path == null || album_path.equals(Act_AlbumMedia.albumPath)){
                    Event item = new Event();
                    item.path = path;
                    item.date = time;
                    item.albumPath = album_path; // album path
                    item.name = c.getString(nameIndex);
                    item.mediaId = c.getInt(mediaIDIndex);
                    item.orientation = c.getInt(mediaOrientationIndex);
                    item.size = c.getLong(mediaSizeIndex);

                    // Video rows store their duration and the fixed mediaType 2; every other row
                    // takes its mediaType from AppHelper.mediaTypeOf on the path and gets no
                    // duration.
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        item.videoDuration = c.getLong(mediaDurationIndex);
                        item.isVideo = true;
                        item.mediaType = 2;
                    }else{
                        item.mediaType = AppHelper.mediaTypeOf(path);
                        item.isVideo = false;
                    }

                    item.isHeader = false;
                    items2.add(item);
                    if (isCancelled()) break;
                }

            } while (c.moveToNext());

            c.close();
        }
    }

    @Override
    public Void doInBackground(Void... arg0) {


        Uri imagesUri = MediaStore.Files.getContentUri("external");

        String[] proj = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.ORIENTATION};


        try {
            if(Act_AlbumMedia.allMedia){
                cursor = context.getContentResolver().query(imagesUri,proj,MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +  " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        ,null,MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            }else{
                // LIKE with albumPath + "%" returns every path that starts with the album path,
                // subfolders included; readAlbumRows then drops the rows outside the folder
                // itself.
                String options = MediaStore.Files.FileColumns.DATA + " like ? ";
                options += " AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
                String[] params = new String[] { Act_AlbumMedia.albumPath + "%" };
                cursor = context.getContentResolver().query(imagesUri,proj,options,params,MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            }
            readAlbumRows(cursor);
        }catch (Exception e){
            e.printStackTrace();
            // A failed read shows no partial rows: the screen closes as when no rows match.
            items2.clear();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public void onCancelled(){
        super.onCancelled();
        // Sets the shared PrefsHelper.cancelled flag; the static items list stays as it was,
        // because AsyncTask does not call onPostExecute after a cancel.
        PrefsHelper.cancelled=true;
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();
        items2.clear();
    }

    @Override
    public void onPostExecute(Void param){
        super.onPostExecute(param);
        // An empty result closes the screen; context must be an Activity here, or the cast throws
        // ClassCastException.
        if(items2.size() == 0){
            ((Activity) context).finish();
        }else {
            // Clearing before adding leaves the shared list with exactly this run's rows; items2
            // is then emptied.
            items.clear();
            items.addAll(items2);
            items2.clear();
            if (listener != null) {
                listener.onAction();
            }
        }

    }
}
