// Stand-in for ExoPlayer 2.7.3 (Timeline).
package com.google.android.exoplayer2;

public abstract class Timeline {}
