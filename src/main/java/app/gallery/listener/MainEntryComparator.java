/*
 * Sorts map entries for the main screen by their String keys under sortFlags; the Act_Main
 * argument is only accepted, not kept.
 */
package app.gallery.listener;

import com.dordevo.Activity.Act_Main;

import java.util.Comparator;
import java.util.Map;

public class MainEntryComparator implements Comparator {
    public final int sortFlags;

    public MainEntryComparator(final Act_Main act_main, final int n) {
        this.sortFlags = n;
    }

    @Override
    public int compare(Object object, Object object2) {
        Map.Entry entry = (Map.Entry) object;
        Map.Entry entry2 = (Map.Entry) object2;
        int n = 0;
        // Flags 2, 0x40, 4 and 0x80 use numeric keys, the rest compare keys as text; 0x400 reverses the order
        if ((this.sortFlags & 2) != 0
                || (this.sortFlags & 0x40) != 0
                || (this.sortFlags & 4) != 0
                || (this.sortFlags & 0x80) != 0) {
            // Long.signum keeps the result to -1, 0 or 1; for keys "100" and "20" it is 1, and
            // 0x400 turns it into -1.
            n = Long.signum(Long.parseLong((String) entry.getKey()) - Long.parseLong((String) entry2.getKey()));
            if ((this.sortFlags & 0x400) != 0) {
                n *= -1;
            }
        } else {
            // Case is folded on both sides, so "Apple" and "apple" tie at 0.
            int n2 = ((String) entry.getKey()).toLowerCase().compareTo(((String) entry2.getKey()).toLowerCase());
            n = n2;
            if ((this.sortFlags & 0x400) != 0) {
                n = n2 * -1;
            }
        }
        return n;
    }
}
