// Stand-in for Firebase Remote Config's settings (shrunk name o) and their builder (b_2, whose
// field a is the minimum fetch interval in seconds).
package d.g.d.y;

import d.g.d.y.q.l;

public class o {

    public final long minimumFetchIntervalInSeconds;

    public o(b_2 builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static class b_2 {
        public long a = l.a;
    }
}
