// Stand-in for ExoPlayer 2.7.3 (PlaybackParameters).
package d.d.b.a;

public class w {}
