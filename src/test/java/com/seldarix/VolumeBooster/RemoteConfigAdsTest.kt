/*
 * Tests the remote-config flags and how they gate the app's ads. putFlags writes a JSON object of
 * flags as the default value of the remote topic key, so the config is read without any fetch. The
 * tests cover parsing and the app-open ad. They also cover the interstitial helper that shows a
 * loading screen on every second counted call, and how it behaves with the flag off or with no
 * network. The rest check that a loaded interstitial is shown once and that seven native ad slots
 * stay hidden. evenCounter is process-wide state, so tests that count calls set it to 0 first.
 */
package com.seldarix.VolumeBooster

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.seldarix.VolumeBooster.ads.InterstitialAdMain
import com.seldarix.VolumeBooster.ads.evenCounter
import com.seldarix.VolumeBooster.ads.progressDialog
import com.seldarix.VolumeBooster.ads.showEvenInterstitial
import com.seldarix.VolumeBooster.remote_config.RemoteClient
import com.seldarix.VolumeBooster.remote_config.RemoteConfig
import com.seldarix.VolumeBooster.remote_config.RemoteRepository
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import com.seldarix.VolumeBooster.ui.MainActivity
import com.seldarix.VolumeBooster.ui.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class RemoteConfigAdsTest : AppTest() {
    private val remote get() = GlobalContext.get().get<RemoteViewModel>()

    /** Puts the given flags into the app's remote config, on top of its own defaults. */
    private fun putFlags(vararg on: String) {
        // Resolving the repository first means it is created before the defaults below are
        // written.
        GlobalContext.get().get<RemoteRepository>()
        // putFlags("app_open") gives {"app_open":{"value":true}}; no arguments give {}.
        val json = on.joinToString(",", "{", "}") { "\"$it\":{\"value\":true}" }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(app.getString(R.string.remote_topic) to json))
    }

    @Test
    fun flagsAreParsedFromTheRemoteTopicAndAMissingFlagIsOff() {
        var fetched: RemoteConfig? = null
        RemoteClient().getSplashRemoteConfig(Robolectric.buildActivity(SplashScreen::class.java).setup().get()) { fetched = it }
        idle()
        // With no flags set, the splash receives a default RemoteConfig and no app-open ad exists.
        assertEquals(RemoteConfig(), fetched)
        assertNull(remote.openAd)

        putFlags("main_interstitial", "app_open")
        val config = remote.getRemoteConfig(app)!!
        assertTrue(config.mainInterstitial.value)
        assertTrue(config.appOpen.value)
        // A flag missing from the JSON reads as false.
        assertFalse(config.exitNative.value)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        // With no topic value at all, the result is null, not a default config.
        assertNull(remote.getRemoteConfig(app))
    }

    @Test
    fun appOpenAdIsSetUpWhenItsFlagIsOn() {
        putFlags("app_open")
        assertNotNull(remote.openAd)
    }

    @Test
    fun everySecondCallShowsTheLoadingScreenBeforeItsAction() {
        evenCounter = 0 // as in a new process; the tests share one
        MediaRows.serve(Triple("/sdcard/Music/alpha.mp3", "Ann", 180_000L))
        // Built but not yet created. Setup comes after the permission grant and the splash, and
        // the controller is kept to destroy the screen at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        grantAudioPermission()
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val main = controller.setup().get()
        idle()
        putFlags("main_interstitial")
        val miniPlayer = main.findViewById<View>(R.id.mini_player_layout)
        val nav = (main.supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment).navController
        main.findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = R.id.profileFragment
        idle(1)
        // Opening the playlist tab is the first counted call, and an odd call runs its action
        // straight away.
        assertEquals(1, evenCounter)
        // A song tap is the second call: the loading screen first, then the song plays in the player.
        main.findViewById<RecyclerView>(R.id.recAudioList).getChildAt(0).performClick()
        idle(1)
        // Two steps later, the count is 3, one more than the tap, so opening the player made a
        // further counted call.
        assertTrue(progressDialog!!.isShowing)
        assertEquals(R.id.profileFragment, nav.currentDestination!!.id)
        idle(2)
        assertFalse(progressDialog!!.isShowing)
        assertEquals(R.id.audioPlayerf, nav.currentDestination!!.id)
        assertEquals(3, evenCounter)
        assertEquals(View.GONE, miniPlayer.visibility)
        // The fourth, leaving the player: the mini player shows once the loading screen has gone.
        nav.navigate(R.id.themeFragment)
        // The count rises to 4 as soon as navigate returns.
        assertEquals(4, evenCounter)
        assertEquals(View.GONE, miniPlayer.visibility)
        idle(2)
        assertEquals(View.VISIBLE, miniPlayer.visibility)

        controller.destroy()
        // Destroying the main screen sets the counter back to 0.
        assertEquals(0, evenCounter)
    }

    @Test
    fun withTheFlagOffOrOfflineTheActionRunsAtOnce() {
        val main = startMain()
        evenCounter = 0 // as in a new process; the tests share one
        var actions = 0
        main.showEvenInterstitial(remote) { actions++ }
        // With the flag off, the action runs and nothing is counted.
        assertEquals(1 to 0, actions to evenCounter)
        putFlags("main_interstitial")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.showEvenInterstitial(remote) { actions++ }
        main.showEvenInterstitial(remote) { actions++ }
        // Offline, both calls are still counted, as 1 and 2, but each action runs at once and no
        // dialog is shown, even on the second call.
        assertEquals(3 to 2, actions to evenCounter)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun aLoadedInterstitialIsShownOnlyOnce() {
        val main = startMain()
        var shows = 0
        val ad = object : InterstitialAd() {
            // Returning null and ignoring the setter means that no content callback the helper
            // sets is ever called.
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun show(activity: Activity) { shows++ }
        }
        val interstitials = InterstitialAdMain.getInstance()
        // Reflection puts the fake into the private field that holds the loaded ad.
        InterstitialAdMain::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.set(interstitials, ad)
        var actions = 0
        interstitials.showMainInterstitialAd(main) { actions++ }
        interstitials.showMainInterstitialAd(main) { actions++ }
        assertEquals(1 to 1, shows to actions)
    }

    @Test
    fun nativeSlotsHideWhenTheirFlagIsOffOrNoAdComes() {
        MediaRows.serve(Triple("/sdcard/Music/alpha.mp3", "Ann", 180_000L))
        grantAudioPermission()
        val natives = arrayOf("splash_native_ad", "volume_native_ad", "equalizer_native_ad", "playlist_native_ad",
            "theme_native_ad", "audioplayer_native_ad", "exit_native_ad")
        // Two rounds: no native flags, then all seven. The slots must be hidden in both rounds,
        // because of the flag in the first and because no ad arrives in the second.
        for (flags in listOf(emptyArray(), natives)) {
            putFlags(*flags)
            val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
            // The flags are written again after the splash is set up, so they are in place for the
            // screens that follow.
            putFlags(*flags)
            idle()
            // The slots are the splash, the four tabs, the player opened from the first row, and
            // the dialog from bottomSheetDialog: seven in all.
            val slots = mutableListOf(splash.findViewById<View>(R.id.nativeAdLayout))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            for (tab in listOf(R.id.homeFragment, R.id.newsFragment, R.id.themeFragment, R.id.profileFragment)) {
                main.findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = tab
                idle(1)
                slots += main.findViewById<View>(R.id.nativeAdLayout)
            }
            main.findViewById<RecyclerView>(R.id.recAudioList).getChildAt(0).performClick()
            idle(1)
            slots += main.findViewById<View>(R.id.nativeAdLayout)
            main.bottomSheetDialog()
            idle()
            slots += ShadowDialog.getLatestDialog().findViewById<View>(R.id.nativeAdLayout)
            // The flag names form the failure message, showing which round failed.
            assertEquals(flags.joinToString(), List(7) { View.GONE }, slots.map { it.visibility })
        }
    }
}
