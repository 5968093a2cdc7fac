/*
 * Loads feature flags from Firebase Remote Config and turns them into a RemoteConfig. init sets a
 * one-hour minimum fetch interval, registers the JSON of an all-false RemoteConfig as the default
 * for the remote_topic key, and starts a fetch. getSplashRemoteConfig runs init, then starts a
 * second fetchAndActivate, and hands the listener the value parsed by getRemoteConfig.
 */
package com.seldarix.VolumeBooster.remote_config

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.seldarix.VolumeBooster.R

class RemoteClient {
    private lateinit var remoteConfig: FirebaseRemoteConfig


    fun init(context: Context): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // This default gives getString parseable JSON under the key, so flags read as off until a
        // fetched value is activated.
        val map = mapOf(
            context.getString(R.string.remote_topic) to Gson().toJson(RemoteConfig())
        )
        remoteConfig.setDefaultsAsync(map)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("TAG", "init: Task Successful")
                }

            }
        return remoteConfig
    }

    fun getSplashRemoteConfig(
        context: Activity,
        listener: (config: RemoteConfig) -> Unit
    ) {
        val remoteConfig = init(context)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(context) { task ->
                if (task.isSuccessful) {
                    val remoteConfigRequirement = getRemoteConfig(context, remoteConfig)
                    listener.invoke(remoteConfigRequirement)
                }
            }
    }

    fun getRemoteConfig(
        context: Context,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): RemoteConfig {
        val value = firebaseRemoteConfig.getString(context.getString(R.string.remote_topic))
        Log.e("TAG", "getRemoteConfig\n$value")
        return Gson().fromJson(value, RemoteConfig::class.java)
    }
}
