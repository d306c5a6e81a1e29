// Stand-in for the shrunk helper d.b.a.a.a_2: H(analytics, name) logs an event without parameters,
// the same call as FirebaseAnalytics.logEvent.
package d.b.a.a;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class a_2 {

    public static void H(FirebaseAnalytics analytics, String name) {
        analytics.logEvent(name, new Bundle());
    }
}
