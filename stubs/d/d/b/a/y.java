// Stand-in for ExoPlayer 2.7.3 (the player and its EventListener b_2): windows, current window, play-when-ready, listeners.
package d.d.b.a;

import d.d.b.a.l0.f_2;
import d.d.b.a.l0.z;
import java.util.ArrayList;
import java.util.List;

public class y {
    public f_2 a; // prepared source
    public int c; // current window
    public boolean d; // play when ready
    public final List<b_2> e = new ArrayList<>();

    public void b(f_2 source) { // prepare
        a = source;
        source.p = this;
    }

    public void r0(int window, long positionMs) { // seek
        c = window;
        q(1);
    }

    public void n0(boolean playWhenReady) {
        d = playWhenReady;
    }

    public void y0(b_2 listener) {
        e.add(listener);
    }

    /** Window i was added (k 1) or removed (k -1): the current window keeps its video, or its index when its video went. */
    public void a(int i, int k) {
        if (i > c || k > 0 && a.e.size() == 1) return;
        if (k > 0 || i < c || c >= a.e.size()) c = Math.max(c + k, 0); // clamped to the last window
        q(4);
    }

    void q(int reason) {
        for (b_2 l : new ArrayList<>(e)) l.d(reason);
    }

    public interface b_2 {
        void d(int reason); // position discontinuity

        void f(e0 timeline, Object manifest, int reason);

        void b(boolean playWhenReady, int playbackState);

        void g(int repeatMode);

        void o(boolean shuffleModeEnabled);

        void c(boolean isLoading);

        void p(w playbackParameters);

        void h(h error);

        void j(); // seek processed

        void n(z trackGroups, d.d.b.a.n0.f_2 selections);
    }
}
