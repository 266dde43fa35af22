// Stands in for Glide 4's DrawableCrossFadeFactory (glide 4.12.0).
package d.b.a.p.i;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class c_2 extends DrawableCrossFadeFactory {
    public c_2(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }
}
