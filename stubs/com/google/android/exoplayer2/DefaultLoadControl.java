// Stand-in for ExoPlayer 2.7.3 (DefaultLoadControl).
package com.google.android.exoplayer2;

public class DefaultLoadControl {}
