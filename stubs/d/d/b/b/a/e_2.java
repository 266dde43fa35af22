// Stand-in for the mobile ads SDK (AdLoader).
package d.d.b.b.a;

import android.content.Context;
import d.d.b.b.e.a.el2;

public class e_2 {
    public final Context a;
    public final el2 b;

    public e_2(Context context, el2 loader) {
        a = context;
        b = loader;
    }
}
