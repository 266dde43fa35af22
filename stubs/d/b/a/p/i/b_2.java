// Stands in for Glide 4's BitmapTransitionFactory (glide 4.12.0).
package d.b.a.p.i;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public class b_2 extends BitmapTransitionFactory {
    public b_2(TransitionFactory<Drawable> factory) {
        super(factory);
    }
}
