/*
 * Backs the app's audio queries in tests with an in-memory SQLite table whose columns follow the
 * media store's audio columns. serve registers a new provider under the "media" authority and
 * inserts one row per song. It also registers each path with ShadowMediaPlayer, so a player can
 * prepare that path with that duration. query runs the caller's projection, selection, arguments
 * and sort order as real SQL against the table, whatever Uri is asked for, so the app's own
 * filters decide which rows come back. insert only adds rows, and delete and update change
 * nothing.
 */
package com.seldarix.VolumeBooster

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The device's media provider for the tests: an audio table served under the "media" authority. */
class MediaRows : ContentProvider() {
    /**
     * A null path gives a database held only in memory, so each new provider instance starts with
     * an empty audio table.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, bucket_id TEXT, " +
            "bucket_display_name TEXT, album TEXT, artist_id TEXT, artist TEXT, album_id TEXT, _data TEXT, " +
            "duration INTEGER, _size INTEGER, is_music INTEGER)")
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("audio", projection, selection, args, null, null, sortOrder)

    /**
     * The row is written, but no row Uri is returned; serve ignores the result.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null.also { db.insert("audio", null, values) }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Serves these songs: path, artist and duration in ms, all music; each path plays for its duration. */
        fun serve(vararg songs: Triple<String, String, Long>, notMusic: String? = null) {
            val provider = Robolectric.setupContentProvider(MediaRows::class.java, "media")
            songs.forEachIndexed { id, (path, artist, duration) ->
                provider.insert(Uri.EMPTY, ContentValues().apply {
                    // The title is the file name without its extension, and _display_name keeps
                    // the extension: "/sdcard/Music/beta.mp3" gives "beta" and "beta.mp3".
                    put("_id", id); put("title", path.substringAfterLast('/').substringBefore('.'))
                    put("_display_name", path.substringAfterLast('/')); put("bucket_id", "1"); put("bucket_display_name", "Music")
                    put("album", "Album"); put("artist_id", "1"); put("artist", artist); put("album_id", id)
                    // is_music is 0 only for the path equal to notMusic; with no notMusic, every
                    // row is music.
                    put("_data", path); put("duration", duration); put("_size", 1000); put("is_music", if (path == notMusic) 0 else 1)
                })
                // A player given this path as its data source can prepare without a real file and
                // reports this duration; the 0 is the preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(duration.toInt(), 0))
            }
        }
    }
}
