/*
 * Fills a native ad slot. refreshAd starts the placeholder shimmer, asks the ad SDK for one native
 * ad, and leaves two callbacks behind. One swaps the shimmer for an inflated ad view and the other
 * hides the slot. Both callbacks touch the caller's views later, after refreshAd has returned, so
 * those views must still be the ones on screen when the SDK answers.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.seldarix.VolumeBooster.R

/**
 * Requests a native ad for the unit adId and shows it in frameLayout, inflated from layoutResId,
 * in place of the shimmer. When no ad comes, the shimmer stops and the whole ad slot is hidden.
 */
fun refreshAd(
    activity: Activity,
    shimmerContainer: ShimmerFrameLayout,
    layoutResId: Int,
    frameLayout: FrameLayout,
    adId: String
) {
    shimmerContainer.startShimmer()
    AdLoader.Builder(activity, adId)
        .forNativeAd { nativeAd ->
            if (activity.isDestroyed) {
                // The screen may be gone by the time the ad arrives, so the ad is released rather
                // than bound to views that are no longer shown.
                nativeAd.destroy()
                return@forNativeAd
            }
            val adView = activity.layoutInflater.inflate(layoutResId, null) as NativeAdView
            val headline = adView.findViewById<TextView>(R.id.ad_headline)
            val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)
            headline.text = nativeAd.headline
            callToAction.text = nativeAd.callToAction
            adView.setHeadlineView(headline)
            adView.setCallToActionView(callToAction)
            adView.setNativeAd(nativeAd)
            shimmerContainer.stopShimmer()
            shimmerContainer.visibility = View.GONE
            // Clearing the frame first keeps a repeated refresh from stacking a second ad view on
            // top of the first.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // frameLayout must have a View as its parent at this point, because the cast below
                // throws otherwise.
                shimmerContainer.stopShimmer()
                (frameLayout.parent as View).visibility = View.GONE
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}
