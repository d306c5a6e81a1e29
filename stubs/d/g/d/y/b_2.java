// Stand-in for Firebase Remote Config: the step that stores the config's settings (shrunk name b_2).
package d.g.d.y;

import java.util.concurrent.Callable;

public class b_2 implements Callable<Void> {

    private final j config;
    private final o settings;

    public b_2(j config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.i.c.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
