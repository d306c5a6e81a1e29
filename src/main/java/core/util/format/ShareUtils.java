/*
 * Turns byte counts into short readable sizes for display.
 */
package core.util.format;

import java.util.Locale;

public class ShareUtils {

    /** Formats a byte count with 1024 steps, e.g. 1536 gives "1.5 KB" and 0 gives "0 B". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides until the value is below 1024 or the unit is TB. For example, 5,242,880 bytes
        // becomes 5120 in KB, then 5 in MB, printed as "5.0 MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The default locale decides the decimal separator, so some locales print "1,5 KB".
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }
}
