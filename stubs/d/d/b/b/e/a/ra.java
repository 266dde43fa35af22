// Stand-in for the mobile ads SDK (the mediation adapter setup).
package d.d.b.b.e.a;

import android.content.Context;

public class ra {
    public static ra b;

    public void a(Context context, String appId) {}
}
