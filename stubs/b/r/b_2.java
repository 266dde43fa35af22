// Stands in for a library log helper: q logs a warning.
package b.r;

import android.util.Log;

public final class b_2 {
    public static void q(String message) {
        Log.w("Ads", message);
    }
}
