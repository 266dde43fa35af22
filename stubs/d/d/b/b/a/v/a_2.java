// Stand-in for the mobile ads SDK (AppOpenAd): a load only ever fails.
package d.d.b.b.a.v;

import android.app.Activity;
import android.content.Context;
import d.d.b.b.a.f_2;
import d.d.b.b.a.l;
import d.d.b.b.a.n;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_3 callback) {
        n.a(callback::a);
    }

    public abstract void b(Activity activity, l callback); // show

    public abstract static class a_3 {
        public abstract void a(n error); // failed to load

        public abstract void b(a_2 ad); // loaded
    }
}
