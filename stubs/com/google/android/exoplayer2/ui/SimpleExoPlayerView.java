// Stand-in for ExoPlayer 2.7.3 (SimpleExoPlayerView): a plain view that draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import d.d.b.a.d0;
import d.d.b.a.o0.a_2;

public class SimpleExoPlayerView extends FrameLayout {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(d0 player) {}

    public void setControllerVisibilityListener(a_2.d_2 listener) {}
}
