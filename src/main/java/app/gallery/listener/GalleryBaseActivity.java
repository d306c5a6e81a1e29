/*
 * Activity base whose onCreate only forwards to AppCompatActivity and adds no behavior of its own.
 */
package app.gallery.listener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
