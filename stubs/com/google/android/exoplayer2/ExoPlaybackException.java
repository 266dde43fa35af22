// Stand-in for ExoPlayer 2.7.3 (ExoPlaybackException).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {}
