// Stands in for Glide 4's Util (glide 4.12.0).
package d.b.a.r;

import com.bumptech.glide.util.Util;

public final class j {
    public static boolean g() {
        return Util.isOnBackgroundThread();
    }
}
