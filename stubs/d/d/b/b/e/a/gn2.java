// Stand-in for the mobile ads SDK (an initialization listener).
package d.d.b.b.e.a;

import android.content.Context;

public class gn2 {
    public gn2(en2 manager, Context context) {}
}
