// Stand-in for the Firebase app's component container: a(type) hands out the one component the app
// asks for, Remote Config's (d.g.d.y.p).
package d.g.d;

import d.g.d.y.p;

public class Components {

    private final g_2 app;
    private p remoteConfig;

    Components(g_2 app) {
        this.app = app;
    }

    public synchronized <T> T a(Class<T> type) {
        if (remoteConfig == null) {
            remoteConfig = new p(app.context);
        }
        // Every type gets this same Remote Config component, so asking for any other type throws a
        // ClassCastException from cast, whereas Firebase's container returns the component that is
        // registered for that type.
        return type.cast(remoteConfig);
    }
}
