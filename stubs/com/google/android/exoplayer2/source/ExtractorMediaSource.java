// Stand-in for ExoPlayer 2.7.3 (ExtractorMediaSource).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Ignores every argument, while ExoPlayer's keeps them to load the media.
 */
public class ExtractorMediaSource {
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, int minRetryCount,
                                Object handler, Object listener, String cacheKey, int checkIntervalBytes, Object tag) {}
}
