// Stand-in for the mobile ads SDK (LoadAdError).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** There is no ad server: every load ends here, posted on the main looper, in a no-fill error. */
    public static void postNoFill(Consumer<LoadAdError> to) {
        new Handler(Looper.getMainLooper()).post(() -> to.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
