/*
 * Drives each screen by hand: start builds an activity from the class named in an intent and runs
 * it to resumed, idle moves the main looper's clock so posted and delayed work runs, and save
 * draws the window's root view into a bitmap written as PNG. The splash comes from the package's
 * launch intent. The main screen comes from the intent the splash started, which Robolectric
 * records instead of launching. Providers and the permission are set up before the first activity
 * is built.
 */
package com.seldarix.VolumeBooster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user does, in Robolectric: from the launcher intent through the splash
 * screen to the main screen, its four tabs and its drawer, saving a PNG of each screen to
 * target/screens/. Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Manifest providers are made as the device makes them, before any activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(launch)
        splash.findViewById<View>(R.id.privacyPolicyCB).performClick()
        // Six seconds of looper time, twice what idle gives, so tasks the splash posted with a
        // delay of up to that long have run before it is saved.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        save(splash, "1-splash")
        splash.findViewById<View>(R.id.linearone).performClick()
        idle()

        val main = start(shadowOf(splash).nextStartedActivity)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer)
        // Setting selectedItemId behaves as a tap on that item, so the tab's fragment is swapped
        // in before idle and the capture.
        listOf(R.id.homeFragment to "2-volume", R.id.newsFragment to "3-equalizer",
            R.id.profileFragment to "4-playlist", R.id.themeFragment to "5-theme").forEach { (tab, name) ->
            tabs.selectedItemId = tab
            idle()
            save(main, name)
        }
        main.findViewById<DrawerLayout>(R.id.draw).openDrawer(GravityCompat.START)
        idle()
        save(main, "6-drawer")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap throws if the decor view has no size, so save needs an activity already
        // laid out, as setup in start leaves it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.absolutePath)
    }
}
