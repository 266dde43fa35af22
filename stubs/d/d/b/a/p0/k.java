// Stand-in for ExoPlayer 2.7.3 (DefaultDataSourceFactory).
package d.d.b.a.p0;

import android.content.Context;

public class k {
    public k(Context context, String userAgent) {}
}
