/*
 * Keeps one volume position in step across a seek bar, a circular gauge, a rotating knob and eight
 * preset buttons, on a scale of twice the music stream's maximum step count. onCreateView seeds
 * these views from the live music volume, or from the view model's booster value when it is
 * nonzero. It then wires the presets and installs the gauge and bar listeners. Streams with
 * exactly 30 steps get their own presets, icon windows and knob formula. onResume reseeds the same
 * way, and listenBoosterProgress starts VolumeBoosterService with the latest boost as an extra.
 */
package com.seldarix.VolumeBooster.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.extension.setVolumeListner
import com.seldarix.VolumeBooster.notification.VolumeBoosterService
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

/**
 * All state lives in each instance except volumeBoosterService in the companion, which every
 * instance shares; binding and audioManager are only usable once onCreateView has run.
 */
class VolumeFragment : Fragment() {

    /**
     * Assigned first thing in onCreateView; onResume, initNativeAd and both icon functions read
     * it, so none of them may run before the view is created.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Callback kept for other code through setListener and getListener.
     */
    private var listener: ((Int) -> Unit)? = null
    /**
     * Koin view model scoped to this fragment; its getRemoteConfig result decides whether the
     * native ad is loaded or its layout hidden.
     */
    private val remoteAd: RemoteViewModel by viewModel()
    /**
     * Set in onCreateView from the system service; every read below uses !!, so any read before
     * that assignment throws.
     */
    var audioManager: AudioManager? = null
    private var volume = 0
        private var boost = 0
    /**
     * Computed once on first read and cached for the life of the instance, so it needs
     * audioManager to be assigned first, which onCreateView does before its 30-step check. Exactly
     * 30f selects the 30-step scale; any other value, including 0, takes the general branch.
     */
    val maxVolume: Float? by lazy { audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat() }

private var pro = 0f
    /**
     * Resolved through Koin on first access; booster, when nonzero, replaces the live music volume
     * as the starting position, and isMusicPlaying drives the two rocket animations.
     */
    internal val sharedViewModel: MainViewModel by inject()

        companion object{
        // Static slot shared by every instance; initVolumeBoosterService puts a new
        // VolumeBoosterService object here on each start request.
        var volumeBoosterService : VolumeBoosterService? = null
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View {
        // Single-argument inflate does not attach the root to the container, so the fragment
        // manager adds the returned view itself.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        // The cast is to a non-null type, so a null context or service here throws instead of
        // leaving audioManager null.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The lambdas below capture this local copy; bare binding in a click handler means this
        // instance, while this.binding rereads the fragment field, which is the same object as
        // long as the view is not recreated.
        val binding = binding

        // Observed with viewLifecycleOwner, so the observer is dropped with the view and never
        // touches a binding from a destroyed view.
        sharedViewModel.isMusicPlaying.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying) {
                binding.leftrocketAnim.playAnimation()
                binding.rightrocketAnim.playAnimation()
            } else {
                binding.leftrocketAnim.pauseAnimation()
                binding.rightrocketAnim.pauseAnimation()
            }
        }

        // Each reported value is written into the bar unchanged, so it is taken as a bar position
        // on the 0 to twice-maximum scale, not converted from a volume level.
        setVolumeListner {
            binding.seekbar.progress = it
        }

        // Devices with 30 music volume steps use their own gauge scale and presets
        if (maxVolume==30f){
            // A booster of exactly 0f counts as no stored position, so the live music volume seeds
            // the views; a boost that was set back to 0 therefore also starts from the stream
            // volume.
            if (sharedViewModel.booster==0f){
                binding.apply {
                    // The bar spans twice the stream maximum, 0..60 on a 30-step stream, so a live
                    // volume of at most 30 always lands in the lower half.
                    seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // toFloat avoids integer division, which would give 0 for every volume below
                    // 60; volume 15 gives a gauge fraction of 15 / 60 = 0.25.
                    ciculartankery.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()/60
                    // The knob angle grows linearly from 190 degrees at volume 0; volume 15 gives
                    // 190 + (15 / 5.1) * 28 ≈ 272.4.
                    knob.rotation = (190 + (audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)/5.1f)*28)
                    // Volume 15 matches no toggleButton30 window, so only the visibility reset
                    // runs and the icons keep whatever state they had.
                    toggleButton30(audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC),this@VolumeFragment.binding)
                }

            }
            else{
                binding.apply {
                    // Same 60-step range; booster is already on the bar scale, so it is written
                    // below without conversion.
                    binding.seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    // toInt truncates while the toggleButton30 call rounds: a booster of 45.7 sets
                    // the bar to 45 but passes 46, both inside the 45..47 window.
                    seekbar.progress = sharedViewModel.booster.toInt()
                    // Booster 45 gives a gauge fraction of 45 / 60 = 0.75 and a knob of 190 + (45
                    // / 5.1) * 28 ≈ 437.1 degrees, more than a full turn.
                    ciculartankery.progress = sharedViewModel.booster/60
                    knob.rotation = (190 + (sharedViewModel.booster/5.1f )*28)
                    toggleButton30(sharedViewModel.booster.roundToInt(),this@VolumeFragment.binding)
                }

            }

// The 30-step presets move the bar to 0, 10, 18, 30, 38, 45, 53 and 62, each inside the
// toggleButton30 window for the same button, so a later reseed at that position lights the same
// icon. Each handler sets the bar first, then paints its own button with the yellow variant and
// the other seven plain, without reading the old icons.
binding.btnMin.setOnClickListener {
    // A write equal to the bar's current value raises no change event, so tapping the preset the
    // bar already holds changes only the icons.
    binding.seekbar.progress=0

    this.binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
    this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
    this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
    this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
    this.binding.btnMax.setImageResource(R.drawable.ic_max)
    this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
    this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
    this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

}
            // 10 falls in toggleButton30's 8..10 window, which highlights btn30per with ic__30per
            // rather than the ic_thirty_yellow drawable used here.
            binding.btn30per.setOnClickListener {
                binding.seekbar.progress=10

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_yellow)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


            }
            binding.btn60per.setOnClickListener {
                binding.seekbar.progress=18

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty_yellow)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

            // 30 is the top of the live-volume half of the 60-step bar on this scale.
            binding.btn100per.setOnClickListener {
                binding.seekbar.progress=30

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_yellowhundered)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

            binding.btn130per.setOnClickListener {
                binding.seekbar.progress=38

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfiveyellow)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

           binding.btn150.setOnClickListener {
                binding.seekbar.progress=45

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.onefivityyellow)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }
            binding.btn175.setOnClickListener {

                binding.seekbar.progress=53

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.oneseventyfiveyellow)


            }
            binding.btnMax.setOnClickListener {
                binding.seekbar.progress=62

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_maxyellow)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }


            

            // Converts the gauge's 0..1 fraction back into bar steps: 0.5 on a 30-step stream
            // gives 0.5 * 30 * 2 = 30. The gauge reports only drags, so the listener's own writes
            // to it do not loop back.
            binding.ciculartankery.setProgressChangedCallback(SeekBarKnobUpdate(binding, this))

            // This listener is installed only after the initial progress above is set, so seeding
            // the view does not start the service. Every later change goes through here: a drag, a
            // preset tap, the gauge or the volume listener. It sets the music volume over the lower
            // half of the bar, the boost above it, the knob, the gauge and the preset icons.
            binding.seekbar.setOnSeekBarChangeListener(VolumeSeekBarListener(binding, this))
        }




        else{
            // On every other step count the bar still spans twice the stream maximum, but the
            // gauge divides by a fixed 30 and the knob has its own start angle and slope. On a
            // 15-step stream the bar is 0..30, and volume 7 gives gauge 7 / 30 ≈ 0.233, knob 213 +
            // (7 / 1.88) * 18.5 ≈ 281.9 degrees, and toggleButton's 5..9 branch.
            if (sharedViewModel.booster == 0f) {
                binding.apply {
                    binding.seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    ciculartankery.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 30
                    knob.rotation = (213 + (audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC) / 1.88f) * 18.5f)
                    toggleButton(audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC), this@VolumeFragment.binding)
                }

            } else {
                binding.apply {
                    binding.seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    // A stream that reports a maximum of 0 pins the bar at 0 whatever the booster
                    // holds; the gauge, knob and icons below still follow the booster.
                    if (maxVolume == 0f) {
                        seekbar.progress = 0
                    } else {
                        // Booster 18 on a 15-step stream gives bar 18, gauge 18 / 30 = 0.6, knob
                        // 213 + (18 / 1.88) * 18.5 ≈ 390.1 degrees, and the 18..21 branch of
                        // toggleButton.
                        seekbar.progress = sharedViewModel.booster.toInt()
                    }
                    ciculartankery.progress = sharedViewModel.booster / 30
                    knob.rotation = (213 + (sharedViewModel.booster / 1.88f) * 18.5f)
                    toggleButton(sharedViewModel.booster.roundToInt(), this@VolumeFragment.binding)
                }

            }

            // The general-scale presets are 0, 5, 10, 15, 18, 22, 26 and 30, each the first value
            // of the toggleButton range for the same button, so reseeding at a preset lights that
            // button again.
            binding.btnMin.setOnClickListener {
                binding.seekbar.progress=0

                this.binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }
            // 5 opens toggleButton's 5..9 range.
            binding.btn30per.setOnClickListener {
                binding.seekbar.progress=5

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_yellow)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


            }
            binding.btn60per.setOnClickListener {
                binding.seekbar.progress=10

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty_yellow)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

            binding.btn100per.setOnClickListener {
                binding.seekbar.progress=15

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_yellowhundered)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

            binding.btn130per.setOnClickListener {
                binding.seekbar.progress=18

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfiveyellow)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

           binding.btn150.setOnClickListener {
                binding.seekbar.progress=22

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.onefivityyellow)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }
            binding.btn175.setOnClickListener {

                binding.seekbar.progress=26

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_max)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.oneseventyfiveyellow)


            }
            // 30 is the bar maximum when the stream has 15 steps.
            binding.btnMax.setOnClickListener {
                binding.seekbar.progress=30

                this.binding.btnMin.setImageResource(R.drawable.ic_mute)
                this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                this.binding.btnMax.setImageResource(R.drawable.ic_maxyellow)
                this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }



            // The Alt gauge and bar handlers are likewise installed only after the seeding above,
            // so the initial progress writes reach neither of them.
            binding.ciculartankery.setProgressChangedCallback(SeekBarKnobUpdateAlt(binding, this))

            // From here on any change to seekbar.progress, including the preset taps above and the
            // reseed in onResume, is delivered to this listener.
            binding.seekbar.setOnSeekBarChangeListener(VolumeSeekBarListenerAlt(binding, this))

        }

        // The cast throws if the context is null or is not an Activity.
        val remoteConfig = remoteAd.getRemoteConfig(context as Activity)

        // Only an explicit true loads the ad; a null config, a missing flag or false hides the
        // whole ad layout.
        if (remoteConfig?.volumeNative?.value == true) {
            initNativeAd()
        } else
            binding.nativeAdLayout.root.visibility = View.GONE



        return binding.root
    }

    /**
     * Requests a native ad into the ad frame with its shimmer container, but only when the
     * activity reports a network connection.
     */
    private fun initNativeAd() {
        if (activity?.isNetworkConnected() == true) {
            // The let holds one non-null activity reference for the call; if the fragment has
            // detached, nothing is requested.
            activity?.let {
                refreshAd(
                    activity = it,
                    shimmerContainer = binding.nativeAdLayout.shimmerContainerSetting,
                    layoutResId = R.layout.native_ad_small,
                    frameLayout = binding.nativeAdLayout.adFrame,
                    adId = getString(R.string.volume_native_ad)
                )
            }
        } else {
            // Offline, the whole included ad layout is hidden, not just the frame.
            binding.nativeAdLayout.root.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Returns the stored callback, or null when none was set.
     */
    fun getListener(): ((Int) -> Unit)? = listener
        /**
         * Stores the new boost and sends a fresh start request each time, so a run of progress
         * values produces one request per value.
         */
        internal fun listenBoosterProgress(progress: Int){
        // Kept in a field because initVolumeBoosterService reads it from there when it builds the
        // intent.
        boost = progress
        initVolumeBoosterService()
    }


    /**
     * Each call builds a fresh intent carrying the current boost and volume, so the service
     * receives the latest pair with every start. From Android O on, the request goes through
     * startForegroundService, which requires the started service to call startForeground soon
     * after.
     */
    private fun initVolumeBoosterService(){
        // Any exception from building or starting the service is caught and dropped, so a refused
        // start leaves the screen unchanged with nothing reported.
        try {
            // Does nothing when the fragment is detached and activity is null.
            activity?.let {
                val serviceIntent = Intent(it, VolumeBoosterService::class.java)
                // Extras are keyed by these literal strings, so any reader has to use exactly the
                // same names.
                serviceIntent.putExtra("volume_boost", boost)
                serviceIntent.putExtra("app_volume", volume)
                volumeBoosterService = VolumeBoosterService()
                // startForegroundService only exists from O; older releases use the plain
                // startService call on the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Inside this let, it is the context, shadowing the activity from the outer
                    // let.
                    context?.let {
                        ContextCompat.startForegroundService(it, serviceIntent)
                    }
                } else {
                    it.startService(serviceIntent)
                }
            }
        }catch (e:Exception){}
    }

/**
 * Picks the highlighted preset for a position on the general scale: 0 btnMin, 5..9 btn30per,
 * 10..14 btn60per, 15..17 btn100per, 18..21 btn130per, 22..25 btn150, 26..29 btn175, 30 btnMax.
 * Values between or outside these (1..4, above 30, negative) only make all eight visible and keep
 * every icon, so after a drag the last highlight stays lit. Some lines write through this.binding
 * instead of the argument; every caller passes the fragment's own binding, so both name the same
 * views.
 */
fun toggleButton(progress: Int, binding:FragmentHomeBinding){
    // btnMin's own visibility is not set in this branch; only its icon changes.
    if (progress == 0) {
        binding.btn30per.isVisible = true
        binding.btn60per.isVisible = true
        binding.btn100per.isVisible = true

        binding.btn130per.isVisible = true
        binding.btn150.isVisible = true
        binding.btn175.isVisible = true
        binding.btnMax.isVisible = true

        binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
    } else {
        // btn30per's visibility is left as it was here, and its highlight uses ic__30per.
        if (progress in 5..9) {
            binding.btnMin.isVisible = true

            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true


            binding.btnMin.setImageResource(R.drawable.ic_mute)
            binding.btn30per.setImageResource(R.drawable.ic__30per)
            this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


        } else if (progress in 10..14) {
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true

            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty_yellow)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


        } else if (progress in 15..17) {
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true

            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_yellowhundered)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


        } else if (progress in 18..21) {
            // btn130per is hidden and then shown again within the same call, so it ends visible
            // with the yellow icon.
            binding.btn130per.visibility = View.INVISIBLE
            binding.btnMin.isVisible = true

            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true

            binding.btn150.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true

            binding.btn130per.isVisible = true
            binding.btn130per.setImageResource(R.drawable.ic_twentyfiveyellow)


            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


        } else if (progress in 22..25) {
            // Same hide-then-show pattern as the 18..21 branch, applied to btn150.
            binding.btn150.visibility = View.INVISIBLE
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true
            binding.btn150.isVisible = true
            binding.btn150.setImageResource(R.drawable.onefivityyellow)

            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            binding.btn130per.setImageResource(R.drawable.ic_twentyfive)


        } else if (progress in 26..29) {
            // btn175's visibility is left as it was while its icon turns yellow.
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btnMax.isVisible = true
            binding.btn175.setImageResource(R.drawable.oneseventyfiveyellow)
            binding.btn130per.setImageResource(R.drawable.ic_twentyfive)

            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btnMax.setImageResource(R.drawable.ic_max)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)


        } else if (progress == 30) {
            // btnMax's visibility is left as it was while its icon turns yellow.
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btn175.isVisible = true

            binding.btnMax.setImageResource(R.drawable.ic_maxyellow)
            binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            binding.btnMin.setImageResource(R.drawable.ic_mute)
            this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            binding.btn60per.setImageResource(R.drawable.ic_sixty)
            this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            this.binding.btn150.setImageResource(R.drawable.ic_onefivity)

        } else {
            // Reached for 1..4, anything above 30 and negatives; no icon is reset here.
            binding.btnMin.isVisible = true
            binding.btn30per.isVisible = true
            binding.btn60per.isVisible = true
            binding.btn100per.isVisible = true
            binding.btn130per.isVisible = true
            binding.btn150.isVisible = true
            binding.btn175.isVisible = true
            binding.btnMax.isVisible = true


        }
    }
}
/**
 * Same job on the 30-step scale, using narrow windows around each preset: 0..1, 8..10, 16..18,
 * 30..32, 38..40, 45..47, 53..55 and 59..62. Positions in the gaps, such as 2..7 or 19..29, only
 * reset visibility, so the last highlighted preset stays lit until the position enters another
 * window.
 */
fun toggleButton30(progress: Int, binding:FragmentHomeBinding){
   // The window is 0..1 rather than 0 alone, so a rounded booster of 1 still highlights btnMin.
   if(progress in 0..1){
        binding.btn30per.isVisible = true
        binding.btn60per.isVisible = true
       binding.btn100per.isVisible = true
        binding.btn130per.isVisible = true
        binding.btn150.isVisible = true
       binding.btn175.isVisible = true
       binding.btnMax.isVisible = true

      binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
       this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
       this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
       this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
       this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)






    }
    else if(progress in 8..10){
        // btn30per's visibility is skipped here too; only its icon changes, to ic__30per.
        binding.btnMin.isVisible = true

        binding.btn60per.isVisible = true
        binding.btn100per.isVisible = true
        binding.btn130per.isVisible = true
        binding.btn150.isVisible = true
        binding.btn175.isVisible = true
        binding.btnMax.isVisible = true


        binding.btnMin.setImageResource(R.drawable.ic_mute)
        binding.btn30per.setImageResource(R.drawable.ic__30per)
        this.binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)





    }
    else if(progress in 16..18){
        binding.btnMin.isVisible = true

        binding.btn30per.isVisible = true

        binding.btn100per.isVisible = true
        binding.btn60per.isVisible = true
        binding.btn130per.isVisible = true
        binding.btn150.isVisible = true
        binding.btn175.isVisible = true
        binding.btnMax.isVisible = true

        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty_yellow)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)





    }
    else if(progress in 30..32){
        binding.btnMin.isVisible = true

        binding.btn30per.isVisible = true

        binding.btn60per.isVisible = true

        binding.btn130per.isVisible = true
        binding.btn150.isVisible = true
        binding.btn175.isVisible = true
        binding.btnMax.isVisible = true





        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_yellowhundered)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)





    }
    else if(progress in 38..40){
        // btn130per ends visible after being hidden and shown in the same call.
        binding.btn130per.visibility = View.INVISIBLE
        binding.btnMin.isVisible=true

        binding.btn30per.isVisible=true
        binding.btn60per.isVisible=true
        binding.btn100per.isVisible=true

        binding.btn150.isVisible=true
        binding.btn175.isVisible=true
        binding.btnMax.isVisible=true
        binding.btn130per.isVisible=true
        binding.btn130per.setImageResource(R.drawable.ic_twentyfiveyellow)
        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


    }
    else if(progress in 45..47){
        // Same hide-then-show pattern for btn150.
        binding.btn150.visibility = View.INVISIBLE
        binding.btnMin.isVisible=true
        binding.btn30per.isVisible=true
        binding.btn60per.isVisible=true
        binding.btn100per.isVisible=true
        binding.btn130per.isVisible=true
        binding.btn175.isVisible=true
        binding.btnMax.isVisible=true
        binding.btn150.isVisible=true
        binding.btn150.setImageResource(R.drawable.onefivityyellow)
        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
        binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
    }
    else if(progress in 53..55){
        binding.btnMin.isVisible=true
        binding.btn30per.isVisible=true
        binding.btn60per.isVisible=true
        binding.btn100per.isVisible=true
        binding.btn130per.isVisible=true
        binding.btn150.isVisible=true
        binding.btnMax.isVisible=true
        binding.btn175.setImageResource(R.drawable.oneseventyfiveyellow)
        binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btnMax.setImageResource(R.drawable.ic_max)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)




    }
    else if(progress in 59..62){
        // Includes 62, the value the btnMax preset writes on this scale.
        binding.btnMin.isVisible=true
        binding.btn30per.isVisible=true
        binding.btn60per.isVisible=true
        binding.btn100per.isVisible=true
        binding.btn130per.isVisible=true
        binding.btn150.isVisible=true
        binding.btn175.isVisible=true
        binding.btnMax.setImageResource(R.drawable.ic_maxyellow)
        binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
        binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
        binding.btnMin.setImageResource(R.drawable.ic_mute)
        this.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
        binding.btn60per.setImageResource(R.drawable.ic_sixty)
        this.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
        this.binding.btn150.setImageResource(R.drawable.ic_onefivity)

    }

    else {
        // Reached for every position outside the eight windows, including negatives and values
        // above 62; icons are not touched.
        binding.btnMin.isVisible = true
        binding.btn30per.isVisible = true
        binding.btn60per.isVisible = true
        binding.btn100per.isVisible = true
        binding.btn130per.isVisible = true
       binding.btn150.isVisible = true
        binding.btn175.isVisible = true
        binding.btnMax.isVisible = true

}


        }

    /**
     * Repeats the onCreateView seeding on every resume, so a music volume change made while the
     * fragment was not resumed shows on return. Unlike in onCreateView, the bar listener is
     * already attached, so a progress write that differs from the current value reaches it.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {

            // The lazy value is built from a non-null toFloat, so the !! cannot fail once
            // onCreateView has run, and the same scale is chosen as at creation.
            if (maxVolume!! == 30f){
                if (sharedViewModel.booster==0f){

                    // The max depends only on the stream maximum, so it comes out the same on each
                    // resume.
                    seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    ciculartankery.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 60
                    knob.rotation = (190 + (audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)/5.1f)*28)
                    toggleButton30(audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC),this@VolumeFragment.binding)


                }
                else{
                    // With a nonzero booster, the live stream volume is ignored and the bar
                    // returns to the stored booster position.
                    seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = sharedViewModel.booster.toInt()
                    ciculartankery.progress = sharedViewModel.booster / 60
                    knob.rotation = (190 + (sharedViewModel.booster/5.1f )*28)
                    toggleButton30(sharedViewModel.booster.roundToInt(),this@VolumeFragment.binding)
                }
            }
            else{
                // Same split for the general scale: live volume when booster is 0f, stored booster
                // otherwise.
                if (sharedViewModel.booster == 0f) {
                    seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    ciculartankery.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 30
                    knob.rotation = (213 + (audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC) / 1.88f) * 18.5f)
                    toggleButton(audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC), this@VolumeFragment.binding)


                } else {
                    // Unlike in onCreateView, this path has no check for a maximum of 0, so the
                    // booster is written to the bar as is.
                    seekbar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2
                    seekbar.progress = sharedViewModel.booster.toInt()
                    ciculartankery.progress = sharedViewModel.booster / 30
                    knob.rotation = (213 + (sharedViewModel.booster / 1.88f) * 18.5f)
                    toggleButton(sharedViewModel.booster.roundToInt(), this@VolumeFragment.binding)
                }
            }

        }
    }


}
