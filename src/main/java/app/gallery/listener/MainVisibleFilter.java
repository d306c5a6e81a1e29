package app.gallery.listener;

import app.data.Event;

import java.util.function.Predicate;

/**
 * Passes events whose isHeader flag is clear. Any item that is not an Event throws
 * ClassCastException.
 */
public final class MainVisibleFilter implements Predicate {
    public static final MainVisibleFilter FILTER = new MainVisibleFilter();

    @Override
    public final boolean test(Object object) {
        Event event = (Event) object;
        return !event.isHeader;
    }
}
