// Stand-in for the mobile ads SDK (InterstitialAd): no ad is ever ready.
package d.d.b.b.a;

import android.content.Context;

public class m {
    c_2 l;

    public m(Context context) {}

    public void d(String adUnitId) {}

    public void b(f_2 request) {
        n.a(e -> { if (l != null) l.v(e); });
    }

    public boolean a() {
        return false;
    }

    public void f() {}

    public void c(c_2 listener) {
        l = listener;
    }
}
