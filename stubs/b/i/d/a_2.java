// Stands in for androidx ColorUtils (core 1.3.2).
package b.i.d;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static int c(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
