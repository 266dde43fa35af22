// Stands in for Glide 4's BitmapTransitionOptions (glide 4.12.0).
package d.b.a.l.w.c;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import d.b.a.i;

public class g_2 extends i {
    @Override
    public TransitionOptions a() {
        return BitmapTransitionOptions.with(c);
    }
}
