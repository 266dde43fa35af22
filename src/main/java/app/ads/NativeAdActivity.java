package app.ads;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;


/**
 * Base of screens that show a native ad in adContainer.
 */
public class NativeAdActivity extends AppCompatActivity {
    /**
     * Subclasses place the native ad view in this container.
     */
    public FrameLayout adContainer;
}
