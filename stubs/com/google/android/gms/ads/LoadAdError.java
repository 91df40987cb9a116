// Stand-in for Google Mobile Ads' LoadAdError: only passed to callbacks; the stand-in loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
