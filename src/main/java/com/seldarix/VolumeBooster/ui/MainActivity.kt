/*
 * Runs the app's single screen: a navigation host with bottom tabs and a side drawer, a mini
 * player bar, seek bar polling, forwarding of system volume changes, and an exit confirmation
 * sheet. onCreate must set up the nav controller first, because the mini player, bottom tab and
 * back-press logic all read its current destination and navigate through it. Playback state lives
 * in the injected MainViewModel. Its LiveData feeds the mini player's icon and labels, and every
 * control sends commands back to it together with AudioPlayerFragment.audioList. The volume
 * receiver and the 100 ms seek bar ticks start in onCreate and are torn down in onDestroy.
 */
package com.seldarix.VolumeBooster.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.core.view.get
import androidx.core.view.iterator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.BaselineLayout
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.ads.evenCounter
import com.seldarix.VolumeBooster.ads.showEvenInterstitial
import com.seldarix.VolumeBooster.databinding.ActivityMainBinding
import com.seldarix.VolumeBooster.databinding.BottomsheetdialogBinding
import com.seldarix.VolumeBooster.fragment.AudioPlayerFragment
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.extension.onSingleClick
import com.seldarix.VolumeBooster.extension.openPrivacyPolicy
import com.seldarix.VolumeBooster.extension.rateUsDialog
import com.seldarix.VolumeBooster.extension.sendMail
import com.seldarix.VolumeBooster.extension.setGradientText
import com.seldarix.VolumeBooster.extension.shareApp
import com.seldarix.VolumeBooster.extension.shortToast
import com.seldarix.VolumeBooster.extension.volumeListner
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import com.seldarix.VolumeBooster.utils.BaseClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pk.dradenor.anrspy.agent.ANRSpyAgent
import pk.dradenor.anrspy.agent.ANRSpyListener
import pk.dradenor.anrspy.models.MethodModel
import kotlin.random.Random
import kotlin.system.exitProcess

class MainActivity : BaseClass() {




    /**
     * The lint suppression allows an Activity to be held in a static field. The reference is set
     * in onCreate and cleared in onDestroy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var activity: Activity? = null
    }


    lateinit var bottomNav: BottomNavigationView
    lateinit var mAudioManager: AudioManager


    /**
     * These are the broadcast action and the extra key that VolumeReceiver relies on. The receiver
     * is registered for this action and reads the stream type from this extra.
     */
    val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null
    /**
     * Resolved lazily from Koin rather than from the activity's ViewModelStore, so its lifetime
     * follows the Koin definition. The completion listener and every playback control in this
     * class go through it.
     */
    internal val sharedViewModel: MainViewModel by inject()

    /**
     * The remote config source used by showEvenInterstitial and by the exit sheet's ad flag.
     */
    private val remoteAd: RemoteViewModel by viewModel()


    /**
     * Created on first use, which is the first volume broadcast handled by VolumeReceiver.
     */
    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private lateinit var receiver: VolumeReceiver
    /**
     * Bound to the main looper so seek bar ticks run on the UI thread. onDestroy drops its pending
     * ticks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
  lateinit var mainbinding : ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainbinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainbinding.root)

        // The cast throws if R.id.hostFragment is missing or is not a NavHostFragment, and the !!
        // below also requires a controller. Every later navigation call depends on this setup.
        navHostFragment =
            (supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment)
        navController = navHostFragment?.navController
        mainbinding.bottomNavigationdrawer.setupWithNavController(navController!!)

        // With this listener set, tapping the current tab is routed here and not to the selection
        // handler installed by setupWithNavController. As a result, the current destination is not
        // navigated to again.
        mainbinding.bottomNavigationdrawer.setOnItemReselectedListener {
            // do nothing
        }

        checkUpdate(mainbinding.bottomNavigationdrawer)

        // Static reference to this instance, readable from code without a Context, until onDestroy.
        activity = this@MainActivity

        ANRSpyAgent.Builder(this@MainActivity)
            .setTimeOut(5_000L) // 5 seconds without response from the UI thread.
            .setSpyListener(mCallback)
            .setThrowException(false) // If you want app stop on deadlock.
            .enableReportAnnotatedMethods(true)
            .build()
            .start()

        sharedViewModel.activity = this@MainActivity

        // Registered here and unregistered in onDestroy, so each volume broadcast reaches
        // volumeListner only while this activity exists.
        receiver = VolumeReceiver()
        val filter = IntentFilter(VOLUME_CHANGED_ACTION)
        registerReceiver(receiver, filter)

        updateSeekbar()


        mAudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        mainbinding.miniPlayerLayout.setOnClickListener {
            // With no current track, the bar opens profileFragment unless that is already the
            // destination, which avoids pushing it twice. With a track loaded, the bar opens the
            // full player.
            if (sharedViewModel.currentAudioObject.value == null) {
                if (navController?.currentDestination?.id == R.id.profileFragment) {

                } else {
                    navController?.navigate(R.id.profileFragment)
                }
            } else {
                navController?.navigate(R.id.audioPlayerf)
            }
        }

        // The visibility change is passed as a callback to showEvenInterstitial, so it takes
        // effect only when that function invokes it. The bar is hidden on audioPlayerf and shown
        // on every other destination.
        navController?.addOnDestinationChangedListener { _, destination, _ ->

            showEvenInterstitial(remoteAd) {
                if (destination.id == R.id.audioPlayerf) {
                    mainbinding.miniPlayerLayout.visibility = View.GONE
                } else {
                    mainbinding.miniPlayerLayout.visibility = View.VISIBLE
                }
            }

        }

        mainbinding.header.backButton.setOnClickListener {
            mainbinding.draw.openDrawer(Gravity.START)
        }

        mainbinding.header.titleOfToolbar.text = getString(R.string.volume_booster)

        // Runs when the player finishes a track and picks the next step in order: shuffle, then
        // loop, then sequential. Any exception in this chain is caught and leaves isMusicPlaying
        // false.
        sharedViewModel.instance.setOnCompletionListener {
            try {
                if (sharedViewModel.isSongRepeating) {
                    // Shuffle is checked before looping, so a looping player in shuffle mode still
                    // jumps to a random track. The index lies in [0, size); on an empty list
                    // random() throws and the surrounding catch marks playback as stopped.
                    val randomValue =
                        (0 until AudioPlayerFragment.audioList.size).random(Random)
                    sharedViewModel.playnextSongRandom(
                        randomValue,
                        AudioPlayerFragment.audioList
                    ) {
                        sharedViewModel.isMusicPlaying.value = false
                    }

                } else if (sharedViewModel.instance.isLooping) {
                    sharedViewModel.currentAudioObject.value?.let {
                        sharedViewModel.playMusicUpdated(it)
                        sharedViewModel.isMusicPlaying.value = true
                    }
                } else {
                    // The sequential branch. The lambda marks playback stopped and calls
                    // showServiceNotification(false); playNextSong decides when that lambda runs.
                    sharedViewModel.playNextSong(AudioPlayerFragment.audioList) {
                        sharedViewModel.isMusicPlaying.value = false
                        sharedViewModel.musicService?.showServiceNotification(false)
                    }
                }
            } catch (ex: Exception) {
                sharedViewModel.isMusicPlaying.value = false
            }


        }

        try {
            // The observer swaps the mini player button between the pause and play icons as
            // isMusicPlaying changes.
            sharedViewModel.isMusicPlaying.observe(this) {

                if (it) {
                    mainbinding.playBtn.setImageResource(R.drawable.ic_pause)
                } else {
                    mainbinding.playBtn.setImageResource(R.drawable.ic_play)
                }
            }


            // The track name and artist labels are refreshed in a coroutine on the main dispatcher
            // each time the current audio object changes.
            sharedViewModel.currentAudioObject.observe(this) {
                CoroutineScope(Dispatchers.Main).launch {

                    mainbinding.songname.text = it.name
                    mainbinding.singername.text = it.crArtist

                }

            }


            // A null indexOfSong means nothing has been chosen yet, so the button sends the user
            // to profileFragment. Otherwise it toggles play and pause through the view model.
            mainbinding.playBtn.onSingleClick {

                if (sharedViewModel.indexOfSong == null) {

                    if (navController?.currentDestination?.id == R.id.profileFragment) {

                    } else {
                        navController?.navigate(R.id.profileFragment)
                    }

                } else {
                    sharedViewModel.pausePlayUpdated()
                }

            }
        } catch (ex: Exception) {
        }


        mainbinding.forwardBtn.setOnClickListener {


            if (sharedViewModel.indexOfSong != null) {

                // In shuffle mode, forward picks a random index in [0, size) with an empty
                // callback. For a 10-item list, randomValue is one of 0 to 9.
                if (sharedViewModel.isSongRepeating) {
                    val randomValue =
                        (0 until AudioPlayerFragment.audioList.size).random(Random)
                    sharedViewModel.playnextSongRandom(
                        randomValue,
                        AudioPlayerFragment.audioList
                    ) {

                    }

                } else {
                    // The sequential path shows any message passed back by playNextSong as a short
                    // toast.
                    sharedViewModel.playNextSong(AudioPlayerFragment.audioList) {
                        shortToast(this, it)
                    }
                }
            } else {

                if (navController?.currentDestination?.id == R.id.profileFragment) {
                } else {
                    navController?.navigate(R.id.profileFragment)
                }


            }
        }

        mainbinding.backwardBtn.setOnClickListener {

            try {
                if (sharedViewModel.indexOfSong != null) {

                    // Backward also picks a random track in shuffle mode, so in that mode it never
                    // steps to the previous item. Any exception in this handler is caught.
                    if (sharedViewModel.isSongRepeating) {
                        val randomValue =
                            (0 until AudioPlayerFragment.audioList.size).random(Random)
                        sharedViewModel.playnextSongRandom(
                            randomValue,
                            AudioPlayerFragment.audioList
                        ) {

                        }

                    } else {
                        sharedViewModel.playPreviousSong(AudioPlayerFragment.audioList) {
                            shortToast(this, it)
                        }
                    }

                } else {

                    if (navController?.currentDestination?.id == R.id.profileFragment) {
                    } else {
                        navController?.navigate(R.id.profileFragment)
                    }

                }
            } catch (ex: Exception) {
            }

        }


        // Header view 0 of the drawer holds the share, rate, feedback and privacy entries looked
        // up below.
        val headerview = mainbinding.navigationView.getHeaderView(0)
        headerview.findViewById<View>(R.id.share_layout).onSingleClick {

            try {
                exitProcess(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        headerview.findViewById<View>(R.id.rate_us).onSingleClick {
            rateUsDialog(this)
        }
        headerview.findViewById<View>(R.id.share_layout).onSingleClick {
            shareApp(this)
        }
        headerview.findViewById<View>(R.id.feedback_layout).onSingleClick {
            sendMail(this,
                getString(R.string.feedback_), getString(R.string.tell_us_about_your_experience)
            )
        }

        headerview.findViewById<View>(R.id.privacy_policy_layout).onSingleClick {
            openPrivacyPolicy(this)
        }


        // This walks the Material bottom navigation's internal view tree. Child 0 is the menu
        // view, child 1 of each item is a BaselineLayout, and that layout's child 1 is the label.
        // If the structure differs, a cast throws, the catch swallows it, and the labels stay
        // plain.
        try {
            val menuView =
                mainbinding.bottomNavigationdrawer.get(0) as BottomNavigationMenuView
            for (itemView in menuView) {
                val layoutview = (itemView as BottomNavigationItemView).getChildAt(1)
                val textView = (layoutview as BaselineLayout).getChildAt(1) as AppCompatTextView
                textView.setGradientText()
            }
        } catch (ex: Exception) {

        }


        // A null tint list makes the icons draw in their own colors instead of the selected and
        // unselected tint.
        mainbinding.bottomNavigationdrawer.setItemIconTintList(null)

    }


    /**
     * This undoes onCreate's setup. It unregisters the receiver, removes all pending seek bar
     * ticks (the null token matches every callback and message), clears the static reference and
     * resets evenCounter to 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        mHandler.removeCallbacksAndMessages(null)
        activity = null
        evenCounter = 0
    }


    /**
     * This ANR listener only writes what it receives to the log through Log.wtf. onAnrStackTrace
     * ignores its input and onError defers to the interface default.
     */
    private val mCallback: ANRSpyListener =
        object : ANRSpyListener {

            override fun onAnrStackTrace(stackTrace: Array<StackTraceElement?>) {}
            override fun onAnrDetected(
                details: String,
                stackTrace: Array<StackTraceElement?>,
                packageMethods: List<String?>?
            ) {
                Log.wtf("details", details)
                Log.wtf("details", stackTrace.toString())
                Log.wtf("details", packageMethods.toString())
            }

            override fun onReportAvailable(methodList: List<MethodModel>) {
                Log.wtf("method", methodList.toString())
            }

            override fun onWait(ms: Long) {
                Log.wtf("anrtime", ms.toString())
            }


            override fun onError(s: String) {
                super.onError(s)
            }
        }


    /**
     * The stream type comes from the broadcast extra, falling back to 0 when it is absent. The
     * current volume of that stream is then passed to volumeListner if one is set.
     */
    inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, 0)
            audioManager.getStreamVolume(streamType).let { value ->
                volumeListner?.invoke(value)
            }
        }
    }


    /**
     * This builds the exit confirmation sheet on a transparent window. Any exception during setup
     * is caught, and in that case no exit prompt appears.
     */
    fun bottomSheetDialog() {

        try {

            val dialog = BottomSheetDialog(this@MainActivity, R.style.BottomSheetDialog)
            val inflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = BottomsheetdialogBinding.inflate(inflater)

            dialog.setContentView(binding.root)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setCancelable(true)

            dialog.show()


            // A missing config or a missing exitNative value counts as false. The native ad loads
            // only when the flag is true and a network is connected; otherwise its container is
            // hidden.
            val isEnableRemote = remoteAd.getRemoteConfig(this)?.exitNative?.value ?: false

            if (isEnableRemote) {
                if (isNetworkConnected(this)) {
                    refreshAd(this,
                        binding.nativeAdLayout.shimmerContainerSetting,
                        R.layout.native_ad_small,
                        binding.nativeAdLayout.adFrame, getString(R.string.exit_native_ad)
                    )
                } else {
                    binding.nativeAdLayout.root.visibility = View.GONE
                }
            } else {
                binding.nativeAdLayout.root.visibility = View.GONE
            }

            binding.noButton.setOnClickListener {
                dialog.dismiss()
            }
            // Confirming exit pauses playback through the view model, then finishAffinity finishes
            // this activity and the activities below it in the task.
            binding.yesButton.setOnClickListener {
                sharedViewModel.pause()
                finishAffinity()
            }

            // Once this is false, the back key and outside taps no longer dismiss the sheet, so
            // only the two buttons close it.
            dialog.setCancelable(false)
            dialog.show()


        } catch (ex: Exception) {

        }
    }

    /**
     * super.onBackPressed is never called, so the nav back stack is never popped. On homeFragment,
     * back closes an open drawer or else shows the exit sheet. Anywhere else it closes the drawer
     * if open, then navigates forward: from audioPlayerf to profileFragment, and from any other
     * destination to homeFragment.
     */
    override fun onBackPressed() {


        if (navController?.currentDestination?.id == R.id.homeFragment) {
            if (mainbinding.draw.isDrawerOpen(GravityCompat.START)) {
                mainbinding.draw.close()
            } else {
                bottomSheetDialog()
            }

        } else {
            try {
                if (mainbinding.draw.isDrawerOpen(GravityCompat.START)) {
                    mainbinding.draw.close()
                    if (navController?.currentDestination?.id == R.id.audioPlayerf) {
                        navController?.navigate(R.id.profileFragment)
                    } else {
                        navController?.navigate(R.id.homeFragment)
                    }
                } else {
                    if (navController?.currentDestination?.id == R.id.audioPlayerf) {
                        navController?.navigate(R.id.profileFragment)
                    } else {
                        navController?.navigate(R.id.homeFragment)
                    }
                }

            } catch (ex: Exception) {

            }


        }
    }

    /**
     * Polls the player every 100 ms on the main looper until onDestroy. runOnUiThread runs the
     * first tick at once, and each tick reposts itself. The bar is disabled, so it only shows
     * progress and does not accept seeks.
     */
    private fun updateSeekbar() {

        mainbinding.seekBarLuminosite.setEnabled(false)
        runOnUiThread(object : Runnable {
            override fun run() {
                // Progress is updated while playing, or while paused past position 1, so a paused
                // track keeps its place on the bar. max is reset from duration on every tick, so a
                // new track's length is picked up within 100 ms.
                if (sharedViewModel.instance.isPlaying || sharedViewModel.instance.currentPosition > 1) {
                    mainbinding.seekBarLuminosite.max = sharedViewModel.instance.duration
                    mainbinding.seekBarLuminosite.progress = sharedViewModel.instance.currentPosition

                }
                mHandler.postDelayed(this, 100)
            }
        })
    }





    /**
     * Looks up the host fragment again on each call instead of using the cached navController. The
     * cast throws if the fragment is absent.
     */
    private fun findNavController(): NavController {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
        return navHostFragment.navController
    }


}
