/*
 * Keeps the FirebaseRemoteConfig passed to the constructor and returns that same instance.
 */
package com.seldarix.VolumeBooster.remote_config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteRepository(private val remoteData: FirebaseRemoteConfig) {

    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return remoteData
    }
}
