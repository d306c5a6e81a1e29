// Stand-in for Firebase Remote Config's component (shrunk name p): c() is the default config.
package d.g.d.y;

import android.content.Context;

public class p {

    private final Context context;
    private j config;

    public p(Context context) {
        this.context = context;
    }

    public synchronized j c() {
        if (config == null) {
            config = new j(context);
        }
        return config;
    }
}
