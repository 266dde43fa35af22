// Stand-in for ExoPlayer 2.7.3 (DefaultTrackSelector).
package d.d.b.a.n0;

public class b_2 {}
