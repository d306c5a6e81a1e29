package app.gallery.listener;

import android.os.Bundle;

/**
 * Base activity that only calls the inherited onCreate.
 */
public class GalleryBaseActivity extends c.b.c.g_2 {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
