/*
 * Checks the splash screen's start button. The privacy checkbox must be ticked for the button to
 * open anything. It opens PermissionScreen without the audio permission and MainActivity with it.
 * The choice is stored and tints the button. The button appears after six steps online but at once
 * offline. startSplash creates the screen and lets its start-up work run, and tapStart clicks the
 * button and returns the class of the activity it started, or null.
 */
package com.seldarix.VolumeBooster

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.ui.PermissionScreen
import com.seldarix.VolumeBooster.ui.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SplashScreenTest : AppTest() {
    private fun startSplash() = Robolectric.buildActivity(SplashScreen::class.java).setup().get().also { idle() }

    private fun SplashScreen.tapStart(): String? {
        findViewById<View>(R.id.linearone).performClick()
        idle()
        // Taking the started activity removes it, so a second tapStart sees only the start that it
        // caused.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun tickedStartOpensPermissionScreenWithoutPermissionAndMainScreenWithIt() {
        val splash = startSplash()
        splash.findViewById<CheckBox>(R.id.privacyPolicyCB).performClick()
        // Six steps first make the start button visible.
        idle(6)
        assertEquals(PermissionScreen::class.java.name, splash.tapStart())

        grantAudioPermission()
        idle(1)
        assertEquals(MainActivity::class.java.name, splash.tapStart())
    }

    @Test
    fun untickedStartOnlyToasts() {
        val splash = startSplash()
        idle(6)
        assertNull(splash.tapStart())
        assertEquals(splash.getString(R.string.toast_when_button_not_clickable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyChoiceIsKeptAndTintsTheStartButton() {
        startSplash().findViewById<CheckBox>(R.id.privacyPolicyCB).performClick()
        val prefs = app.getSharedPreferences(app.getString(R.string.privacy_policy_sharedDbName), Context.MODE_PRIVATE)
        // The choice is stored under "status" in the preferences file named by the resource
        // string.
        assertTrue(prefs.getBoolean("status", false))

        val again = startSplash()
        assertTrue(again.findViewById<CheckBox>(R.id.privacyPolicyCB).isChecked)
        val button = again.findViewById<View>(R.id.linearone)
        // A second splash reads the stored choice: ticked, with the yellow tint; unticking turns
        // the tint grey.
        assertEquals(app.getColor(R.color.yellowcolor), button.backgroundTintList!!.defaultColor)
        again.findViewById<CheckBox>(R.id.privacyPolicyCB).performClick()
        assertEquals(app.getColor(R.color.grey), button.backgroundTintList!!.defaultColor)
    }

    @Test
    fun startButtonShowsAtOnceOfflineAndAfterSixSecondsOnline() {
        val online = startSplash().findViewById<View>(R.id.linearone)
        assertEquals(View.INVISIBLE, online.visibility)
        idle(6)
        assertEquals(View.VISIBLE, online.visibility)

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // With no active network, the button is visible without waiting.
        assertEquals(View.VISIBLE, startSplash().findViewById<View>(R.id.linearone).visibility)
    }
}
