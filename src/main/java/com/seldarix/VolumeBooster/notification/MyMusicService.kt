/*
 * Runs music playback as a bound foreground service whose media-style notification mirrors the
 * current track held in the injected MainViewModel. Its previous, play/pause, next and exit
 * buttons send broadcasts with the MyApp action strings to MusicActionReceiver. onBind must run
 * before showServiceNotification on versions below R, because that branch reads the lateinit
 * mediaSession created there. onStartCommand copies the view model's audio list into newList, and
 * audio focus changes are handed back to the view model.
 */
package com.seldarix.VolumeBooster.notification

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.application.MyApp
import com.seldarix.VolumeBooster.model.Audio
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.utils.MusicActionReceiver

import org.koin.android.ext.android.inject

class MyMusicService : Service(), AudioManager.OnAudioFocusChangeListener {
    lateinit var mAudioManager: AudioManager
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Koin resolves this lazily on first access, so the view model is looked up only when a
     * notification, start command or focus change first needs it.
     */
    val sharedViewModel: MainViewModel by inject()

    private var myBinder = MyBinder()
    private var newList: ArrayList<Audio>? = null


    override fun onBind(intent: Intent?): IBinder {
        // A new session is built on every bind, and the pre-R notification uses its token to link
        // the media controls to it.
        mediaSession = MediaSessionCompat(baseContext, getString(R.string.MyMusic))

        return myBinder
    }


     /**
      * As an inner class it holds the enclosing service, so a bound client can call
      * currentService() and then showServiceNotification directly.
      */
     inner class MyBinder : Binder() {
     fun currentService(): MyMusicService {
            return this@MyMusicService
        }
    }

    fun showServiceNotification(playPauseButton: Boolean) {
        // Pass true while audio is playing so the middle button shows pause; passing false shows
        // the play icon.
        val drawableButton = if (playPauseButton) {
            R.drawable.ic_group_34110 // Pause button
        } else {
            R.drawable.play_icon_white // Play button
        }

        val intent = Intent(baseContext, MainActivity::class.java)
        intent.putExtra(
            resources.getString(R.string.fragment_transaction),
            resources.getString(R.string.fromMusicService)
        )
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from outside an activity, and
        // CLEAR_TOP returns to an existing MainActivity rather than stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val contentIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification's delete intent restarts this service, so dismissing it leads to
        // another onStartCommand.
        val clearIntent = Intent(this, MyMusicService::class.java)

        val clearPendingIntent = PendingIntent.getService(
            this, 0, clearIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val playIntent = Intent(baseContext, MusicActionReceiver::class.java).setAction(MyApp.PLAY)
        // Every broadcast PendingIntent uses request code 0, but their intents have different
        // actions, so each stays a separate PendingIntent. FLAG_UPDATE_CURRENT only refreshes one
        // created earlier for the same action.
        val playPendingIntent = PendingIntent.getBroadcast(
            baseContext,
            0,
            playIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val previousIntent =
            Intent(baseContext, MusicActionReceiver::class.java).setAction(MyApp.PREVIOUS)
        val previousPendingIntent = PendingIntent.getBroadcast(
            baseContext, 0, previousIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val nextIntent = Intent(baseContext, MusicActionReceiver::class.java).setAction(MyApp.NEXT)
        val nextPendingIntent = PendingIntent.getBroadcast(
            baseContext, 0, nextIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val exitIntent = Intent(baseContext, MusicActionReceiver::class.java).setAction(MyApp.EXIT)
        val exitPendingIntent = PendingIntent.getBroadcast(
            baseContext, 0, exitIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = BitmapFactory.decodeResource(resources, R.drawable.place_holder)

        // Only the branch for versions below R attaches the media session token and a white color,
        // and only the R-and-later branch sets colorized and alert-once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val notification: Notification =
                NotificationCompat.Builder(baseContext, MyApp.CHANNEL_ID).setContentTitle(
                    sharedViewModel.currentAudioObject.value?.title
                )
                    .setContentIntent(contentIntent)
                    .setContentText(sharedViewModel.currentAudioObject.value?.crArtist)
                    .setSmallIcon(R.drawable.app_icon_volume)
                    .setLargeIcon(icon)
                    .setStyle(
                        androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowCancelButton(true)
                    )
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)// don't alert again when the notification is updated
                    .setColorized(true)
                    .addAction(
                        com.google.android.material.R.drawable.ic_m3_chip_close,
                        "", exitPendingIntent
                    )
                    .addAction(R.drawable.ic_skip_previous, "", previousPendingIntent)
                    .addAction(drawableButton, "", playPendingIntent)
                    .addAction(R.drawable.ic_skip_next, "", nextPendingIntent)
                    .setDeleteIntent(clearPendingIntent)
                    .build()

            // Reusing id 13 on each call replaces the shown notification in place, for example
            // when the play icon changes to pause, instead of posting a second one.
            startForeground(13, notification)

        } else {
            val notification: Notification =
                NotificationCompat.Builder(baseContext, MyApp.CHANNEL_ID).setContentTitle(
                    sharedViewModel.currentAudioObject.value?.title
                )
                    .setContentIntent(contentIntent)
                    .setContentText(sharedViewModel.currentAudioObject.value?.crArtist)
                    .setSmallIcon(R.drawable.app_icon_volume)
                    .setLargeIcon(icon)
                    .setColor(ContextCompat.getColor(baseContext, R.color.white))
                    .setStyle(
                        androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(mediaSession.sessionToken)
                            .setShowCancelButton(true)
                    )
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .addAction(
                        com.google.android.material.R.drawable.ic_m3_chip_close,
                        "",
                        exitPendingIntent
                    )
                    .addAction(R.drawable.ic_skip_previous, "", previousPendingIntent)
                    .addAction(drawableButton, "", playPendingIntent)
                    .addAction(R.drawable.ic_skip_next, "", nextPendingIntent)
                    .setDeleteIntent(clearPendingIntent)
                    .build()
            startForeground(13, notification)

        }
    }


    /**
     * If audioList holds null, the !! throws, the catch swallows the exception and newList keeps
     * its earlier value. START_STICKY asks the system to recreate the service after it is killed,
     * and the call then arrives with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            newList = sharedViewModel.audioList.value!!
        } catch (e: Exception) {
        }
        return START_STICKY
    }


    /**
     * AudioManager reports focus losses as negative values and gains as positive ones, and both
     * branches hand the change to pausePlayFromInteruptions.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            sharedViewModel.pausePlayFromInteruptions()
        } else {
            sharedViewModel.pausePlayFromInteruptions()

        }
    }
}
