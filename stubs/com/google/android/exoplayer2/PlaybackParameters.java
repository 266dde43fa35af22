// Stand-in for ExoPlayer 2.7.3 (PlaybackParameters).
package com.google.android.exoplayer2;

public class PlaybackParameters {}
