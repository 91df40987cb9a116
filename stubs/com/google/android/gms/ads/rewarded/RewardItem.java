// Stand-in for Google Mobile Ads' RewardItem: the callers read nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
