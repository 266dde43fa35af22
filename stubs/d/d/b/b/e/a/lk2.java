// Stand-in for the mobile ads SDK (the ad loader builder's creator).
package d.d.b.b.e.a;

import android.content.Context;

public class lk2 {
    public lk2(fk2 factory, Context context, String adUnitId, ya adapterCreator) {}

    public el2 b(Context context, boolean remote) {
        return new el2();
    }
}
