// Stand-in for ExoPlayer 2.7.3 (ExtractorMediaSource).
package d.d.b.a.l0;

import android.net.Uri;
import d.d.b.a.i0.c_2;
import d.d.b.a.p0.k;

public class i {
    public i(Uri uri, k dataSourceFactory, c_2 extractorsFactory, int minRetryCount, Object handler,
             Object listener, String cacheKey, int checkIntervalBytes, Object tag) {}
}
