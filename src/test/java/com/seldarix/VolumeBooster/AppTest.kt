/*
 * Base class for the Robolectric tests. Before each test it attaches the two content providers.
 * After each test it stops Koin and clears the Firebase instances, so the next test's application
 * can set both up again. Helpers launch the main screen with the audio permission, send touch
 * events and run the main looper.
 */
package com.seldarix.VolumeBooster

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.ui.SplashScreen
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as the device starts it: its application, then the manifest's providers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun makeProviders() {
        // Each provider is attached under an authority made of the package name and a fixed
        // suffix.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
    }

    @After
    fun stopApp() {
        // Koin and Firebase keep global instances between tests, and these calls clear them.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /** Starts the app as a user with the audio permission: the splash screen loads the audio list, then the main screen. */
    fun startMain(): MainActivity {
        grantAudioPermission()
        // The splash screen is set up only for what it does on start. The main activity is built
        // after it, and the looper is idled once so work it posted can run.
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun grantAudioPermission() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

    fun View.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // The down time and the event time are both now, and the meta state is 0.
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * With the default of 0, only tasks already due are run. A positive count also moves the clock
     * forward by that many seconds.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
}
