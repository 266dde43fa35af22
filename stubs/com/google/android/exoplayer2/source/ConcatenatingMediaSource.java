// Stand-in for ExoPlayer 2.7.3 (ConcatenatingMediaSource): the player takes each change later, on the main looper.
package com.google.android.exoplayer2.source;

import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.util.ArrayList;
import java.util.List;

public class ConcatenatingMediaSource {
    final List<ExtractorMediaSource> mediaSources = new ArrayList<>();
    public SimpleExoPlayer player; // the player it is prepared in

    public int getSize() {
        return mediaSources.size();
    }

    /**
     * Takes only ExtractorMediaSource, whereas the library's addMediaSource accepts any
     * MediaSource.
     */
    public void addMediaSource(int index, ExtractorMediaSource source, Runnable actionOnCompletion) {
        mediaSources.add(index, source);
        post(index, 1, actionOnCompletion);
    }

    public void removeMediaSource(int index, Runnable actionOnCompletion) {
        mediaSources.remove(index);
        post(index, -1, actionOnCompletion);
    }

    void post(int index, int k, Runnable actionOnCompletion) {
        SimpleExoPlayer q = player;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (q != null && q == player) q.onWindowsChanged(index, k);
            if (actionOnCompletion != null) actionOnCompletion.run();
        });
    }
}
