// Stand-in for Google Mobile Ads' AdSize: the stand-in AdView draws nothing, so the size is not kept.
package com.google.android.gms.ads;

public class AdSize {

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }
}
