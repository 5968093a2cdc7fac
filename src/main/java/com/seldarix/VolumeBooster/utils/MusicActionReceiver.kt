/*
 * Turns each media notification broadcast into one call on the MainViewModel, which Koin injects
 * when the receiver first uses it.
 */
package com.seldarix.VolumeBooster.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.application.MyApp
import com.seldarix.VolumeBooster.fragment.AudioPlayerFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Carries out the media notification's actions on the shared player. */
class MusicActionReceiver : BroadcastReceiver(), KoinComponent {
    private val sharedViewModel: MainViewModel by inject()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            MyApp.PLAY -> sharedViewModel.pausePlayUpdated()
            // Previous and next both move through the list held in AudioPlayerFragment.audioList
            // and pass an empty callback. Any action not listed here falls through the when and is
            // ignored.
            MyApp.PREVIOUS -> sharedViewModel.playPreviousSong(AudioPlayerFragment.audioList) {}
            MyApp.NEXT -> sharedViewModel.playNextSong(AudioPlayerFragment.audioList) {}
            MyApp.EXIT -> sharedViewModel.exitApplication()
        }
    }
}
