// Stands in for Glide 4's DiskCacheStrategy (glide 4.12.0).
package d.b.a.l.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
