// Stand-in for ExoPlayer 2.7.3 (TrackGroupArray).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {}
