// Stands in for Glide 4's Glide (glide 4.12.0).
package d.b.a;

import android.content.Context;
import com.bumptech.glide.Glide;
import d.b.a.m.l;

public class b_2 {
    public final Glide a;
    public final l h; // request manager retriever

    public b_2(Glide glide) {
        a = glide;
        h = new l(this);
    }

    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    public static h d(Context context) { // Glide.with
        b_2 glide = b(context);
        return new h(glide, glide.h.a.get(context), context);
    }
}
