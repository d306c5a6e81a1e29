package app.preview;

import app.data.Event;

import java.util.function.Predicate;

/**
 * Keeps only items whose isHeader is false. Anything that is not an Event fails the cast.
 */
public final class VisibleMediaFilter implements Predicate  {
    public static final VisibleMediaFilter INSTANCE = new VisibleMediaFilter();

    @Override
    public final boolean test(final Object it) {
        Event media = (Event) it;
        return !media.isHeader;
    }
}
