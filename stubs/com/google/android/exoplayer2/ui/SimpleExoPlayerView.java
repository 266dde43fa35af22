// Stand-in for ExoPlayer 2.7.3 (SimpleExoPlayerView): a plain view that draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, while ExoPlayer's view shows this player's video.
     */
    public void setPlayer(SimpleExoPlayer player) {}

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {}
}
