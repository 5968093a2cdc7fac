package com.seldarix.VolumeBooster.remote_config

import com.google.gson.annotations.SerializedName

/**
 * Each flag maps from its snake_case key, e.g. {"app_open":{"value":true}} turns appOpen on. Flags
 * absent from the fetched JSON stay off.
 */
data class RemoteConfig(

    @SerializedName("app_open")
    val appOpen: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("main_interstitial")
    var mainInterstitial: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("splash_interstitial")
    var splashInterstitial: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("splash_native_ad")
    var splashNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("volume_native_ad")
    val volumeNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("equalizer_native_ad")
    var equalizerNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("playlist_native_ad")
    var playlistNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("theme_native_ad")
    var themeNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("audioplayer_native_ad")
    var audioPlayerNative: RemoteDefaultVal = RemoteDefaultVal(false),

    @SerializedName("exit_native_ad")
    var exitNative: RemoteDefaultVal = RemoteDefaultVal(false),
)
