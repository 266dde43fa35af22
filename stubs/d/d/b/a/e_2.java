// Stand-in for ExoPlayer 2.7.3 (DefaultLoadControl).
package d.d.b.a;

public class e_2 {}
