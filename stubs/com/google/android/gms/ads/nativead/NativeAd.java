/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): it never serves an ad. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getCallToAction();

  public abstract void destroy();

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
