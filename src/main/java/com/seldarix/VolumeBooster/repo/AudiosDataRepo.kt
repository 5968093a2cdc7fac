/*
 * Reads music entries from the device's MediaStore into Audio objects, and exposes a boolean flag
 * from the app's data store. getAllStorageAudio queries external audio rows flagged as music,
 * sorted by display name. It fills each Audio from cursor columns, with defaults for missing
 * values, and formats size and duration through the helpers below. It keeps only entries whose
 * path contains ".mp3".
 */
package com.seldarix.VolumeBooster.repo

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.seldarix.VolumeBooster.application.MyApp
import com.seldarix.VolumeBooster.model.Audio
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow

class AudiosDataRepo(var application: Application) {

    /**
     * Base URI for album art; each track's album id is appended to it to form song_image.
     */
    val sArtworkUri = Uri
        .parse("content://media/external/audio/albumart")


    /**
     * Returns null when MyApp has no dataStore, and throws ClassCastException if the application
     * is not MyApp.
     */
    fun getIsTrueStateFromDataStore(): Flow<Boolean>? {
        val myApp = application as MyApp

        return myApp.dataStore?.readisTrueState(application.applicationContext)

    }

    suspend fun getAllStorageAudio (): ArrayList<Audio> {


        val audioList = ArrayList<Audio>()
        val collection: Uri
        collection = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val projection: Array<String>
        // Before Android Q, BUCKET_ID and BUCKET_DISPLAY_NAME are not requested. Every column read
        // later with getColumnIndexOrThrow must be in the projection for the running SDK, or that
        // read throws IllegalArgumentException.
        projection = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE
            )
        } else {
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.BUCKET_ID,
                MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE
            )
        }

        // Excludes rows whose IS_MUSIC column is 0.
        val selection = MediaStore.Audio.Media.IS_MUSIC + " != 0"
        val sortOrder = MediaStore.Audio.AudioColumns.DISPLAY_NAME + " ASC"
        // A null cursor returns the empty list at once; otherwise each row is visited in sort
        // order and the cursor is closed after the loop.
        val query = application.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortOrder
        ) ?: return audioList
        while (query.moveToNext()) {
            // Placeholder construction; the fields taken from the cursor are assigned further
            // down.
            val audio = Audio(
                "", "", "",
                0, "", ""
            )
            var album: String? = null
            var artist_id: String? = null
            var albumId: String? = null
            val name = query.getString(
                query
                    .getColumnIndexOrThrow(
                        MediaStore.Audio.Media.TITLE
                    )
            )
            val displayName = query.getString(
                query
                    .getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DISPLAY_NAME
                    )
            )
            Uri.withAppendedPath(
                collection,
                query.getString(
                    query
                        .getColumnIndexOrThrow(
                            MediaStore.Audio.Media._ID
                        )
                )
            )
            val data = query.getString(
                query
                    .getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DATA
                    )
            )
            // DATA is asserted non-null, so a row with a null path throws NullPointerException and
            // ends the whole scan.
            val path: String = data!!
            var folder_name: String? = null
            // Before Q the folder is the parent directory of the file path, so
            // /storage/emulated/0/Music/a.mp3 gives Music; from Q on it comes from
            // BUCKET_DISPLAY_NAME.
            folder_name = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File(data).parentFile?.name
            } else {
                query.getString(
                    query
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bucketId: String = query.getString(
                    query
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
                )
            }
            album = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
            )
            artist_id = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)
            )
            var artist = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            )
            var duration = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            )
            val size = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            )
            albumId = query.getString(
                query.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            )
            path.replace(displayName!!, "")
            // These defaults keep the later toLong() calls from failing on a missing duration or
            // album id, and give a readable artist label.
            if (duration == null) {
                duration = "0"
            }
            if (artist == null) {
                artist = "Unknown Artist"
            }
            if (albumId == null) {
                albumId = "0"
            }
            audio.datapath = path

            // Keeps the text after the last slash, so /sdcard/Music/song.mp3 gives song.mp3. A
            // path with no slash stays whole, because lastIndexOf returns -1.
            val fileName = path.substring(path.lastIndexOf("/") + 1)

            audio.name = fileName
            audio.title = name
            audio.album_id = albumId.toLong()
            audio.song_image = ContentUris.withAppendedId(sArtworkUri, albumId.toLong())
            audio.crArtist = artist
            audio.size = getStringSizeLengthFile(audio.datapath.toString())
            audio.duration = duration.toLong()
            audio.exactDuration = duration.toLong().toTime()
            // The match is a substring test on the whole path, so other formats are built and then
            // dropped here.
            if (audio.datapath != null && audio.datapath!!.contains(".mp3")) {
                audioList.add(audio)
            }
        }
        query.close()
       return audioList
    }




    /**
     * Formats a millisecond count as minutes and seconds, so 125000 gives 02:05.
     */
    private fun Long.toTime(): String {
        val sdf = SimpleDateFormat("mm:ss")
        // Format the duration itself, independent of the device's time zone offset
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(this))

    }

    /**
     * Picks the largest unit the byte count reaches, in 1024-based steps with two decimals. For
     * example, 512 bytes gives 0.50 Kb and 1572864 gives 1.50 Mb. A missing file has length 0 and
     * gives 0.00 Kb, and sizes of 1024 Gb or more give an empty string.
     */
    suspend fun getStringSizeLengthFile(uri: String): String {
        val df = DecimalFormat("0.00")
        val sizeKb = 1024.0f
        val sizeMb = sizeKb * sizeKb
        val sizeGb = sizeMb * sizeKb
        val sizeTerra = sizeGb * sizeKb
        val fileSize = File(uri).length();
        return if (fileSize < sizeMb) df.format(
            fileSize / sizeKb
        ) + " Kb" else if (fileSize < sizeGb) df.format(
            fileSize / sizeMb
        ) + " Mb" else if (fileSize < sizeTerra) df.format(
            fileSize / sizeGb
        ) + " Gb" else ""
    }


}
