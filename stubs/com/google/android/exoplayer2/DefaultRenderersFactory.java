// Stand-in for ExoPlayer 2.7.3 (DefaultRenderersFactory).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    /**
     * Context ignored; the library keeps it.
     */
    public DefaultRenderersFactory(Context context) {}
}
