/*
 * Checks PermissionScreen's three outcomes: granting the audio permission, denying it, and
 * cancelling. allow taps Allow and reads the request the screen made from its shadow. It then
 * feeds the chosen result back through onRequestPermissionsResult. When the answer is yes, it
 * grants the permission to the app first, so later permission checks agree with the result.
 */
package com.seldarix.VolumeBooster

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.ui.PermissionScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PermissionScreenTest : AppTest() {
    /**
     * Built on first use and reused for the rest of the test.
     */
    private val screen by lazy { Robolectric.buildActivity(PermissionScreen::class.java).setup().get() }

    /** Taps Allow and answers the system's permission request. */
    private fun allow(granted: Boolean) {
        screen.findViewById<View>(R.id.allow_button).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        // single() also fails when more than one permission is asked for.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions.single())
        if (granted) grantAudioPermission()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun grantSavesStatusLoadsAudioAndOpensMainScreen() {
        allow(granted = true)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Both the preferences file and its key are named PermissionStatus.
        assertTrue(app.getSharedPreferences("PermissionStatus", Context.MODE_PRIVATE).getBoolean("PermissionStatus", false))
        assertNotNull(GlobalContext.get().get<MainViewModel>().audioList.value)
    }

    @Test
    fun denialFinishesTheScreen() {
        allow(granted = false)
        assertTrue(screen.isFinishing)
        // Drains every started activity until none is left, so MainActivity is looked for among
        // all of them.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }
        assertFalse(MainActivity::class.java.name in started.toList())
        // Denial writes no value at all, not even false.
        assertFalse(app.getSharedPreferences("PermissionStatus", Context.MODE_PRIVATE).contains("PermissionStatus"))
    }

    @Test
    fun cancelClosesTheTask() {
        screen.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(screen.isFinishing)
    }
}
