/*
 * Drives MainActivity through its bottom bar, its drawer and the back button. Tabs swap the
 * fragment shown in the nav host, and back closes the drawer, returns home from the tabs and
 * returns to the playlist from the player. On home, back asks to exit through a bottom sheet. The
 * drawer items start share, mail, policy and market intents, or show a toast when no app can
 * handle them.
 */
package com.seldarix.VolumeBooster

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.extension.PRIVACY_POLICY_URL
import com.seldarix.VolumeBooster.fragment.AudioPlayerFragment
import com.seldarix.VolumeBooster.fragment.EqualizerFragment
import com.seldarix.VolumeBooster.fragment.SongsFragment
import com.seldarix.VolumeBooster.fragment.ThemeFragment
import com.seldarix.VolumeBooster.fragment.VolumeFragment
import com.seldarix.VolumeBooster.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainScreenTest : AppTest() {
    /**
     * This is the nav controller of the host fragment, and its current destination is the selected
     * tab.
     */
    private val MainActivity.nav get() = (supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment).navController
    /**
     * The primaryNavigationFragment of the nav host's child manager is the screen that is
     * currently shown.
     */
    private val MainActivity.shown get() = supportFragmentManager.findFragmentById(R.id.hostFragment)!!.childFragmentManager.primaryNavigationFragment
    private val MainActivity.drawer get() = findViewById<DrawerLayout>(R.id.draw)

    private fun MainActivity.open(tab: Int) = apply {
        // Setting selectedItemId works like a tap on that tab, and the idle lets the navigation
        // finish.
        findViewById<BottomNavigationView>(R.id.bottom_navigationdrawer).selectedItemId = tab
        idle(1)
    }

    private fun MainActivity.back() = apply { onBackPressed(); drawFrames() }

    /** Draws the screen as the device does each frame, which moves the drawer along its slide. */
    private fun MainActivity.drawFrames() = repeat(3) {
        idle(1)
        // The bitmap takes the decor view's size, so the window must already be laid out with a
        // nonzero width and height.
        window.decorView.draw(Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)))
    }

    private fun MainActivity.tapDrawer(id: Int): Intent? {
        findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).findViewById<View>(id).performClick()
        idle(1)
        // Returns the next activity started since the last check, or null when the tap only opened
        // a dialog.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun bottomBarHeaderAndDrawerMoveAroundTheMainScreen() {
        val main = startMain()
        assertEquals(main.getString(R.string.volume_booster), main.findViewById<TextView>(R.id.title_of_toolbar).text)
        assertTrue(main.shown is VolumeFragment)
        for ((tab, screen) in listOf(R.id.newsFragment to EqualizerFragment::class.java, R.id.profileFragment to SongsFragment::class.java,
            R.id.themeFragment to ThemeFragment::class.java, R.id.homeFragment to VolumeFragment::class.java)) {
            // Each tab must bring a new fragment instance, so the one shown before is kept for
            // comparison.
            val before = main.shown
            main.open(tab)
            assertEquals(tab, main.nav.currentDestination!!.id)
            assertEquals(screen, main.shown!!.javaClass)
            assertTrue(before !== main.shown)
        }
        val home = main.shown
        // Selecting home again while it is shown must keep the same instance.
        main.open(R.id.homeFragment)
        assertTrue(home === main.shown)

        // The toolbar's back button opens the drawer, and the frames move it to fully open.
        main.findViewById<View>(R.id.back_button).performClick()
        main.drawFrames()
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START))
        // No store answers here, so the update check offers nothing.
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        assertFalse((0 until content.childCount).any { content.getChildAt(it) is Snackbar.SnackbarLayout })
    }

    @Test
    fun backClosesTheDrawerThenAsksToExitFromHome() {
        val main = startMain()
        // The drawer is opened without animation, so the first back finds it fully open.
        main.drawer.openDrawer(GravityCompat.START, false)
        main.back()
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START))
        // The first back only closes the drawer and shows no exit sheet.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        main.back()
        // A second back on the home screen shows the exit sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.noButton)!!.performClick()
        // No closes the sheet and leaves the activity running.
        assertFalse(sheet.isShowing)
        assertFalse(main.isFinishing)

        // The player is fetched before exit so its state can be checked once the activity
        // finishes.
        val player = GlobalContext.get().get<MainViewModel>().instance
        main.back()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.yesButton)!!.performClick()
        // Yes must leave the player not playing and mark the activity as finishing.
        assertFalse(player.isPlaying)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backReturnsHomeFromTabsAndToThePlaylistFromThePlayer() {
        // One track row is served before start, so the songs list has a child at position 0 to
        // tap.
        MediaRows.serve(Triple("/sdcard/Music/alpha.mp3", "Ann", 180_000L))
        val main = startMain()
        for (tab in listOf(R.id.newsFragment, R.id.profileFragment, R.id.themeFragment)) {
            // From each tab, one back returns to the home destination.
            main.open(tab).back()
            assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        }
        main.open(R.id.profileFragment).findViewById<RecyclerView>(R.id.recAudioList).getChildAt(0).performClick()
        idle(1)
        assertTrue(main.shown is AudioPlayerFragment)
        // The mini player is hidden while the player screen is shown, and going back shows it
        // again.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mini_player_layout).visibility)
        main.back()
        assertEquals(R.id.profileFragment, main.nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mini_player_layout).visibility)
    }

    @Test
    fun drawerActionsSendTheirIntents() {
        val main = startMain()
        val share = main.tapDrawer(R.id.share_layout)!!
        // Share sends a chooser that wraps an ACTION_SEND intent carrying the store link text.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, text.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, text.getStringExtra(Intent.EXTRA_TEXT))

        val mail = main.tapDrawer(R.id.feedback_layout)!!
        // Feedback is an ACTION_SENDTO with a mailto address and the subject and body taken from
        // string resources.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(main.getString(R.string.feedback_), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(main.getString(R.string.tell_us_about_your_experience), mail.getStringExtra(Intent.EXTRA_TEXT))

        val policy = main.tapDrawer(R.id.privacy_policy_layout)!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(PRIVACY_POLICY_URL, policy.dataString)

        // Rate us opens a dialog and starts nothing, until the dialog's yes button launches the
        // market intent.
        assertEquals(null, main.tapDrawer(R.id.rate_us))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes).performClick()
        assertEquals("market://details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun withNoAppToHandleThemRateAndPolicySaySo() {
        val main = startMain()
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, and
        // that failure is what brings up the not-found toasts.
        shadowOf(app).checkActivities(true)
        main.tapDrawer(R.id.privacy_policy_layout)
        assertEquals(main.getString(R.string.privacy_policy_web_server_not_found), ShadowToast.getTextOfLatestToast())
        main.tapDrawer(R.id.rate_us)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes).performClick()
        assertEquals(main.getString(R.string.unable_to_find_market_app), ShadowToast.getTextOfLatestToast())
    }
}
