/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): it never serves an ad. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
  public static final int ERROR_CODE_NO_FILL = 3;

  public LoadAdError(int code, String message) {
    super(code, message);
  }

  /** Answers a load request the way the SDK does when it has no ad: later, on the main thread. */
  public static void postNoFill(AdLoadCallback<?> callback) {
    new Handler(Looper.getMainLooper()).post(
        () -> callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
  }
}
