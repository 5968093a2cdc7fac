/*
 * Creates the app-open ad once, when the view model is constructed, and only if the device is
 * online and the remote configuration's appOpen flag is true. The configuration is a JSON string
 * from the repository's Firebase Remote Config, which Gson maps onto RemoteConfig.
 */
package com.seldarix.VolumeBooster.remote_config.view_model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ads.OpenApp
import com.seldarix.VolumeBooster.application.MyApp
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.remote_config.RemoteConfig
import com.seldarix.VolumeBooster.remote_config.RemoteDefaultVal
import com.seldarix.VolumeBooster.remote_config.RemoteRepository

class RemoteViewModel(
    application: Application,
    private val repository: RemoteRepository
) : AndroidViewModel(application) {



    lateinit var mContext : Context

    // Declared before init so the ad created in openAds() is not reset afterwards
    var openAd: OpenApp? = null

    init {
        mContext = application.applicationContext

        openAds()

    }


    /**
     * Reads the value stored under the key held in R.string.remote_topic and parses it into
     * RemoteConfig; the result may be null, so callers use safe calls.
     */
    fun getRemoteConfig(context: Context): RemoteConfig? {

        return Gson().fromJson(
            repository.getFirebaseRemoteConfig().getString(
                context.getString(
                    R.string.remote_topic
                )
            ), RemoteConfig::class.java
        )

    }




    private fun openAds() {
        if (isNetworkConnected(mContext)) {
            val remoteConfig = getRemoteConfig(mContext)
            val appOpen: RemoteDefaultVal? = remoteConfig?.appOpen
            if (appOpen != null && appOpen.value) {
                // The application context must be a MyApp instance, or this cast throws
                // ClassCastException.
                openAd = OpenApp(mContext as MyApp)
            }
        }
    }




}
