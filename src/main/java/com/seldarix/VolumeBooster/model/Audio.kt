package com.seldarix.VolumeBooster.model

import android.net.Uri

import java.io.Serializable

/**
 * Serializable so instances fit in Intent extras; all fields but the two flags default to null.
 * The platform Uri is not Serializable, so song_image is left out and arrives null.
 */
data class Audio(
    var name: String? = null,
    var title: String? = null,
    var datapath: String? = null,
    var duration: Long? = null,
    var exactDuration: String? = null,
    var albumUri: String? = null,
    var size: String? = null,
    var album_id:Long ?=null,
    @Transient var song_image: Uri? = null,
    var crArtist: String? = null,
    var isAdd: Boolean = false,
    var isAnimation: Boolean = false

) : Serializable
