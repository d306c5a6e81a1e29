/*
 * Predicate that keeps an Event only if it is not a header and its path is not in the activity's
 * deletedPaths. A non-Event item fails the cast.
 */
package app.preview;

import com.dordevo.Preview.Act_Preview;

import app.data.Event;

import java.util.function.Predicate;

public final class PendingFileFilter implements Predicate {
    public final Act_Preview preview;

    public PendingFileFilter(final Act_Preview preview) {
        this.preview = preview;
    }

    @Override
    public final boolean test(final Object item) {
        Event media = (Event) item;
        return !media.isHeader && !preview.deletedPaths.contains(media.path);
    }
}
