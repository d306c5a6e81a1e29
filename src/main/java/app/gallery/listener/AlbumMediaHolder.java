/*
 * Keeps the album media activity passed to it in one public final field.
 */
package app.gallery.listener;

import com.dordevo.Activity.Act_AlbumMedia;

public final class AlbumMediaHolder {
    public final Act_AlbumMedia media;

    public AlbumMediaHolder(final Act_AlbumMedia act_albummedia) {
        this.media = act_albummedia;
    }
}
