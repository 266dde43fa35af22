package app.ads;

import android.widget.FrameLayout;

import b.b.c.h;

/**
 * Base of screens that show a native ad in adContainer.
 */
public class NativeAdActivity extends h {
    public FrameLayout adContainer;
}
