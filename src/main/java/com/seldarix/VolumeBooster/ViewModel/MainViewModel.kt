/*
 * Holds one lazily created MediaPlayer and reports playback to the views through LiveData, with a
 * bound music service's notification kept in step when one is attached. Playing a track goes
 * through playMusicUpdated, which resets the player, loads and prepares the file, starts it, and
 * then publishes the track and indexOfSong. The next and previous methods move indexOfSong through
 * a list the caller passes in, so indexOfSong must already be set, for example by
 * playnextSongRandom, before they can advance. Two helpers turn millisecond durations into clock
 * strings.
 */
package com.seldarix.VolumeBooster.ViewModel

import android.app.Activity
import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.seldarix.VolumeBooster.model.Audio
import com.seldarix.VolumeBooster.notification.MyMusicService
import com.seldarix.VolumeBooster.repo.AudiosDataRepo
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    val application: Application,
    val repository: AudiosDataRepo
) : ViewModel() {

    /**
     * Stays null until getInstance first runs; every method in this class reaches the player
     * through getInstance.
     */
    private var mediaPlayer: MediaPlayer? = null

    var activity: Activity? = null
    var positon: Int = 0
    var datapath: String? = null
    var indexOfSong: Int? = null
    var isSongRepeating = false
    var musicService: MyMusicService? = null

    //repo vars
    var audiosDataRepo = AudiosDataRepo(application)


    var audioList=MutableLiveData<ArrayList<Audio>>()
    var currentPosition=MutableLiveData<Int>()
    var systemVolume=MutableLiveData<Int>()
    var currentAudioObject = MutableLiveData<Audio>()

    var booster = 0.0f
    var isLoop: Boolean? = false

    /**
     * Set once in init by turning the repository's flow into LiveData; it stays null if the
     * repository returns no flow.
     */
    var isTrueState:LiveData<Boolean>?=null

    //mediaPlayer state
    var isMusicPlaying = MutableLiveData<Boolean>();

    var stateofMediaplayer = MutableLiveData<Boolean>();
    var hideShowMiniPlayer = MutableLiveData<Boolean>();
    /**
     * Copies isLoop's value at construction, which is false; the two fields are not linked after
     * that.
     */
    var interuptionbysystem : Boolean? = isLoop

    init {
      isTrueState = repository.getIsTrueStateFromDataStore()?.asLiveData()


  }


    /** The shared player, read as a property by the views. */
    @get:JvmName("mediaPlayer")
    val instance: MediaPlayer get() = getInstance()

    /**
     * Creates the player on first use and returns the same object afterwards, so the !! cannot
     * fail here.
     */
    public fun getInstance(): MediaPlayer {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }

        return mediaPlayer!!
    }

    /**
     * Chooses pause or start from the player's own isPlaying state, then updates isMusicPlaying
     * and the notification to match.
     */
    fun pausePlayUpdated() {

        if (getInstance().isPlaying) {

            getInstance().pause()

            isMusicPlaying.value = false;

            musicService?.showServiceNotification(false)
        } else {

            getInstance().start()
            isMusicPlaying.value = true;
            musicService?.showServiceNotification(true)


        }


    }


    /**
     * Does nothing when the player is already paused, so calling it more than once is harmless.
     */
    fun pause() {

        if (getInstance().isPlaying) {

            getInstance().pause()
            isMusicPlaying.value = false;

            musicService?.showServiceNotification(false)
        }


    }


    /**
     * The result is assigned on the main thread inside viewModelScope, so the load is cancelled if
     * the ViewModel is cleared.
     */
    fun getAllAudioList() {
        viewModelScope.launch {
            audioList.value = audiosDataRepo.getAllStorageAudio()
        }
    }

    fun playMusicUpdated(audio: Audio)
    {


        // Runs on the main dispatcher because LiveData's value setter must be called from the main
        // thread; prepare() therefore also blocks that thread while it loads.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                getInstance().apply {


                    // Observers see playing as true while the file loads, and the catch blocks set
                    // it back to false if loading fails.
                    isMusicPlaying.value = true;

                    // Returns the player to its idle state, so setDataSource is accepted whatever
                    // state the previous track left it in.
                    reset()
                    try {
                        // below line is use to set our
                        // url to our media player.
                        setDataSource(audio.datapath)
                        // below line is use to prepare
                        // and start our media player.
                        prepare()
                        start()

                        currentAudioObject.value = audio
                        // Publishes indexOfSong as the caller set it before this call; it is null
                        // if no index was ever set.
                        this@MainViewModel.currentPosition.value = indexOfSong

                        musicService?.showServiceNotification(true)

                    } catch (e: IOException) {
                        // this will catch the exception
                        // through e.printStackTrace()
                        e.printStackTrace()
                        // An unreadable file plays nothing, so playback is marked as stopped.
                        isMusicPlaying.value = false
                    }
                }
            } catch (ex: Exception) {
                // Catches player errors other than IOException, such as a state error raised by
                // start().
                isMusicPlaying.value = false
            }

        }

    }




    /**
     * Only this method sets interuptionbysystem to true, so its pause can be told apart from one
     * the user asked for.
     */
    fun pausePlayFromInteruptions()
    {
        interuptionbysystem = true

        if(getInstance().isPlaying) {

            getInstance().pause()
            isMusicPlaying.value = false;

            musicService?.showServiceNotification(false)
        }

    }

    fun exitApplication()

    {
         try {
             // All the cleanup is inside let, so when no service is attached nothing is released
             // and the process keeps running.
             musicService?.let {
                it.stopForeground(true)


             getInstance().release()
             musicService = null

             exitProcess(1)
             }

         }
         catch (ex: Exception)
         {
             ex.stackTrace.toString()

        }

    }


    /**
     * A null index clears indexOfSong and plays nothing, and an out-of-range index throws and is
     * caught; result is never called.
     */
    fun playnextSongRandom(index: Int?, arrayList: ArrayList<Audio>, result: (message: String)->Unit) {

        try {

        indexOfSong = index

            index?.let {
                var lastObject = arrayList.get(it)
                playMusicUpdated(lastObject)

        }

        }
        catch (ex: Exception)
        {
            ex.stackTrace
        }

    }

    fun playNextSong(arrayList: ArrayList<Audio>,  result: (message: String)->Unit) {

        try {
            // With five songs and indexOfSong at 4, this reports "No More Songs"; at 2 it moves to
            // 3 and plays arrayList[3]. A null indexOfSong makes the !! below throw, and the empty
            // catch swallows it.
            if(indexOfSong != null && indexOfSong == (arrayList.size-1))
            {
                result("No More Songs")
            }
            else {

                if (!getInstance().isLooping) {
                    indexOfSong = indexOfSong?.plus(1)


                    if (arrayList.size > indexOfSong!!) {

                        var lastObject = arrayList.get(indexOfSong!!)
                        playMusicUpdated(lastObject)

                    }
                } else {
                    // While looping, the current track restarts from zero instead of moving on.
                    getInstance().pause()
                    getInstance().seekTo(0)
                    getInstance().start()
                }
            }
        }catch (ex: Exception)
        {

        }

    }

    fun playPreviousSong( arrayList: ArrayList<Audio>, result: (message: String)->Unit) {

        try {
            // Index 0 reports "No More Songs"; a null index skips the let block, so nothing
            // happens.
            if(indexOfSong != null && indexOfSong!! <= 0   )
            {
                result("No More Songs")
            }
            else {

                indexOfSong?.let {
                    if (!getInstance().isLooping) {
                        indexOfSong = indexOfSong?.minus(1)

                        if (arrayList.size > indexOfSong!!) {
                            var lastObject = arrayList.get(indexOfSong!!)
                            playMusicUpdated(lastObject)

                        }

                    } else {
                        getInstance().pause()
                        getInstance().seekTo(0)
                        getInstance().start()
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    fun milliSecondsToTimer(milliseconds: Long): String {
        var finalTimerString = ""
        val secondsString: String

        // For 3725000 ms, 3725000 / 3600000 gives 1 hour, the remaining 125000 / 60000 gives 2
        // minutes, and 5000 / 1000 gives 5 seconds.
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        val minutes = (milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60)
        val seconds = (milliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()

        // Add hours if there

        if (hours > 0)
        {
        finalTimerString = "$hours:"
        }

        // Prepending 0 to seconds if it is one digit
        secondsString = if (seconds < 10) {
            "0$seconds"
        } else {
            "" + seconds

        }


        // Minutes are zero-padded only after hours. For 3725000 ms this gives "1:02:05", and for
        // 65000 ms it gives "1:05".
        finalTimerString = "$finalTimerString${if (hours > 0 && minutes < 10) "0" else ""}$minutes:$secondsString"

        return finalTimerString
    }


     /**
      * Minutes are not wrapped into hours: 3725000 ms gives 62 minutes and 3725 − 3720 = 5
      * seconds, which is "62:05".
      */
     fun convertDuration(duration: Long): String {
        val minutes: Long = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
        val seconds: Long = TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) -
                TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES) * minutes
        return String.format("%02d:%02d", minutes, seconds)
    }





}
