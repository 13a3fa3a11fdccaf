package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' rewarded ad: a type only, which BaseActivity declares a field of. */
public abstract class RewardedAd {
}
