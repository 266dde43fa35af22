// Stand-in for the mobile ads SDK (LoadAdError).
package d.d.b.b.a;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public class n extends a_2 {
    n(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** There is no ad server: every load ends here, posted on the main looper, in a no-fill error. */
    public static void a(Consumer<n> to) {
        new Handler(Looper.getMainLooper()).post(() -> to.accept(new n(3, "No fill.", "com.google.android.gms.ads")));
    }
}
