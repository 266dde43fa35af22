// Stands in for Glide 4's RequestBuilder (glide 4.12.0): t(ImageView) runs the real request.
package d.b.a;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public class g_2 {
    public RequestBuilder b;
    public i G; // transition options
    public Object H; // model
    public boolean J; // default transition options set
    public boolean K; // model set

    public g_2(b_2 glide, h manager, Class<?> transcodeClass, Context context) {
        b = manager.a.as(transcodeClass);
    }

    public g_2 a(BaseRequestOptions<?> options) {
        b = b.apply(options);
        return this;
    }

    public void t(ImageView view) { // into
        RequestBuilder r = b;
        if (G != null) r = r.transition(G.a());
        if (K) r = r.load(H);
        r.into(view);
    }
}
