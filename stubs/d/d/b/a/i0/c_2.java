// Stand-in for ExoPlayer 2.7.3 (DefaultExtractorsFactory).
package d.d.b.a.i0;

public class c_2 {}
