// Stand-in for the mobile ads SDK (AdLoader).
package com.google.android.gms.ads;

import android.content.Context;
import d.d.b.b.e.a.el2;

public class AdLoader {
    public final Context context;
    public final el2 loader;

    public AdLoader(Context context, el2 loader) {
        this.context = context;
        this.loader = loader;
    }
}
