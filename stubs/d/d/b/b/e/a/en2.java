// Stand-in for the mobile ads SDK (MobileAds settings manager).
package d.d.b.b.e.a;

import android.content.Context;

public class en2 {
    static final en2 i = new en2();
    public final Object b = new Object();
    public boolean d_4, e;
    public bm2 c;
    public hn2 h;

    public static en2 c() {
        return i;
    }

    public void b(Context context) {
        if (c == null) c = new bm2();
    }

    public String a() { // version
        return "19.7.0";
    }
}
