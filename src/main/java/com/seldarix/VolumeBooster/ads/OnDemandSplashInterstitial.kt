/*
 * Keeps one process-wide interstitial. loadInterstitialAd fetches the ad and wires its full-screen
 * callbacks. showOnDemandInterstitialAd later shows it and parks the caller's action in onClosed
 * until close runs it. While the ad is on screen, OpenApp.interstitialShown is true, which holds
 * back OpenApp's app-open ad. The ad is dropped after one show, so each show needs a fresh load
 * first.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The splash screen's interstitial: loaded on demand, shown once before the start action. */
class OnDemandSplashInterstitial {

    companion object {
        @Volatile
        private var instance: OnDemandSplashInterstitial? = null

        fun getInstance(): OnDemandSplashInterstitial {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: OnDemandSplashInterstitial().also { instance = it }
            }
        }
    }

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set only while an ad is being shown; close runs it once and then clears it.
     */
    private var onClosed: (() -> Unit)? = null

    fun loadInterstitialAd(
        activity: Activity,
        adId: String,
        onLoaded: () -> Unit,
        onFailed: () -> Unit,
        onDismissed: () -> Unit
    ) {
        InterstitialAd.load(activity, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        OpenApp.interstitialShown = true
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // close runs the pending show action before the dismissal callback that
                        // was passed in at load time.
                        close()
                        onDismissed()
                    }

                    // A failed show still runs the pending action through close, so the caller
                    // moves on, but onDismissed is not called in this case.
                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        close()
                    }
                }
                onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
                onFailed()
            }
        })
    }

    /** Shows the loaded ad and runs the action once it closes; with no ad loaded, runs it at once. */
    fun showOnDemandInterstitialAd(activity: Activity, action: () -> Unit) {
        val ad = interstitialAd
        if (ad == null) {
            action()
            return
        }
        onClosed = action
        ad.show(activity)
    }

    private fun close() {
        interstitialAd = null
        OpenApp.interstitialShown = false
        onClosed?.invoke()
        onClosed = null
    }
}
