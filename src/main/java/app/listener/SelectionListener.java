package app.listener;

/**
 * Marks the screen that owns a MediaAdapter's selection; MediaAdapter casts it back to
 * Act_AlbumMedia to show the selection bar.
 */
public interface SelectionListener {
}
