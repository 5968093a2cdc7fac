/*
 * Gates the main interstitial behind a remote-config flag, a network check and a call counter
 * shared at top level. Every second eligible call shows a full-screen loading dialog, waits two
 * seconds, and then hands off to InterstitialAdMain. The action passed in runs once the ad closes;
 * other calls dismiss the dialog and run it immediately.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel

/**
 * Counts the calls that passed the remote-config check, including calls made while offline.
 */
var evenCounter = 0

fun isEven(num: Int): Boolean {
    return (num % 2) == 0
}

var progressDialog: Dialog? = null

/**
 * Creates a new dialog on each call and replaces the shared reference. A new dialog is not yet
 * showing, so it is always shown, and interstitialShown is reset first.
 */
fun Activity.showLoadingDialog(): Dialog? {
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.layout_app_open_loading, null)

    progressDialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen).apply {
        setContentView(view)
        setCancelable(false)
    }

    if (!progressDialog!!.isShowing) {
        OpenApp.interstitialShown = false
        progressDialog!!.show()
    }

    return progressDialog
}


fun Activity.showEvenInterstitial(
    remoteViewModel: RemoteViewModel,
    onAction: (() -> Unit)? = null
) {
    val remoteConfig = remoteViewModel.getRemoteConfig(this)
    // A null config or a null flag counts as disabled.
    val areConditionsValid = remoteConfig?.mainInterstitial?.value == true

    if (!areConditionsValid) {
        progressDialog?.dismiss()
        onAction?.invoke()
        return
    }

    // The counter is incremented before the network check, so offline calls still advance it.
    // Calls 1 and 3 skip the ad, while calls 2 and 4 show it.
    evenCounter++

    if (!isNetworkConnected(this)) {
        progressDialog?.dismiss()
        onAction?.invoke()
        return
    }

    // Every second call shows a loading dialog, then the interstitial after a short delay
    if (isEven(evenCounter)) {
        progressDialog = showLoadingDialog()
        Handler(Looper.getMainLooper()).postDelayed({
            progressDialog?.dismiss()
            // onAction is deferred until the ad closes, or it runs at once if no ad is loaded.
            InterstitialAdMain.getInstance().showMainInterstitialAd(this) {
                onAction?.invoke()
            }
        }, 2000)
    } else {
        progressDialog?.dismiss()
        onAction?.invoke()
    }
}
