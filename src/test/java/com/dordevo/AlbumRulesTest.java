/*
 * Checks Act_AlbumMedia's grouping and date labelling as direct method calls on an activity that
 * is built but never created, and checks that a LoadTask cancelled before it runs ends quietly.
 * group() saves the group and sort types to the preferences the activity reads and puts a stale
 * header row first. It then flattens groupMedia's result into "#label" and name strings, so every
 * test compares plain row order.
 */
package com.dordevo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordevo.Activity.Act_AlbumMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import app.data.Event;
import app.task.LoadTask;

/** Act_AlbumMedia's grouping (groupMedia with sortMedia inside each group) and its date labels; LoadTask's cancel. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
    /**
     * The fixed 2020 dates keep the labels the same on any run day. MARCH_1 and MARCH_5 share a
     * month but not a day, and JANUARY is in another month.
     */
    private static final long MARCH_5 = new GregorianCalendar(2020, 2, 5, 12, 0).getTimeInMillis();
    private static final long MARCH_1 = new GregorianCalendar(2020, 2, 1, 9, 0).getTimeInMillis();
    private static final long JANUARY = new GregorianCalendar(2020, 0, 20, 9, 0).getTimeInMillis();
    private Act_AlbumMedia act;

    @Before
    public void setUp() {
        // get() without setup() skips onCreate, so no grid or load runs and only the grouping
        // methods are used.
        act = Robolectric.buildActivity(Act_AlbumMedia.class).get();
    }

    @Test
    public void loadTaskCancelledBeforeItRunsEndsWithoutError() {
        new LoadTask().cancel(true);
        // Idling runs anything the cancelled task posted to the main thread; the test passes as
        // long as nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ascendingDailyGroupsLabelTodayYesterdayAndDates() {
        long now = System.currentTimeMillis();
        Event[] events = {item("old.png", MARCH_1, 1, 0), item("n1.png", now - 2_000, 1, 0),
                item("n2.png", now, 1, 0), item("y.png", now - 86_400_000L, 1, 0), item("m.png", MARCH_5, 1, 0)};
        // In ascending daily order the oldest day comes first and Today comes last. Within Today,
        // n1 (two seconds older) precedes n2.
        assertEquals(asList("#01 March 2020", "old.png", "#05 March 2020", "m.png", "#Yesterday", "y.png",
                "#Today", "n1.png", "n2.png"), group(4, 4, events));
    }

    @Test
    public void monthlyTypeAndExtensionGroupsGetTheirLabels() {
        Event[] events = {item("a.jpg", MARCH_5, 1, 0), item("b.mp4", MARCH_1, 2, 0), item("c.gif", JANUARY, 4, 0),
                item("d.svg", JANUARY, 8, 0), item("e.jpeg", MARCH_1, 1, 0)};
        // The stale header never appears, because groupMedia builds its own headers. The three
        // March items share one group, ahead of January.
        assertEquals(asList("#March 2020", "a.jpg", "b.mp4", "e.jpeg", "#January 2020", "c.gif", "d.svg"),
                group(0x440, 12, events));
        // Groups follow mediaType levels 1, 2, 4 and 8, labelled Images, Videos, GIF and
        // Portraits.
        assertEquals(asList("#Images", "a.jpg", "e.jpeg", "#Videos", "b.mp4", "#GIF", "c.gif", "#Portraits", "d.svg"),
                group(8, 12, events));
        // Extension headers are upper-cased and run in descending name order: SVG, MP4, JPG, JPEG,
        // GIF.
        assertEquals(asList("#SVG", "d.svg", "#MP4", "b.mp4", "#JPG", "a.jpg", "#JPEG", "e.jpeg", "#GIF", "c.gif"),
                group(0x410, 12, events));
    }

    @Test
    public void noGroupingDropsHeadersAndSortsByNameDateOrSize() {
        Event[] events = {item("B.png", MARCH_1, 1, 30), item("a.png", JANUARY, 1, 20), item("c.png", MARCH_5, 1, 10)};
        // Without grouping no headers appear, and the rows run newest first: c (5 Mar), B (1 Mar),
        // a (Jan).
        assertEquals(asList("c.png", "B.png", "a.png"), group(1, 9, events));
        // "a" sorts before "B", so the name order ignores case; a plain character order would put
        // "B" first.
        assertEquals(asList("a.png", "B.png", "c.png"), group(1, 4, events));
        // Ascending size gives c (10), a (20), B (30).
        assertEquals(asList("c.png", "a.png", "B.png"), group(1, 16, events));
    }

    @Test
    public void formatDateLabelGivesDayOrMonthForDigitsAndNothingElse() {
        assertEquals("05 March 2020", act.formatDateLabel(String.valueOf(MARCH_5), true));
        assertEquals("March 2020", act.formatDateLabel(String.valueOf(MARCH_5), false));
        // Input that is not all digits gives an empty label instead of an exception.
        assertEquals("", act.formatDateLabel("12a", true));
    }

    private static Event item(String name, long time, int level, long size) {
        Event e = new Event();
        e.name = name;
        e.path = "/sdcard/DCIM/" + name;
        e.date = time;
        e.mediaType = level;
        // The level becomes mediaType, and only level 2 also marks the event as a video.
        e.isVideo = level == 2;
        e.size = size;
        return e;
    }

    /** Groups an old header row and the events with the saved types; headers as "#label". */
    private List<String> group(int groupType, int sortType, Event... events) {
        // commit() writes synchronously, so groupMedia reads these values on the very next line.
        act.getSharedPreferences("app_shared_pref", 0).edit().putInt("alb_group_media_type", groupType).putInt("media_sort_type", sortType).commit();
        ArrayList<Event> in = new ArrayList<>(asList(events));
        in.add(0, new Event("old header"));
        List<String> rows = new ArrayList<>();
        for (Event e : act.groupMedia(in)) {
            rows.add(e.isHeader ? "#" + e.text : e.name);
        }
        return rows;
    }
}
