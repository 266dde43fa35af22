// Stand-in for the mobile ads SDK (its flags).
package d.d.b.b.e.a;

import android.content.Context;

public class l0 {
    public static final y<Boolean> R2 = new y<>(true); // initialization available

    public static void a(Context context) {}

    public <T> T a(y<T> flag) {
        return flag.a;
    }
}
