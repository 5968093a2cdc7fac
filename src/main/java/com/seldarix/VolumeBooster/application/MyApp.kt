package com.seldarix.VolumeBooster.application

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import com.bullhead.equalizer.DataStore
import com.bullhead.equalizer.Toplevel
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.remote_config.RemoteClient
import com.seldarix.VolumeBooster.remote_config.RemoteRepository
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import com.seldarix.VolumeBooster.repo.AudiosDataRepo

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApp : Application()
{
    /**
     * Both stay null until onCreate runs; toplevel keeps the Toplevel instance, while dataStore
     * keeps whatever its onCreate returns.
     */
    var dataStore: DataStore? = null
    var toplevel: Toplevel? = null

    companion object {
        /**
         * Id the notification channel below is registered under; notifications posted to this
         * channel must use the same id.
         */
        const val CHANNEL_ID = "channel1"
        const val PREVIOUS = "previous"
        const val NEXT = "next"
        const val PLAY = "play"
        const val EXIT = "exit"
    }

    override fun onCreate() {
        super.onCreate()
        // Forces the light theme for the whole app, whatever the system night-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Creating a channel that already exists with the same values does nothing, so running
        // this on every launch is harmless.
        createNotifcationChannel()
        startKoin {
            androidContext(this@MyApp)
            androidLogger()
            // viewModelModule is a property initialized at construction, so it is already built
            // when onCreate registers it here.
            loadKoinModules(listOf(viewModelModule))
        }
        // also() stores the Toplevel in toplevel before its onCreate runs, and dataStore gets that
        // call's result.
        dataStore = Toplevel(this).also {
            toplevel = it
        }.onCreate()
    }
    fun createNotifcationChannel() {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Now Playing Song",
                NotificationManager.IMPORTANCE_HIGH
            )
            serviceChannel.description = "This is a important channel for showing song!!"
            serviceChannel.importance = NotificationManager.IMPORTANCE_HIGH
            // Public visibility shows the full notification content on the lock screen.
            serviceChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }
    }

    // Koin singletons for remote config, audio data and the view models
    private val viewModelModule = module {
            // Each single is created once, on first request, and then shared; every get() resolves
            // a constructor argument by type from Koin.
            single { RemoteClient().init(get()) }
            single { AudiosDataRepo(get()) }
            single { MainViewModel(get(), get()) }
            single { RemoteRepository(get()) }
            single { RemoteViewModel(get(), get()) }
    }
}
