// Stand-in for Google Mobile Ads' AdError: only passed to callbacks; the stand-in never fails.
package com.google.android.gms.ads;

public class AdError {
}
