// Stand-in for ExoPlayer 2.7.3 (PlaybackControlView and its VisibilityListener).
package com.google.android.exoplayer2.ui;

public class PlaybackControlView {
    public interface VisibilityListener {}
}
