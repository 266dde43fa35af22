// Stand-in for the mobile ads SDK (the AdListener's remote wrapper).
package d.d.b.b.e.a;

import com.google.android.gms.ads.AdListener;

public class lj2 {
    public final AdListener a;

    public lj2(AdListener listener) {
        a = listener;
    }
}
