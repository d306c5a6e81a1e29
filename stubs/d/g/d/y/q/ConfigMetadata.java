// Stand-in for Firebase Remote Config: the stored settings (c, shared preferences).
package d.g.d.y.q;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigMetadata {

    public final SharedPreferences c;

    ConfigMetadata(Context context) {
        this.c = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE);
    }
}
