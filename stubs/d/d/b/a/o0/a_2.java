// Stand-in for ExoPlayer 2.7.3 (PlaybackControlView and its VisibilityListener d_2).
package d.d.b.a.o0;

public class a_2 {
    public interface d_2 {}
}
