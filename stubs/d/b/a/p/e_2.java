// Stands in for Glide 4's RequestOptions (glide 4.12.0).
package d.b.a.p;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class e_2 extends RequestOptions {
    public e_2 e(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }
}
