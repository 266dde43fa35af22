// Stands in for androidx ActivityCompat (core 1.3.2).
package b.i.b;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

public final class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
