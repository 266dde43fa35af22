// Stand-in for ExoPlayer 2.7.3 (DefaultRenderersFactory).
package d.d.b.a;

import android.content.Context;

public class g_2 {
    public g_2(Context context) {}
}
