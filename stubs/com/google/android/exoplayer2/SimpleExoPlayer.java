// Stand-in for ExoPlayer 2.7.3 (SimpleExoPlayer): the playlist state only; nothing is decoded or drawn.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    ConcatenatingMediaSource source; // prepared source
    int currentWindow;
    boolean playWhenReady;
    final List<EventListener> listeners = new ArrayList<>();

    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {}

    public void prepare(ConcatenatingMediaSource source) {
        this.source = source;
        source.player = this;
    }

    /**
     * positionMs is ignored; ExoPlayer seeks to it within the window.
     */
    public void seekTo(int windowIndex, long positionMs) {
        currentWindow = windowIndex;
        notifyDiscontinuity(1);
    }

    /**
     * Only stored; ExoPlayer also starts or pauses.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public int getCurrentWindowIndex() {
        return currentWindow;
    }

    public void release() {
        if (source != null) source.player = null;
        listeners.clear();
    }

    /** Window i was added (k 1) or removed (k -1): the current window keeps its video, or its index when its video went. */
    public void onWindowsChanged(int i, int k) {
        if (i > currentWindow || k > 0 && source.getSize() == 1) return;
        if (k > 0 || i < currentWindow || currentWindow >= source.getSize()) currentWindow = Math.max(currentWindow + k, 0); // clamped to the last window
        notifyDiscontinuity(4);
    }

    void notifyDiscontinuity(int reason) {
        for (EventListener l : new ArrayList<>(listeners)) l.onPositionDiscontinuity(reason);
    }
}
