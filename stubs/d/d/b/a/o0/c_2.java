// Stand-in for the mobile ads SDK (its log and null checks).
package d.d.b.a.o0;

import android.util.Log;
import java.util.Objects;

public class c_2 {
    public static <T> T l(T object, String message) {
        return Objects.requireNonNull(object, message);
    }

    public static void l2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void q2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void B2(String message) {
        Log.w("Ads", message);
    }
}
