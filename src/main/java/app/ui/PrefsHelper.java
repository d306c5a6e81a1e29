/*
 * Reads and writes values in the private SharedPreferences file "app_shared_pref". It also holds
 * static flags that the loading tasks and screens use to signal each other, and small helpers for
 * file names, video durations, storage permission and the installing store. Every preference
 * method opens the same file by name, so values written through one are seen by the others.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PrefsHelper {

    /**
     * Opens the same "app_shared_pref" file as the static helpers, for callers that keep an
     * instance.
     */
    public SharedPreferences prefs;

    public static Boolean defaultTrue = true;
    public static Boolean cancelFlag = false;
    /**
     * Set to true in onCancelled of AlbumMediaLoadTask and AllMediaLoadTask.
     */
    public static Boolean cancelled = false;

    public static Boolean enabled = true;
    public static Boolean flag = true;

    /** Default of "alb_sort_type": 4 | 8, by date, descending. */
    public static int albumSortDefault = 12;
    /** Default of "media_sort_type": 4 | 8, by date, descending. */
    public static int defaultSortType = 12;
    /** Default of "alb_group_media_type": 2 | 0x400, daily by date, descending. */
    public static int defaultGroupType = 1026;

    /** The album list (Act_Main) reloads all media on its next onResume. */
    public static boolean mediaDirty = false;
    /** Set by the MediaStore observers; reloads the album list even without the permission check. */
    public static boolean mediaDirtyExternal = false;
    /** The album list refreshes its folder-size text on its next onResume. */
    public static boolean albumsDirty = false;
    /** The album media screen (Act_AlbumMedia) reloads on its next onResume. */
    public static Boolean refreshNeeded = false;

    public PrefsHelper(Context context){
        prefs = context.getSharedPreferences(
                "app_shared_pref", Context.MODE_PRIVATE);
    }

    public static int getIntPref(Activity activity, String key, int defVal){
        SharedPreferences p = activity.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
        return p.getInt(key,defVal);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defVal){
        SharedPreferences p = context.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
        return p.getBoolean(key,defVal);

    }

    /**
     * apply() stores the value in memory at once and writes it to disk in the background, so a
     * later read in the same process sees it right away.
     */
    public static void putIntPref(Activity activity, String key, int value){
        SharedPreferences p = activity.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = p.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void putBooleanPref(Context context, String key, boolean value){
        SharedPreferences p = context.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =p.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns the text after the last "/", so "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no
     * "/" gives lastIndexOf -1, so substring(0) returns it whole. A null path throws
     * NullPointerException.
     */
    public static String getFileName(String path){
        return path.substring(path.lastIndexOf("/") + 1);
    }
    /**
     * Takes milliseconds. From one hour up it prints hours, minutes and seconds, so 3,723,000 ms
     * gives 01:02:03; below that it prints minutes and seconds, so 83,000 ms gives 01:23. A
     * NumberFormatException in the long form returns 00:00:00, and any other exception gives
     * 00:00.
     */
    public static String formatDuration(long duration){
        String videoDurationInHours;
        try {
            if (duration >= 60 * 60 * 1000) {
                try {
                    videoDurationInHours = String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration),
                            TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
                } catch (NumberFormatException e) {
                    return "00:00:00";
                }
            } else {
                videoDurationInHours = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1));
            }
        } catch (Exception e) {
            videoDurationInHours = "00:00";
        }
        return videoDurationInHours;
    }

    /**
     * Either storage permission is enough; having only one of the two still returns true.
     */
    public static boolean hasStoragePermission(Context context){
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * True only when the package manager reports one of the two listed installer packages for this
     * app; a null installer name gives false.
     */
    public static boolean isInstalledFromStore(Context context) {

        final ArrayList<String> installersList =  new ArrayList<>(Arrays.asList("com.android.vending","com.google.android.feedback"));

        String installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        if(installerName != null && installersList.contains(installerName)) {
            return true;
        } else {
            return false;
        }
    }
}
