/*
 * Singleton that holds at most one loaded interstitial. Loading checks the network, stores the ad
 * and attaches callbacks that reset OpenApp.interstitialShown and run onCloseCallback when the ad
 * is dismissed or fails to show. Showing an ad clears the reference and registers a one-shot
 * onCloseCallback for the caller's action. The show event starts the next load, so the following
 * call normally has an ad ready.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.extension.isNetworkConnected

open class InterstitialAdMain {

    companion object {
        /**
         * Shared count of retries after failed loads; once it equals 2, a failed load stops
         * retrying.
         */
        var counter: Int = 0

        /**
         * Pending close action; the wrapper built in showMainInterstitialAd clears this field
         * after it runs.
         */
        var onCloseCallback: (() -> Unit)? = null
        @Volatile
        private var instance: InterstitialAdMain? = null

        fun getInstance(): InterstitialAdMain {
            // Double-checked locking: the @Volatile read avoids taking the lock once the instance
            // exists.
            return instance ?: synchronized(this) {
                instance ?: InterstitialAdMain().also { instance = it }
            }
        }
    }

    var mInterstitialAd: InterstitialAd? = null
        private set

    fun loadMainInterstitialAd(context: Context) {

        if (!isNetworkConnected(context)) {
            return
        }

        val id = context.getString(R.string.main_interstitial)

        InterstitialAd.load(
            context,
            id,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    OpenApp.interstitialShown = false
                    // Retry loading until the counter reaches 2
                    if (counter == 2) {
                        onCloseCallback?.invoke()
                    } else {
                        counter++
                        onCloseCallback?.invoke()
                        loadMainInterstitialAd(context)
                        Log.d("loaded_interstitial","onAdFailedToLoad")
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.e("onAdLoaded", "onAdLoaded___")
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                onCloseCallback?.invoke()
                                OpenApp.interstitialShown = false
                                Log.e("InterstitialReload", "Reloaded___")
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d(
                                    "onAdFailedToShowFullScreenContent",
                                    "onAdFailedToShowFullScreenContent: " + adError.message
                                )
                                OpenApp.interstitialShown = false
                                super.onAdFailedToShowFullScreenContent(adError)
                                onCloseCallback?.invoke()
                            }

                            // The next ad is preloaded as soon as this one shows; mInterstitialAd
                            // is cleared on show and set again only when that load succeeds.
                            override fun onAdShowedFullScreenContent() {
                                OpenApp.interstitialShown = true
                                super.onAdShowedFullScreenContent()
                                // The next load reuses the context captured by this load call,
                                // which on the show path is the application context.
                                loadMainInterstitialAd(context)
                            }
                        }


                }
            }
        )
    }

    fun showMainInterstitialAd(activity: Activity, onAction: (() -> Unit)? = null) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
            // Clearing the reference right after show() keeps the same ad from being shown twice.
            mInterstitialAd = null
            // The wrapper runs the caller's action once and then clears itself, so later close
            // events do not repeat it.
            onCloseCallback = {
                onAction?.invoke()
                onCloseCallback = null
            }
        } else {
            // With no ad ready, a load starts in the background and the action runs at once,
            // without waiting for that load.
            loadMainInterstitialAd(activity.applicationContext)
            onAction?.invoke()
        }
    }

}
