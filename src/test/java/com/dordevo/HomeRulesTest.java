/*
 * Checks the album list's rules directly on Act_Main and Event. groupIntoAlbums folds media into
 * one Record per folder. sortAlbums and sortMedia order by a key chosen with bits in a preference.
 * formatField builds the grouping key of a media item, and the two entry comparators order those
 * keys. Each rule reads its settings from the "app_shared_pref" file, so prefs writes them before
 * the call.
 */
package com.dordevo;

import static org.junit.Assert.assertEquals;

import com.dordevo.Activity.Act_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.stream.Collectors;

import app.data.Event;
import app.data.Record;
import app.gallery.listener.AlbumEntryComparator;
import app.gallery.listener.MainEntryComparator;

/** The grouping and sorting rules behind the album list. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private Act_Main main;

    @Before
    public void setUp() {
        // get() without setup only builds the activity; no lifecycle callbacks run and no album
        // load starts, yet its methods and preferences can be used.
        main = Robolectric.buildActivity(Act_Main.class).get();
    }

    private void prefs(String key, int value) {
        // commit writes synchronously, so the next rule call already sees the value.
        main.getSharedPreferences("app_shared_pref", 0).edit().putInt(key, value).commit();
    }

    private static long at(int day, int hour) {
        // Calendar months count from zero, so 2 is the third month; every item falls in that month
        // at minute 30 of the given hour.
        return new GregorianCalendar(2024, 2, day, hour, 30).getTimeInMillis();
    }

    /**
     * level goes into mediaType, which groupIntoAlbums copies to the album's coverType.
     */
    private static Event item(String folder, String name, long time, long size, int level) {
        Event e = new Event();
        e.albumPath = folder;
        e.path = folder + "/" + name;
        e.name = name;
        e.date = time;
        e.size = size;
        e.mediaType = level;
        return e;
    }

    @Test
    public void groupIntoAlbumsMakesOneRecordPerFolderWithNewestCover() {
        Event a1 = item("/s/A", "a1.png", at(10, 9), 10, 1);
        Event a2 = item("/s/A", "a2.gif", at(12, 9), 20, 4);
        Event a3 = item("/s/A", "a3.svg", at(12, 10), 30, 8);
        ArrayList<Event> media = new ArrayList<>(Arrays.asList(a1, item("/s/B", "b.mp4", at(1, 1), 5, 2), a2, a3));

        // Defaults: daily buckets newest first, each sorted by date descending; the album takes the newest date.
        Record a = main.groupIntoAlbums(media).get(0);
        // A holds a1, a2 and a3: count 3, cover a3 with type 8 at day 12 hour 10, and total size
        // 10 + 20 + 30 = 60.
        assertEquals(Arrays.asList("A", 3, "/s/A", "/s/A/a3.svg", 8, at(12, 10), 60L),
                Arrays.asList(a.name, a.count, a.path, a.coverPath, a.coverType, a.date, a.totalSize));
        // B's only item is on day 1, so under the newest-date default A comes first.
        assertEquals("B", main.groupIntoAlbums(media).get(1).name);
        // A header item is not used as the cover, so a2, the next newest, takes over.
        a3.isHeader = true;
        assertEquals("/s/A/a2.gif", main.groupIntoAlbums(media).get(0).coverPath);

        // No grouping (bit 1): date ascending puts the oldest first; ascending albums take the oldest date.
        prefs("alb_group_media_type", 1);
        // Date ascending for media (4) and for albums (4) make a1, at day 10, both the cover and
        // the album date.
        prefs("media_sort_type", 4);
        prefs("alb_sort_type", 4);
        a = main.groupIntoAlbums(media).get(0);
        assertEquals(Arrays.asList("/s/A/a1.png", 1, at(10, 9)), Arrays.asList(a.coverPath, a.coverType, a.date));
    }

    private static Record album(String name, int count, long date, long size) {
        Record r = new Record();
        r.name = name;
        r.count = count;
        r.date = date;
        r.totalSize = size;
        return r;
    }

    /**
     * The inputs are Beta (count 3, date 50, size 100), alpha (1, 90, 300) and Gamma (2, 10, 200),
     * in that order.
     */
    private String sortAlbums(int type) {
        prefs("alb_sort_type", type);
        ArrayList<Record> list = new ArrayList<>(Arrays.asList(album("Beta", 3, 50, 100), album("alpha", 1, 90, 300), album("Gamma", 2, 10, 200)));
        return main.sortAlbums(list).stream().map(r -> r.name).collect(Collectors.joining(","));
    }

    @Test
    public void sortAlbumsOrdersByTheFirstKeyBitAndReversesOnBit8() {
        // 1 sorts by name ignoring case, so alpha precedes Beta; with 1|2 the name still wins, so
        // the lowest set key bit is used.
        assertEquals("alpha,Beta,Gamma", sortAlbums(1));
        assertEquals("alpha,Beta,Gamma", sortAlbums(1 | 2));
        // 2 sorts by count (1,2,3), 4 by date (10,50,90) and 16 by size (100,200,300), all
        // ascending.
        assertEquals("alpha,Gamma,Beta", sortAlbums(2));
        assertEquals("Gamma,Beta,alpha", sortAlbums(4));
        assertEquals("Beta,Gamma,alpha", sortAlbums(16));
        // Adding 8 reverses, giving sizes 300,200,100; 8 alone sets no key and returns the input
        // order unchanged.
        assertEquals("alpha,Gamma,Beta", sortAlbums(16 | 8));
        assertEquals("Beta,alpha,Gamma", sortAlbums(8));
    }

    private String sortMedia(int type, String... labels) {
        prefs("media_sort_type", type);
        ArrayList<Event> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            // Item i gets date {2,0,1}[i] and size {1,2,0}[i]; the names come from labels and all
            // items share the folder /s.
            list.add(item("/s", labels[i], new long[]{2, 0, 1}[i], new long[]{1, 2, 0}[i], 1));
        }
        // String.valueOf turns a null name into "null" in the joined result.
        return main.sortMedia(list).stream().map(e -> String.valueOf(e.name)).collect(Collectors.joining(","));
    }

    @Test
    public void sortMediaOrdersByNameDateOrSizeAndReversesOnBit8() {
        // dates 2,0,1 and sizes 1,2,0 in input order
        assertEquals("a,B,c", sortMedia(1, "B", "c", "a"));
        assertEquals("c,B,a", sortMedia(1 | 8, "B", "c", "a"));
        // With a null name in the list, the input order comes back as it was.
        assertEquals("B,null,a", sortMedia(1, "B", null, "a"));
        // By date x=2, y=0, z=1 gives y,z,x; by size x=1, y=2, z=0 gives z,x,y, and 16|8 reverses
        // that to y,x,z. Type 0 keeps the input order.
        assertEquals("y,z,x", sortMedia(4, "x", "y", "z"));
        assertEquals("z,x,y", sortMedia(16, "x", "y", "z"));
        assertEquals("y,x,z", sortMedia(16 | 8, "x", "y", "z"));
        assertEquals("z,y,x", sortMedia(0, "z", "y", "x"));
    }

    @Test
    public void formatFieldKeysByTheFirstMatchingBit() {
        // mediaType 4 and the name's last extension, gz, are what bits 8 and 16 return.
        Event e = item("/s/A", "a.tar.gz", at(17, 15), 1, 4);
        // Bits 2 and 4 key by the start of the item's day and bits 64 and 128 by the start of its
        // month, both as millisecond strings.
        String day = String.valueOf(new GregorianCalendar(2024, 2, 17).getTimeInMillis());
        String month = String.valueOf(new GregorianCalendar(2024, 2, 1).getTimeInMillis());
        // 64|8 yields the month, so 64 is checked before 8; 32 gives the album path, and 1 gives
        // an empty key.
        assertEquals(Arrays.asList(day, month, day, month, month, "4", "gz", "/s/A", ""),
                Arrays.asList(e.formatField(2), e.formatField(64), e.formatField(4), e.formatField(128),
                        e.formatField(64 | 8), e.formatField(8), e.formatField(16), e.formatField(32), e.formatField(1)));
        // A name that starts with a dot has no extension, and a null name gives an empty key
        // instead of failing.
        e.name = ".hidden";
        assertEquals("", e.formatField(16));
        e.name = null;
        assertEquals("", e.formatField(16));
    }

    @Test
    public void entryComparatorsOrderDateKeysAsNumbersOthersAsTextAndReverseOn0x400() {
        // The flags cover each key bit, with 0x400 added to 2 and to 16 to test the reversed
        // order.
        for (int flags : new int[]{2, 4, 64, 128, 0x402, 16, 32, 0x410}) {
            // 0xC6 covers bits 2, 4, 64 and 128, the date keys, which compare as numbers: 9 < 10 <
            // 100, where text order would put 10 first.
            boolean numeric = (flags & 0xC6) != 0;
            // Text keys compare ignoring case, giving a, b, C; with 0x400 both kinds come out
            // reversed.
            String[] keys = numeric ? new String[]{"10", "9", "100"} : new String[]{"b", "C", "a"};
            String expected = numeric ? ((flags & 0x400) != 0 ? "100,10,9" : "9,10,100") : ((flags & 0x400) != 0 ? "C,b,a" : "a,b,C");
            // Both comparators are built with a null first argument and must agree for every flag.
            for (Comparator order : new Comparator[]{new MainEntryComparator(null, flags), new AlbumEntryComparator(null, flags)}) {
                ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<>();
                for (String key : keys) {
                    entries.add(new AbstractMap.SimpleEntry<>(key, 0));
                }
                entries.sort(order);
                assertEquals(expected, entries.stream().map(Map.Entry::getKey).collect(Collectors.joining(",")));
            }
        }
    }
}
