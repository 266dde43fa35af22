// Stand-in for ExoPlayer 2.7.3 (TrackSelectionArray).
package d.d.b.a.n0;

public class f_2 {}
