/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): it never serves an ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHeadlineView(View view) {}

  public void setCallToActionView(View view) {}

  public void setNativeAd(NativeAd ad) {}
}
