/*
 * Checks the booster's seek bar against a Robolectric music stream. The bar has twice as many
 * positions as the stream has steps. Its lower half sets the stream volume; its upper half leaves
 * the stream alone and starts VolumeBoosterService with a volume_boost of the position times 6.33,
 * truncated. startOn fixes the step count before the activity is built, and music and lastBoost
 * read back what reached the audio manager and the service.
 */
package com.seldarix.VolumeBooster

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.seldarix.VolumeBooster.notification.VolumeBoosterService
import com.seldarix.VolumeBooster.ui.MainActivity
import com.tenclouds.gaugeseekbar.GaugeSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class VolumeBoosterTest : AppTest() {
    private val audio by lazy { app.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val music get() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)

    /** Opens the main screen, whose home tab is the booster, on a music stream of the given steps. */
    private fun startOn(steps: Int): MainActivity {
        shadowOf(audio).setStreamMaxVolume(steps)
        grantAudioPermission()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** The volume_boost of the last start of the booster service, after the ones before it. */
    private fun lastBoost(): Int {
        // Drains, oldest first, every start recorded since the last call, so each check sees only
        // the starts from its own step; last throws if none went to the booster service, and a
        // start without the extra reads as -1.
        val starts = generateSequence { shadowOf(app).nextStartedService }.toList()
        return starts.last { it.component?.className == VolumeBoosterService::class.java.name }.getIntExtra("volume_boost", -1)
    }

    private fun MainActivity.tap(id: Int): MainActivity = apply { findViewById<View>(id).performClick(); idle() }

    private fun iconOf(activity: MainActivity, id: Int) =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun fifteenStepStreamFollowsPresetsAndGaugeDrag() {
        val main = startOn(15)
        main.tap(R.id.btn100per)
        assertEquals(15, music)
        assertEquals(0, lastBoost())
        main.tap(R.id.btn175)
        assertEquals(15, music)
        // The 175 preset puts the bar at 26 of 30: 26 × 6.33 = 164.58, truncated to 164, while the
        // stream stays at its full 15.
        assertEquals((26 * 6.33).toInt(), lastBoost())

        // Top centre of the gauge is half way along its arc: the bar's midpoint, full system volume.
        val gauge = main.findViewById<GaugeSeekBar>(R.id.ciculartankery)
        // The preset first moves the bar off 15, so the checks below show that the drag alone put
        // it back.
        main.tap(R.id.btn30per)
        // The touch lies straight above the centre, at -90 degrees; clockwise from the gauge's
        // 135-degree start that is 135 of 270 degrees, 0.5, which is position 15 of 30.
        gauge.touch(MotionEvent.ACTION_DOWN, gauge.width / 2f, 0f)
        assertEquals(15, main.findViewById<SeekBar>(R.id.seekbar).progress)
        assertEquals(15, music)
        assertEquals(0, lastBoost())
    }

    @Test
    fun thirtyStepStreamFollowsPresetsAndSeekbarDrag() {
        val main = startOn(30)
        val bar = main.findViewById<SeekBar>(R.id.seekbar)
        assertEquals(60, bar.max)
        main.tap(R.id.btn60per)
        // 60 % of 30 steps is 18, and the gauge spans the whole 60-position bar, so 18 of 60 gives
        // 0.3.
        assertEquals(18, music)
        assertEquals(0.3f, main.findViewById<GaugeSeekBar>(R.id.ciculartankery).progress, 0.001f)

        // A drag from the left end to the right end of the bar: full volume, and the full boost.
        val y = bar.height / 2f
        // The drag starts where the track begins and ends at the full width, past the track's
        // right end, which the bar clamps to its maximum.
        bar.touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat(), y)
        bar.touch(MotionEvent.ACTION_MOVE, bar.width / 2f, y)
        bar.touch(MotionEvent.ACTION_MOVE, bar.width.toFloat(), y)
        bar.touch(MotionEvent.ACTION_UP, bar.width.toFloat(), y)
        assertEquals(60, bar.progress)
        assertEquals(30, music)
        assertEquals((60 * 6.33).toInt(), lastBoost())
    }

    @Test
    fun lowerHalfSetsTheStreamAndUpperHalfOnlyBoosts() {
        val main = startOn(15)
        val bar = main.findViewById<SeekBar>(R.id.seekbar)
        // Setting progress from code reports fromUser false, yet the stream is expected to follow.
        // 12 of 30 lies in the lower half: stream 12, boost 0.
        bar.progress = 12
        assertEquals(12, music)
        assertEquals(0, lastBoost())
        // 20 is past the midpoint of 15: the stream keeps 12, and the boost is 20 × 6.33 = 126.6,
        // truncated to 126.
        bar.progress = 20
        assertEquals(12, music)
        assertEquals((20 * 6.33).toInt(), lastBoost())
        bar.progress = 1
        assertEquals(1, music)
    }

    @Test
    fun thirtyStepBarTurnedDownToOneSetsTheStreamToOne() {
        val bar = startOn(30).findViewById<SeekBar>(R.id.seekbar)
        bar.progress = 20
        bar.progress = 1
        assertEquals(1, music)
    }

    @Test
    fun eachPresetHighlightsItsOwnIcon() {
        val presets = listOf(
            R.id.btnMin to R.drawable.ic_muteyellow, R.id.btn30per to R.drawable.ic_thirty_yellow,
            R.id.btn60per to R.drawable.ic_sixty_yellow, R.id.btn100per to R.drawable.ic_yellowhundered,
            R.id.btn130per to R.drawable.ic_twentyfiveyellow, R.id.btn150 to R.drawable.onefivityyellow,
            R.id.btn175 to R.drawable.oneseventyfiveyellow, R.id.btnMax to R.drawable.ic_maxyellow
        )
        for (steps in listOf(15, 30)) {
            val main = startOn(steps)
            for ((button, highlighted) in presets) {
                main.tap(button)
                for ((other, _) in presets) {
                    // After each tap on both stream sizes, a button counts as lit when its
                    // drawable is its own highlighted one, and only the tapped button may be lit.
                    val lit = iconOf(main, other) == presets.toMap()[other]
                    assertEquals("$steps steps, tapped ${main.resources.getResourceEntryName(button)}", other == button, lit)
                }
                assertEquals(highlighted, iconOf(main, button))
            }
        }
    }

    @Test
    fun volumeChangedOutsideTheAppMovesTheBar() {
        val main = startOn(15)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        // The test sends the volume-changed broadcast itself, with the music stream type, and idle
        // delivers it on the main looper.
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION")
            .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
        idle()
        assertEquals(9, main.findViewById<SeekBar>(R.id.seekbar).progress)
    }

    @Test
    fun boostSetsLoudnessGainAndBelowFiveReleasesIt() {
        val boost = { level: Int -> Intent(app, VolumeBoosterService::class.java).putExtra("volume_boost", level) }
        val controller = Robolectric.buildService(VolumeBoosterService::class.java, boost(50)).create().startCommand(0, 1)
        val loudness = VolumeBoosterService::class.java.getDeclaredField("loudness").apply { isAccessible = true }
        val enhancer = loudness.get(controller.get()) as LoudnessEnhancer
        // The gain is set, then the effect enabled, off the main thread: 50 % of the 8000 mB range.
        var tries = 0
        // Polls every 20 ms for up to 250 tries, about five seconds, then lets the assertions
        // report whatever state was reached.
        while (!(enhancer.targetGain == 4000f && enhancer.enabled) && tries++ < 250) Thread.sleep(20)
        assertEquals(4000f, enhancer.targetGain, 0.5f)
        assertTrue(enhancer.enabled)

        // 4 is below five, so the service is expected to drop its enhancer, leaving the field
        // null, and then stop itself.
        controller.withIntent(boost(4)).startCommand(0, 2)
        assertNull(loudness.get(controller.get()))
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
