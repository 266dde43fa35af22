// Stands in for Glide 4's RequestManager (glide 4.12.0): wraps the real one.
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class h {
    public static final RequestOptions n = RequestOptions.decodeTypeOf(Bitmap.class).lock(); // bitmap decode type
    public final b_2 c;
    public final RequestManager a;
    public final Context d_4;

    public h(b_2 glide, RequestManager manager, Context context) {
        c = glide;
        a = manager;
        d_4 = context;
    }
}
