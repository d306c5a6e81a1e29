// Stand-in for Firebase Remote Config's fetch handler (shrunk name l): e is its executor, g the
// cache of fetched values, i the stored settings; a is the default minimum fetch interval (s).
package d.g.d.y.q;

import android.content.Context;

import java.util.concurrent.Executor;

public class l {

    public static final long a = 12 * 60 * 60;

    public final Executor e;
    public final ConfigCache g = new ConfigCache();
    public final ConfigMetadata i;

    public l(Context context, Executor executor) {
        this.e = executor;
        this.i = new ConfigMetadata(context);
    }
}
