/*
 * Runs a foreground service that raises output loudness with an audio effect chosen by API level:
 * an Equalizer below KitKat, otherwise a LoudnessEnhancer on the audio session id from the
 * injected MainViewModel. onCreate picks and creates the effect. Each start intent carries a boost
 * percentage, which onStartCommand clamps, stores in the companion fields and passes to setVolume.
 * setVolume applies the boost on a background coroutine through checkBoost. Once boosting is
 * active, a boost under 5 releases the effect and stops the service. onDestroy releases any effect
 * still held, and every start path posts the minimal foreground notification again.
 */
package com.seldarix.VolumeBooster.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class VolumeBoosterService : Service() {
    /**
     * Notification id used by every startForeground call, so each call replaces the same
     * notification instead of adding one.
     */
    private val ID_SERVICE = 101
    private var alarmManager: AlarmManager? = null
    private var context: Context? = null

    private val sharedViewModel: MainViewModel by inject()
    private var equalizer: Equalizer? = null
    private var loudness: LoudnessEnhancer? = null
    private var calendar: Calendar? = null
    private var init = false
    private var useEQ = true
    /**
     * Set by setVolume on its first call and by checkBoost whenever a positive boost is applied;
     * it decides whether a low boost stops the service.
     */
    var isBoostVolume = false

    /**
     * Last boost and app volume read from a start intent, kept in the companion so they outlive a
     * single service instance.
     */
    companion object{
        var my_boost = 0
        var my_Appvolume = 0
    }

    override fun onCreate() {
        super.onCreate()
        init(this)
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Posted again on every start so the service stays in the foreground while a new intent is
        // handled.
        startForeground()
        intent?.let {
            // A missing extra reads as 0 and a negative one is clamped to 0.
            val boost = it.getIntExtra("volume_boost", 0)
             if (boost >= 0){
                 my_boost = boost
             }else{
                 my_boost = 0
             }

            val appVolume = it.getIntExtra("app_volume", 0)
            if (appVolume >= 0){
                my_Appvolume = appVolume

            }else{
                my_Appvolume = 0
            }
            // Exceptions from the effect calls are swallowed so a bad start intent does not crash
            // the service.
            try {
                setVolume(appVolume, my_boost)
            } catch (e: Exception) {

            }
        }

        // START_STICKY makes the system recreate the service after it is killed; the redelivered
        // intent is then null, so the let block is skipped and only onCreate's setup runs.
        return START_STICKY

    }
    private fun init(c: Context) {
        this.context = c
        if (!init) {
            alarmManager = c.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            calendar = Calendar.getInstance()
            // Equalizer below KitKat, LoudnessEnhancer from KitKat on
            useEQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT

            if (useEQ) equalizer = getEqualizer() else
                loudness = getLoudnessEnhancer()
        }
    }


    /**
     * A positive boost creates or updates the effect for this API level; zero or less disables and
     * releases the current effect and nulls its field, so the next boost builds a fresh one.
     */
    private fun checkBoost(boost: Int, isStop: Boolean = false) {
        if (boost > 0) {
            if (useEQ) boostEqualizer(boost) else boostLoudness(boost)
            isBoostVolume = true
        } else if (useEQ) {
            if (equalizer != null) {
                equalizer?.enabled = false
                equalizer?.release()
                equalizer = null
            }
        } else {
            if (loudness != null) {
                loudness?.enabled = false
                loudness?.release()
                loudness = null
            }
        }
    }

    fun getLoudnessEnhancer(): LoudnessEnhancer? {
        var loudnessEnhancer: LoudnessEnhancer? = null
        try {
            // If construction throws, null is returned and boostLoudness then does nothing.
            val audioSessionId = sharedViewModel.getInstance().audioSessionId
            loudnessEnhancer = LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return loudnessEnhancer
    }

    fun getEqualizer(): Equalizer? {
        var equalizer: Equalizer? = null
        try {
            // Priority 1 on audio session 0, the global output mix.
            equalizer = Equalizer(1, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return equalizer
    }
    fun boostEqualizer(boost: Int) {
        if (equalizer == null) equalizer = getEqualizer()

        if (equalizer != null) {
            val percent = boost / 100f
            try {
                // Every band gets the same fraction of the maximum band level, e.g. a 1500 mB
                // maximum and boost 40 give 600 mB per band.
                val level = (equalizer!!.bandLevelRange[1] * percent).toInt().toShort()
                val numBands = equalizer!!.numberOfBands
                for (i in 0 until numBands) {
                    equalizer!!.setBandLevel(i.toShort(), level)
                }
                equalizer!!.enabled = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun boostLoudness(boost: Int) {
        val percent = boost / 100f
        // Target gain in millibels: boost 100 gives 8000 mB and boost 50 gives 4000 mB.
        val gain = percent * 8000
        if (loudness == null) loudness = getLoudnessEnhancer()
        if (loudness != null) {
            try {
                loudness!!.setTargetGain(gain.toInt())
                loudness!!.setEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun setVolume(vol: Int, boost: Int) {
        if (isBoostVolume) {
            // Once boosting is active, a boost under 5 counts as off: the effect is released and
            // the service stops, which also runs onDestroy.
            if (boost<5){
                checkBoost(0)
                stopSelf()
            }else{
                CoroutineScope(Dispatchers.Default).launch {
                    checkBoost(boost)
                }
                startForeground()

            }
        }else {
            // On the first call the boost is applied off the main thread without checking the
            // threshold of 5.
            isBoostVolume = true
            CoroutineScope(Dispatchers.Default).launch {
                checkBoost(boost)
            }.invokeOnCompletion {

            }
            startForeground()
        }
    }


    private fun startForeground() {
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs a channel; creating the same id again is
                // allowed, so this can run on every call.
                createNotificationChannel("my_service", "My Background Service")
            } else {
                ""
            }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder.setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
        startForeground(ID_SERVICE, notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE keeps this channel's notifications from showing or making sound.
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }
    /** Releases the effect however the service is stopped. */
    override fun onDestroy() {
        checkBoost(0)
        super.onDestroy()
    }
    /**
     * Binding returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
