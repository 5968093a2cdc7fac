/*
 * Holds a single Boolean flag parsed from JSON like {"value": true}.
 */
package com.seldarix.VolumeBooster.remote_config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteDefaultVal(
    @SerializedName("value")

    val value: Boolean = false
)
