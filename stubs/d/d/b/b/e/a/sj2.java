// Stand-in for the mobile ads SDK (an ad request parcel).
package d.d.b.b.e.a;

import android.content.Context;

public class sj2 {
    public static sj2 a(Context context, bn2 request) {
        return new sj2();
    }
}
