// Stand-in for ExoPlayer 2.7.3 (TrackGroupArray).
package d.d.b.a.l0;

public class z {}
