// Stand-in for ExoPlayer 2.7.3 (Timeline).
package d.d.b.a;

public abstract class e0 {}
