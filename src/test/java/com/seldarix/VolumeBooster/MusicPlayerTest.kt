/*
 * Drives the music player end to end in Robolectric. startApp serves six songs through MediaRows,
 * binds the app's music service and opens the main screen. Small extension helpers switch tabs,
 * tap views and rows, and let posted work run after each step. Assertions read both the views and
 * the MainViewModel taken from Koin, whose player is checked for playing, looping and position.
 * The tests cover the playlist, player and mini-player controls, a failed load, completion,
 * leaving screens, the notification's actions, the repository filter and the blur drawable.
 */
package com.seldarix.VolumeBooster

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.content.ComponentName
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.volumeboster.utills.BlurDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.application.MyApp
import com.seldarix.VolumeBooster.fragment.SongsFragment
import com.seldarix.VolumeBooster.notification.MyMusicService
import com.seldarix.VolumeBooster.repo.AudiosDataRepo
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.utils.MusicActionReceiver
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class MusicPlayerTest : AppTest() {
    /**
     * A getter, so each use resolves from the Koin context current at that moment rather than
     * holding one instance.
     */
    private val viewModel get() = GlobalContext.get().get<MainViewModel>()
    private val player get() = viewModel.instance

    /**
     * Of these six, the repository keeps four, dropping voice.wav and ring.mp3 (is_music 0). The
     * playlist shows three, because it also leaves out the 1 500 ms clip.mp3.
     */
    private fun serveSongs() = MediaRows.serve(
        Triple("/sdcard/Music/alpha.mp3", "Ann", 180_000L),
        Triple("/sdcard/Music/beta.mp3", "Bob", 200_000L),
        Triple("/sdcard/Music/clip.mp3", "Cy", 1_500L),
        Triple("/sdcard/Music/gamma.mp3", "Dee", 150_000L),
        Triple("/sdcard/Music/voice.wav", "Eve", 90_000L),
        Triple("/sdcard/Ringtones/ring.mp3", "Sys", 5_000L),
        notMusic = "/sdcard/Ringtones/ring.mp3"
    )

    /** Starts the app with its audio list loaded by the splash screen, and a bindable music service. */
    private fun startApp(): MainActivity {
        // Served before start-up, so the audio list loaded then contains these rows.
        serveSongs()
        val service = Robolectric.buildService(MyMusicService::class.java).create().get()
        // Any bind the app makes to this component now receives the binder of the service created
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyMusicService::class.java), service.onBind(Intent())
        )
        return startMain()
    }

    /**
     * Reads the id of the host fragment's current navigation destination; the !! fails the test
     * when none is set.
     */
    private val MainActivity.destination
        get() = (supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment).navController.currentDestination!!.id

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the activity so that taps can be chained, and idles one step so the click's posted
     * work runs first.
     */
    private fun MainActivity.tap(id: Int) = apply { findViewById<View>(id).performClick(); idle(1) }

    private fun MainActivity.openPlaylist() = apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = R.id.profileFragment
        idle(1)
    }

    private fun MainActivity.playRow(row: Int) = apply {
        // getChildAt counts laid-out children, so a row index matches the list position only for
        // rows on screen from the top.
        findViewById<RecyclerView>(R.id.recAudioList).getChildAt(row).performClick()
        idle(1)
    }

    @Test
    fun playlistListsLongMp3sAndATapPlaysTheSongInThePlayer() {
        val main = startApp().openPlaylist()
        val rows = main.findViewById<RecyclerView>(R.id.recAudioList)
        // Three rows: alpha, beta and gamma.
        assertEquals(3, rows.adapter!!.itemCount)
        val second = rows.getChildAt(1)
        assertEquals("beta.mp3", second.findViewById<TextView>(R.id.tvsongname).text)
        assertEquals("Bob", second.findViewById<TextView>(R.id.tvsongtitle).text)
        // 200 000 ms is 200 s, that is 3 min 20 s, shown as "03:20".
        assertEquals("03:20", second.findViewById<TextView>(R.id.tvsongduration).text)

        main.playRow(1)
        assertEquals(MyMusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(R.id.audioPlayerf, main.destination)
        assertTrue(player.isPlaying)
        assertEquals("beta.mp3", main.text(R.id.audioNameTv))
        assertEquals("03:20", main.text(R.id.tvtotal))
        assertTrue(main.findViewById<View>(R.id.v).background is BlurDrawable)
        // The mini player stays hidden while the player screen is open.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mini_player_layout).visibility)
    }

    @Test
    fun playerControlsPlaybackAndStopsAtTheListEnds() {
        val main = startApp().openPlaylist().playRow(0)
        main.tap(R.id.btnPlayPause)
        assertFalse(player.isPlaying)
        main.tap(R.id.btnPlayPause)
        assertTrue(player.isPlaying)

        // alpha is the first row, so Previous has nowhere to go; two Next taps then reach gamma,
        // the last of the three.
        main.tap(R.id.btnPrev)
        assertEquals("No More Songs", ShadowToast.getTextOfLatestToast())
        main.tap(R.id.btnNext).tap(R.id.btnNext)
        assertEquals("gamma.mp3", main.text(R.id.audioNameTv))
        // Clears the earlier toast, so the next check proves that a second one was shown at the
        // end of the list.
        ShadowToast.reset()
        main.tap(R.id.btnNext)
        assertEquals("No More Songs", ShadowToast.getTextOfLatestToast())
        main.tap(R.id.btnPrev)
        assertEquals("beta.mp3", main.text(R.id.audioNameTv))

        // While paused, a drag to the middle of the seek bar seeks the player there; the elapsed time follows.
        main.tap(R.id.btnPlayPause)
        val bar = main.findViewById<SeekBar>(R.id.seekbar)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            bar.touch(action, bar.width / 2f, bar.height / 2f)
        }
        idle(1)
        // beta lasts 200 000 ms, so the middle of the bar is about 100 000 ms; the check allows 10
        // 000 ms either way.
        assertEquals(100_000f, player.currentPosition.toFloat(), 10_000f)
        assertEquals(viewModel.convertDuration(player.currentPosition.toLong()), main.text(R.id.tvstart))
    }

    @Test
    fun aSongThatCannotBeReadIsNotShownAsPlaying() {
        startApp()
        // From here, setting beta's path as a data source throws this IOException, so playing row
        // 1 fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/beta.mp3"), IOException("unreadable"))
        viewModel.playMusicUpdated(viewModel.audioList.value!![1])
        idle(1)
        assertFalse(player.isPlaying)
        assertEquals(false, viewModel.isMusicPlaying.value)
    }

    @Test
    fun leftScreensStopPollingThePlayerAndReleaseTheService() {
        val main = startApp().openPlaylist().playRow(0)
        val elapsed = main.findViewById<TextView>(R.id.tvstart)
        val miniBar = main.findViewById<SeekBar>(R.id.seekBar_luminosite)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = R.id.homeFragment
        idle(1)
        // After the player is left for the home tab, no bound connection is a SongsFragment.
        assertFalse(shadowOf(app).boundServiceConnections.any { it is SongsFragment })
        main.recreate()
        // These views belong to the screen from before recreate; clearing them and then idling
        // shows whether any update loop still writes into them.
        elapsed.text = ""
        miniBar.progress = 0
        idle(2)
        assertEquals("", elapsed.text.toString())
        assertEquals(0, miniBar.progress)
    }

    @Test
    fun shuffleAndRepeatExcludeEachOther() {
        val main = startApp().openPlaylist().playRow(0)
        // Shuffle turns isSongRepeating on. Repeat then sets looping and turns it off, and Shuffle
        // again reverses that, so only one is on at a time.
        main.tap(R.id.btnShuffle)
        assertTrue(viewModel.isSongRepeating)
        main.tap(R.id.btnRepeat)
        assertTrue(player.isLooping)
        assertFalse(viewModel.isSongRepeating)
        main.tap(R.id.btnShuffle)
        assertFalse(player.isLooping)
        assertTrue(viewModel.isSongRepeating)
    }

    @Test
    fun completionPlaysTheNextSong() {
        val main = startApp().openPlaylist().playRow(0)
        // 181 steps is one past alpha's 180 seconds, so playback completes and the next row
        // starts.
        idle(181)
        assertEquals("beta.mp3", viewModel.currentAudioObject.value!!.name)
        assertTrue(player.isPlaying)
        assertEquals("beta.mp3", main.text(R.id.audioNameTv))
    }

    @Test
    fun miniPlayerShowsTheSongAndControlsIt() {
        val main = startApp()
        // With nothing played yet, the mini player leads to the playlist tab; once a song is
        // loaded, it leads to the player.
        main.tap(R.id.mini_player_layout)
        assertEquals(R.id.profileFragment, main.destination)
        main.playRow(1)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = R.id.homeFragment
        idle(1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mini_player_layout).visibility)
        assertEquals("beta.mp3", main.text(R.id.songname))
        assertEquals("Bob", main.text(R.id.singername))
        main.tap(R.id.play_btn)
        assertFalse(player.isPlaying)
        // Forward from beta gives gamma; two Back taps from gamma give beta and then alpha.
        main.tap(R.id.forward_btn)
        assertEquals("gamma.mp3", main.text(R.id.songname))
        main.tap(R.id.backward_btn).tap(R.id.backward_btn)
        assertEquals("alpha.mp3", main.text(R.id.songname))
        idle(2)
        // After two more steps, the mini player's seek bar has moved past 0, so its progress is
        // being updated.
        assertTrue(main.findViewById<SeekBar>(R.id.seekBar_luminosite).progress > 0)
        main.tap(R.id.mini_player_layout)
        assertEquals(R.id.audioPlayerf, main.destination)
    }

    @Test
    fun notificationShowsTheSongAndItsActionsReachThePlayer() {
        val main = startApp().openPlaylist().playRow(1)
        val service = viewModel.musicService!!
        // The title is the row's title column, the file name without its extension, and the text
        // is the artist.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(MyApp.CHANNEL_ID, notification.channelId)
        assertEquals("beta", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bob", notification.extras.getString(Notification.EXTRA_TEXT))
        val actions = notification.actions.map { shadowOf(it.actionIntent).savedIntent }
        // The action order is fixed, so the indexes below mean 2 for Play, 3 for Next and 1 for
        // Previous.
        assertEquals(listOf(MyApp.EXIT, MyApp.PREVIOUS, MyApp.PLAY, MyApp.NEXT), actions.map { it.action })
        assertTrue(actions.all { it.component!!.className == MusicActionReceiver::class.java.name })

        val receiver = MusicActionReceiver()
        // onReceive is called directly with the saved intents; Play toggles, so two calls pause
        // and then resume.
        receiver.onReceive(app, actions[2])
        assertFalse(player.isPlaying)
        receiver.onReceive(app, actions[2])
        assertTrue(player.isPlaying)
        receiver.onReceive(app, actions[3])
        idle(1)
        assertEquals("gamma.mp3", main.text(R.id.audioNameTv))
        receiver.onReceive(app, actions[1])
        idle(1)
        assertEquals("beta.mp3", main.text(R.id.audioNameTv))
    }

    @Test
    fun repositoryKeepsOnlyMp3MusicRows() {
        grantAudioPermission()
        serveSongs()
        // runBlocking waits on the test thread for the suspending load.
        val songs = runBlocking { AudiosDataRepo(app).getAllStorageAudio() }
        assertEquals(listOf("alpha.mp3", "beta.mp3", "clip.mp3", "gamma.mp3"), songs.map { it.name })
        // Songs with artwork can go into an Intent extra; the artwork Uri is left out.
        assertTrue(songs.all { it.song_image != null })
        // Throws, and so fails the test, if any object in the list cannot be serialized.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(songs)
    }

    /**
     * Native graphics mode makes drawing write real pixels, which the sampling below reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun blurSpreadsAHardEdgeOverTheRadius() {
        val halves = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888).apply {
            // Left half black, right half white: the second colour is clipped to x 160 to 320.
            Canvas(this).apply { drawColor(Color.BLACK); clipRect(160, 0, 320, 160); drawColor(Color.WHITE) }
        }
        val source = View(app).apply { background = BitmapDrawable(app.resources, halves); layout(0, 0, 320, 160) }
        val out = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888)
        BlurDrawable(source, 80).apply { setBounds(0, 0, 320, 160) }.draw(Canvas(out))
        // Red alone measures grey, as every source pixel is black or white; row 80 is the middle
        // row.
        val grey = { x: Int -> Color.red(out.getPixel(x, 80)) }
        // Points 156 px from the edge at x 160 stay near pure black or white, while points 10 px
        // away, at 150 and 170, fall into mid grey.
        assertTrue(grey(4) < 30)
        assertTrue(grey(316) > 225)
        assertTrue(grey(150) in 40..215)
        assertTrue(grey(170) in 40..215)
    }
}
