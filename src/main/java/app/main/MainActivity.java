/*
 * Main screen built on GalleryBaseActivity. It adds a toast helper and a dp-to-pixel conversion,
 * and creates a LoadTask during onCreate.
 */
package app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import app.gallery.listener.GalleryBaseActivity;
import app.task.LoadTask;

public class MainActivity extends GalleryBaseActivity {
    /**
     * Logs each message it receives after the default handling.
     */
    public static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Log.d("aj12", "msg===" + message);
        }
    }

    public MainActivity() {
        new MessageHandler();
    }

    public void showToast(String str) {
        // The 0 is Toast.LENGTH_SHORT.
        Toast makeText = Toast.makeText(this, str, 0);
        // Gravity 17 is Gravity.CENTER; the default offsets are halved.
        makeText.setGravity(17, makeText.getXOffset() / 2, makeText.getYOffset() / 2);
        makeText.show();
    }

    public int dpToPx(float f2) {
        // Rounds up, never down: 10 dp at density 2.625 gives 26.25, which becomes 27 pixels.
        return (int) Math.ceil((double) (f2 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new LoadTask();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.0f, getResources().getDisplayMetrics());
    }
}
