// Stand-in for the IronSource ads SDK (no network): the events manager (shrunk name d_2; C() is the
// single instance), which writes each event to the Android log.
package d.i.e.w1;

import android.util.Log;

import d.i.c.b_2;

public class d_2 {

    private static d_2 instance;

    public static synchronized d_2 C() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void k(b_2 event) {
        Log.d("IronSource", "event " + event.id + " " + event.data);
    }
}
