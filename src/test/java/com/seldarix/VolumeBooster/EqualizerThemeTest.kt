/*
 * Tests the equalizer tab and the theme tab. The equalizer panel must be built for the player's
 * audio session and accent color, and its switch moves the panel's alpha between 0.6 and 0.9. The
 * rocket animations run only while the switch is on and music is playing, and a saved switch state
 * is read back through a new store. Of the theme tiles, only the first can be selected.
 */
package com.seldarix.VolumeBooster

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.airbnb.lottie.LottieAnimationView
import com.bullhead.equalizer.EquilizerFragment
import com.bullhead.equalizer.Toplevel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

class EqualizerThemeTest : AppTest() {
    /**
     * The view model is looked up in the global Koin context on every access, because each test's
     * application starts a new one.
     */
    private val viewModel get() = GlobalContext.get().get<MainViewModel>()

    private fun MainActivity.open(tab: Int) = apply {
        findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = tab
        idle(1)
    }

    /** Idles the main thread until the condition holds; the equalizer's state is written off it. */
    private fun awaitState(condition: () -> Boolean) {
        // Checks up to 100 times, sleeping 20 ms and idling one second between checks. It then
        // asserts once more, so a timeout fails with the condition still false.
        repeat(100) { if (condition()) return; Thread.sleep(20); idle(1) }
        assertTrue(condition())
    }

    /**
     * The switch is taken as the first child of the root view of the fragment in frame1.
     */
    private fun MainActivity.panelSwitch() =
        (supportFragmentManager.findFragmentById(R.id.frame1)!!.requireView() as ViewGroup).getChildAt(0) as Switch

    private val MainActivity.panelAlpha get() = findViewById<View>(R.id.cosofequilizer).alpha
    /**
     * distinct().single() throws unless both rockets are in the same state, so the value is true
     * only when both animate.
     */
    private val MainActivity.rocketsRun
        get() = listOf(R.id.leftrocket_anim, R.id.rightrocket_anim).map { findViewById<LottieAnimationView>(it).isAnimating }.distinct().single()

    @Test
    fun equalizerPanelForThePlayerSessionTurnsOnAndOff() {
        val main = startMain().open(R.id.newsFragment)
        val panel = main.supportFragmentManager.findFragmentById(R.id.frame1) as EquilizerFragment
        // The panel must receive the player's own audio session id and the yellow accent in its
        // arguments.
        assertEquals(viewModel.instance.audioSessionId, panel.requireArguments().getInt("audio_session_id"))
        assertEquals(main.getColor(R.color.yellowcolor), panel.requireArguments().getInt("accent_color"))
        awaitState { main.panelAlpha == 0.6f }
        val switch = main.panelSwitch()
        switch.performClick()
        awaitState { main.panelAlpha == 0.9f }
        switch.performClick()
        awaitState { main.panelAlpha == 0.6f }
    }

    @Test
    fun rocketsRunOnlyWhileOnAndPlaying() {
        val main = startMain().open(R.id.newsFragment)
        awaitState { main.panelAlpha == 0.6f }
        val switch = main.panelSwitch()
        switch.performClick()
        awaitState { main.panelAlpha == 0.9f }
        // isMusicPlaying is set directly on the view model, so playback changes without any real
        // audio.
        viewModel.isMusicPlaying.value = true
        awaitState { main.rocketsRun }
        viewModel.isMusicPlaying.value = false
        idle(1)
        assertFalse(main.rocketsRun)
        viewModel.isMusicPlaying.value = true
        // Playback is turned on again before the switch goes off, so the final check shows that
        // turning the switch off alone stops the rockets.
        idle()
        switch.performClick()
        awaitState { main.panelAlpha == 0.6f }
        assertFalse(main.rocketsRun)
    }

    @Test
    fun switchStateSurvivesANewDataStore() {
        // The read goes through a second Toplevel instance, so the value must come from what the
        // first instance saved.
        runBlocking { Toplevel(app).onCreate().saveIsTrueState(true) }
        assertTrue(runBlocking { Toplevel(app).onCreate().readisTrueState(app).first() })
    }

    @Test
    fun onlyTheFirstThemeIsSelectable() {
        val main = startMain().open(R.id.themeFragment)
        // Only the first tile answers Theme Selected. Each toast is read right after its own
        // click.
        for ((tile, message) in listOf(R.id.firstlinear to "Theme Selected", R.id.secondlinear to "Coming soon",
            R.id.thirdlinear to "Coming soon", R.id.fourlinear to "Coming soon")) {
            main.findViewById<View>(tile).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }
}
