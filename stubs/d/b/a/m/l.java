// Stands in for Glide 4's RequestManagerRetriever (glide 4.12.0): each manager comes from the real one.
package d.b.a.m;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import b.m.b.e_2;
import b.m.b.r;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import d.b.a.b_2;
import d.b.a.h;
import java.util.Collection;
import java.util.Map;

public class l {
    public final RequestManagerRetriever a;
    public final b_2 c;
    public final ArrayMap<View, Fragment> h = new ArrayMap<>();
    public final ArrayMap<View, android.app.Fragment> i = new ArrayMap<>();

    public l(b_2 glide) {
        c = glide;
        a = glide.a.getRequestManagerRetriever();
    }

    h m(RequestManager manager, Context context) {
        return new h(c, manager, context);
    }

    public static Activity a(Context context) { // findActivity
        if (context instanceof Activity) return (Activity) context;
        return context instanceof ContextWrapper ? a(((ContextWrapper) context).getBaseContext()) : null;
    }

    public static void c(Collection<Fragment> fragments, Map<View, Fragment> out) {
        for (Fragment f : fragments) {
            if (f != null && f.getView() != null) {
                out.put(f.getView(), f);
                c(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    public void b(android.app.FragmentManager manager, Map<View, android.app.Fragment> out) {
        for (android.app.Fragment f : manager.getFragments()) {
            if (f.getView() != null) {
                out.put(f.getView(), f);
                b(f.getChildFragmentManager(), out);
            }
        }
    }

    public h f(Context context) { // application manager
        return m(a.get(context), context);
    }

    public h g(e_2 activity) {
        return m(a.get((FragmentActivity) activity), (Context) activity);
    }

    public h e(Activity activity) {
        return m(a.get(activity), activity);
    }

    public h d(Context context, android.app.FragmentManager manager, android.app.Fragment fragment, boolean visible) {
        return m(a.get(fragment), context);
    }

    public h k(Context context, r manager, Fragment fragment, boolean visible) {
        return m(a.get(fragment), context);
    }
}
