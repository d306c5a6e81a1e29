package app.gallery.listener;

import app.data.Event;

import java.util.function.Predicate;

/**
 * Passes events whose isHeader flag is clear. Any item that is not an Event throws
 * ClassCastException.
 */
public final class VisibleMediaFilter implements Predicate {
    public static final VisibleMediaFilter FILTER = new VisibleMediaFilter();

    @Override
    public final boolean test(Object object) {
        Event mediaHolder = (Event) object;
        return !mediaHolder.isHeader;
    }
}
