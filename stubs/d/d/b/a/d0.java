// Stand-in for ExoPlayer 2.7.3 (SimpleExoPlayer): the playlist state only; nothing is decoded or drawn.
package d.d.b.a;

public class d0 {
    public final y b = new y();

    public d0(g_2 renderersFactory, d.d.b.a.n0.b_2 trackSelector, e_2 loadControl) {}

    public int D0() { // current window
        return b.c;
    }

    public void a() { // release
        if (b.a != null) b.a.p = null;
        b.e.clear();
    }
}
