/*
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric does not have.
 * It answers the app's MediaStore.Files queries and deletes from the real image and video files under
 * the emulated external storage folder (Environment.getExternalStorageDirectory()): each query re-reads
 * the folder into an in-memory SQLite table, then runs the app's own projection, selection and order on it.
 * The start and the tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "svg");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "m4v", "mov", "mkv", "webm");

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " media_type INTEGER, mime_type TEXT, date_modified INTEGER, _size INTEGER, duration INTEGER,"
                + " orientation INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, restrict(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = query(uri, new String[]{FileColumns.DATA}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        for (String path : paths) {
            new File(path).delete();
            db.delete("files", FileColumns.DATA + "=?", new String[]{path});
        }
        if (!paths.isEmpty()) {
            getContext().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        }
        return paths.size();
    }

    /**
     * MediaStore.createDeleteRequest asks for a PendingIntent that shows the system's confirmation. That
     * screen is the device's part: the intent only carries the items, and a test answers it as the user would.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) {
            return null;
        }
        Intent confirm = new Intent("android.provider.action.REQUEST_DELETE");
        confirm.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI in this stub, whereas the device's MediaStore reports the MIME
        // type of an item or a directory.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Ignores the values and gives null in this stub, whereas the device's MediaStore adds a
        // row and returns its content URI; here a new file only appears once the next query
        // rescans the folder.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows in this stub, whereas the device's MediaStore writes
        // the given columns into the matching rows.
        return 0;
    }

    /** Re-reads the folder, then limits the selection to the kind and the row the URI names. */
    private String restrict(Uri uri, String selection) {
        // Rescans the folder on every query and every delete, whereas the device's MediaStore
        // indexes files through its media scanner, so here a file written to the folder is visible
        // at once.
        scan();
        List<String> segments = uri.getPathSegments();
        String where = selection == null ? "1" : "(" + selection + ")";
        if (segments.contains("images")) {
            where += " AND media_type=" + FileColumns.MEDIA_TYPE_IMAGE;
        } else if (segments.contains("video")) {
            where += " AND media_type=" + FileColumns.MEDIA_TYPE_VIDEO;
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=" + last;
        }
        return where;
    }

    private void scan() {
        ArrayList<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), found);
        db.beginTransaction();
        try {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS seen (_data TEXT)");
            db.execSQL("DELETE FROM seen");
            for (File file : found) {
                String path = file.getAbsolutePath();
                String extension = extensionOf(file);
                boolean video = VIDEOS.contains(extension);
                ContentValues row = new ContentValues();
                row.put(FileColumns.DATA, path);
                row.put(FileColumns.DISPLAY_NAME, file.getName());
                row.put(FileColumns.MEDIA_TYPE, video ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_IMAGE);
                row.put(FileColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                row.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
                row.put(FileColumns.SIZE, file.length());
                // Only MP4, 3GP and MOV headers give a duration in this stub (mkv and webm get 0),
                // whereas the device's scanner reads the length of any container it can parse.
                row.put(FileColumns.DURATION, video ? videoDurationMs(file) : 0);
                row.put(FileColumns.ORIENTATION, video ? 0 : orientationOf(path));
                if (db.update("files", row, FileColumns.DATA + "=?", new String[]{path}) == 0) {
                    db.insert("files", null, row);
                }
                db.execSQL("INSERT INTO seen VALUES (?)", new Object[]{path});
            }
            db.execSQL("DELETE FROM files WHERE _data NOT IN (SELECT _data FROM seen)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void collect(File dir, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (IMAGES.contains(extensionOf(child)) || VIDEOS.contains(extensionOf(child))) {
                found.add(child);
            }
        }
    }

    private static String extensionOf(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static int orientationOf(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * A video's length in ms from its MP4 / 3GP / MOV header (the "mvhd" box inside "moov"); 0 for other
     * containers. The start and the tests also give it to Robolectric's MediaPlayer, as a device's decoder would.
     */
    public static long videoDurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long end = in.length();
            long position = 0;
            while (position + 8 <= end) {
                in.seek(position);
                long size = in.readInt() & 0xFFFFFFFFL;
                String type = readType(in);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - position;
                }
                if (type.equals("moov")) {
                    end = position + size;
                    position += header;
                } else if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                } else if (size < header) {
                    return 0;
                } else {
                    position += size;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    private static String readType(RandomAccessFile in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, StandardCharsets.US_ASCII);
    }
}
