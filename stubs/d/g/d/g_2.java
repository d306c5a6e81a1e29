// Stand-in for the Firebase app (shrunk name g_2), as far as Remote Config needs it: the default
// app of this process, made with the application's context when the app first hands a context to
// Firebase (FirebaseAnalytics.getInstance).
package d.g.d;

import android.content.Context;

public class g_2 {

    private static g_2 defaultApp;

    public final Context context;
    /** The app's components. */
    public final Components g;

    private g_2(Context context) {
        this.context = context;
        this.g = new Components(this);
    }

    public static synchronized void initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new g_2(context.getApplicationContext());
        }
    }

    /** getInstance() */
    public static synchronized g_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    /** Checks that the app is still usable; a stand-in app is never deleted. */
    public void a() {
    }
}
