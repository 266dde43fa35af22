// Stand-in for ExoPlayer 2.7.3 (DefaultTrackSelector).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {}
