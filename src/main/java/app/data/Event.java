package app.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class Event implements Serializable {
    public long duration;
    public long videoDuration;
    public boolean isVideo;
    public boolean isChecked;
    public boolean isHeader;
    public String name;
    public int mediaType;
    public String path;
    public long date;
    public String albumPath;
    public String text;
    public long size;
    public int mediaId;
    public int orientation;

    /**
     * A header row: isHeader ends up true even though it is reset just above; name and text both
     * take the given string.
     */
    public Event(String text) {
        this.isVideo = false;
        this.isHeader = false;
        this.isChecked = false;
        this.name = text;
        this.text = text;
        this.isHeader = true;
    }

    public Event() {
    }

    /**
     * The last argument is not stored.
     */
    public Event(String name, String path, boolean isVideo, boolean isHeader, boolean isChecked, long date, long videoDuration, long duration, String text, long size, int mediaType, String albumPath, String label) {
        this.isVideo = false;
        this.isHeader = false;
        this.isChecked = false;
        this.name = name;
        this.path = path;
        this.isVideo = isVideo;
        this.isHeader = isHeader;
        this.isChecked = isChecked;
        this.date = date;
        this.videoDuration = videoDuration;
        this.duration = duration;
        this.text = text;
        this.size = size;
        this.mediaType = mediaType;
        this.albumPath = albumPath;
    }

    /**
     * Clears hour, minute, second and millisecond in the default time zone; with monthStart set,
     * it also moves to day 1 of the month. Returns epoch millis as text.
     */
    public final String dayStamp(long time, boolean monthStart) {
        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
        instance.setTimeInMillis(time);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        if (monthStart) {
            instance.set(Calendar.DAY_OF_MONTH, 1);
        }
        return String.valueOf(instance.getTimeInMillis());
    }

    /**
     * The first matching bit in the order 2, 64, 4, 128, 8, 16, 32 decides the result; for
     * example, groupType = 72 (64 | 8) gives the month stamp, not the media type.
     */
    public String formatField(int groupType) {
        String extension = "";
        if ((groupType & 2) != 0) {
            return dayStamp(this.date, false);
        }
        if ((groupType & 64) != 0) {
            return dayStamp(this.date, true);
        }
        if ((groupType & 4) != 0) {
            return dayStamp(this.date, false);
        }
        if ((groupType & 128) != 0) {
            return dayStamp(this.date, true);
        }
        if ((groupType & 8) != 0) {
            return String.valueOf(this.mediaType);
        }
        if ((groupType & 16) != 0) {
            try {
                // Only a dot after the first character counts, so ".x" gives "" and "a.tar.gz"
                // gives "gz"; a null name is caught and also gives "".
                if (name.indexOf(".") > 0) {
                    extension = name.substring(name.lastIndexOf(".") + 1);
                }
            } catch (Exception unused) {
            }
            return extension;
        } else if ((groupType & 32) != 0) {
            // Returns null when albumPath was never set.
            return this.albumPath;
        } else {
            return "";
        }
    }
}
