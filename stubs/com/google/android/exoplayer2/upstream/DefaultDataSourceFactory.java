// Stand-in for ExoPlayer 2.7.3 (DefaultDataSourceFactory).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    /**
     * Keeps neither argument, while ExoPlayer's keeps both.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {}
}
