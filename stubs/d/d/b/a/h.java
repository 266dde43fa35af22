// Stand-in for ExoPlayer 2.7.3 (ExoPlaybackException).
package d.d.b.a;

public class h extends Exception {}
