/*
 * Counts how many of the app's activities are started. When that count leaves zero, it shows a
 * preloaded app-open ad after a one-second loading dialog. Each ad is used once: showAd clears it
 * before showing, and a new one loads on dismissal or when none was ready. The shared
 * interstitialShown flag, set by OnDemandSplashInterstitial, blocks the app-open ad while that
 * interstitial is up.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.application.MyApp

/**
 * Shows an app-open ad, behind the AppOpenLoading screen, each time the app comes back to the
 * foreground, unless an interstitial is showing.
 */
class OpenApp(private val myApp: MyApp) : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Written by OnDemandSplashInterstitial: true from the moment its ad shows until that ad
         * closes or fails to show.
         */
        var interstitialShown = false
    }

    private var appOpenAd: AppOpenAd? = null
    private var startedActivities = 0

    init {
        myApp.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        AppOpenAd.load(
            myApp, myApp.getString(R.string.app_open), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    appOpenAd = null
                }
            })
    }

    private fun showAd(activity: Activity) {
        // With no ad ready, nothing is shown this time; a load starts so that the next return to
        // the foreground can show one.
        val ad = appOpenAd ?: return loadAd()
        // Cleared before showing so that the same ad object is not shown a second time.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd()
            }
        }
        val loading = AppOpenLoading(activity)
        loading.show()
        Handler(Looper.getMainLooper()).postDelayed({
            loading.dismiss()
            ad.show(activity)
        }, 1000)
    }

    override fun onActivityStarted(activity: Activity) {
        // Coming back to the foreground: no activity of this app was started before this one.
        if (startedActivities++ == 0 && !interstitialShown) {
            showAd(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // When switching screens, the new activity starts before the old one stops, so the count
        // goes 1, 2, 1 and skips zero. Only leaving the app brings it back to 0.
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
