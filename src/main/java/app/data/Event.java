package app.data;

import app.ui.PrefsHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class Event implements Serializable {
    public long duration;
    public long endTime;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isSelected;
    public String label;
    public int level;
    public String mime;
    public long startTime;
    public String tag;
    public String text;
    public long updatedAt;
    public int xPos;
    public int yPos;

    /**
     * isSelected ends up true even though it is reset just above; label and text both take the
     * given string.
     */
    public Event(String str) {
        this.isHidden = false;
        this.isSelected = false;
        this.isLocked = false;
        this.label = str;
        this.text = str;
        this.isSelected = true;
    }

    public Event() {
    }

    /**
     * Arguments are positional: the first is stored as label and the second as mime.
     */
    public Event(String mime, String str, boolean z, boolean z2, boolean z3, long startTime, long endTime, long duration, String str2, long updatedAt, int level, String tag, String label) {
        this.isHidden = false;
        this.isSelected = false;
        this.isLocked = false;
        this.label = mime;
        this.mime = str;
        this.isHidden = z;
        this.isSelected = z2;
        this.isLocked = z3;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.text = str2;
        this.updatedAt = updatedAt;
        this.level = level;
        this.tag = tag;
    }

    /**
     * Clears hour, minute, second and millisecond (fields 11 to 14) in the default time zone; with
     * z set, it also moves to day 1 of the month (field 5). Returns epoch millis as text.
     */
    public final String dayStamp(long j, boolean z) {
        Calendar instance = Calendar.getInstance(Locale.ENGLISH);
        instance.setTimeInMillis(j);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        if (z) {
            instance.set(5, 1);
        }
        return String.valueOf(instance.getTimeInMillis());
    }

    /**
     * The first matching bit in the order 2, 64, 4, 128, 8, 16, 32 decides the result; for
     * example, i = 72 (64 | 8) gives the month stamp, not the level.
     */
    public String formatField(int i) {
        Boolean bool = PrefsHelper.flag;
        String str = "";
        if ((i & 2) != 0) {
            return dayStamp(this.startTime, false);
        }
        if ((i & 64) != 0) {
            return dayStamp(this.startTime, true);
        }
        if ((i & 4) != 0) {
            return dayStamp(this.startTime, false);
        }
        if ((i & 128) != 0) {
            return dayStamp(this.startTime, true);
        }
        if ((i & 8) != 0) {
            return String.valueOf(this.level);
        }
        if ((i & 16) != 0) {
            String str2 = this.label;
            try {
                // Only a dot after the first character counts, so ".x" gives "" and "a.tar.gz"
                // gives "gz"; a null label is caught and also gives "".
                if (str2.indexOf(".") > 0) {
                    str = str2.substring(str2.lastIndexOf(".") + 1);
                }
            } catch (Exception unused) {
            }
            return str;
        } else if ((i & 32) != 0) {
            // Returns null when tag was never set.
            return this.tag;
        } else {
            return "";
        }
    }
}
