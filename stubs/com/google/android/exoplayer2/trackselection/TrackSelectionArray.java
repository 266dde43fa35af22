// Stand-in for ExoPlayer 2.7.3 (TrackSelectionArray).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {}
