// Stand-in for the mobile ads SDK (the native-ad loaded listener's remote wrapper).
package d.d.b.b.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class p5 {
    public p5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {}
}
