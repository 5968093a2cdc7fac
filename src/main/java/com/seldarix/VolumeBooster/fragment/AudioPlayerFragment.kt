/*
 * Runs the audio player screen. It takes the shared song list from MainViewModel, keeps songs
 * whose duration exceeds 2000, and wires play/pause, next, previous, repeat, shuffle and seek
 * controls to the view model and its player instance. After the view is created, a native ad may
 * load depending on remote config. Then updateUi registers LiveData observers and click handlers,
 * and updateSeekbar starts a main-thread Handler loop that copies the player position into the
 * seek bar. Repeat (player looping) and shuffle (the isSongRepeating flag) exclude each other:
 * switching either one on switches the other off.
 */
package com.seldarix.VolumeBooster.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.volumeboster.utills.BlurDrawable
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.databinding.FragmentAudioPlayerfBinding
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.extension.onSingleClick
import com.seldarix.VolumeBooster.extension.shortToast
import com.seldarix.VolumeBooster.model.Audio
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.w3c.dom.Text
import java.util.concurrent.TimeUnit

/**
 * The companion holds the lists statically. onCreateView assigns audiobinding for each new view.
 */
class AudioPlayerFragment : Fragment( ) {
    companion object{

        lateinit var audiotextname: Text
        var currentSong: Audio?=null
        var isenabled : Boolean= false
        var aList = ArrayList<Audio>()
        /**
         * Replaced with a freshly filtered list in every onViewCreated. Because it lives in the
         * companion, all instances of this fragment share the latest value. Next and previous
         * index into this list.
         */
        var audioList = ArrayList<Audio>()

    }
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audiobinding: FragmentAudioPlayerfBinding
    /**
     * Replaced on every updateSeekbar call. The runnable reads this property when it re-posts, so
     * the loop continues with whichever Runnable was stored last.
     */
    lateinit var runnable: Runnable
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    var list1 = ArrayList<Audio>()
    var alpha:Int=1

    /**
     * Resolved lazily through Koin's inject rather than from the fragment's ViewModelStore, so its
     * lifetime depends on the Koin module definition.
     */
    private val sharedViewModel: MainViewModel by inject()
    private val remoteAd   :RemoteViewModel by viewModel()
    /**
     * On first display, updateSeekbar runs both from onViewCreated and from here.
     */
    override fun onResume() {
        super.onResume()
        updateSeekbar()
    }

    /**
     * Stops position polling while the fragment is in the background; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        audiobinding= FragmentAudioPlayerfBinding.inflate(inflater,container,false)
      return audiobinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared audio list must be set before this view is created. A null value throws here
        // because of the !! operator. Next and previous step through the songs the playlist shows.
        audioList=sharedViewModel.audioList.value!!.filter { it.duration!! > 2000 } as ArrayList<Audio>

        val blur = BlurDrawable(audiobinding.blurIv, 100)
        audiobinding.v.background = blur

        // A null config or a null flag makes the comparison false, so the ad layout is hidden.
        val nativeAddata=remoteAd.getRemoteConfig(context as Activity)?.audioPlayerNative
        if (nativeAddata?.value==true)
        {
            initNativeAd()
        }
        else{
            audiobinding.nativeAdLayout.root.visibility = View.GONE
        }
        // updateUi registers observers and listeners before polling starts.
        updateUi()
        updateSeekbar()

        audiobinding.seekbar.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from the polling loop also reach this callback.
                // Without the fromUser check, every tick would seek the player to its own
                // position.
                if (fromUser) {
                    sharedViewModel.instance.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }
    private fun initNativeAd() {
        // The ad is requested only when the fragment is attached and the network is connected.
        // Otherwise the ad container is hidden.
        if (activity!= null && requireActivity().isNetworkConnected())
        {
            activity?.let { it1 ->
                refreshAd(it1,
                    audiobinding.nativeAdLayout.shimmerContainerSetting,
                    R.layout.native_ad_small,
                    audiobinding.nativeAdLayout.adFrame,
                    getString(R.string.audioplayer_native_ad))
            }
        }
        else
        {
            audiobinding.nativeAdLayout.root.visibility = View.GONE
        }
    }

    private  fun updateUi()
    {
        audiobinding.apply {
        // This try covers only the observer registration. Exceptions raised later inside the
        // observer callbacks are not caught here.
        try {
            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            // The total label and seek bar maximum come from the player's duration, not from the
            // Audio object.
            sharedViewModel.currentAudioObject.observe(viewLifecycleOwner) {
                CoroutineScope(Dispatchers.Main).launch {
                    audioNameTv.text = it.name
                    audiobinding.tvtotal.text =
                        sharedViewModel.convertDuration(sharedViewModel.instance.duration.toLong())
                    // The maximum is the player duration, and the loop writes currentPosition into
                    // the progress, so seek bar units are the player's time units.
                    audiobinding.seekbar.max = sharedViewModel.instance.duration
                }
            }


            sharedViewModel.isMusicPlaying.observe(viewLifecycleOwner) {
                if (it) {
                    btnPlayPause.setImageResource(R.drawable.ic_pause)
                } else {
                    btnPlayPause.setImageResource(R.drawable.ic_play)
                }

            }
        }
        catch (_:Exception)
        {

        }

        // The loop may have stopped after passing the duration, so it is restarted after toggling.
        btnPlayPause.onSingleClick {
            try {
                sharedViewModel.pausePlayUpdated()
                updateSeekbar()
            }
            catch (_:Exception){}
        }
        btnNext.onSingleClick {
            try {
                // isSongRepeating is the shuffle flag. On an empty audioList, indices.random()
                // throws NoSuchElementException, the catch swallows it, and the click does
                // nothing.
                if (sharedViewModel.isSongRepeating) {
                    sharedViewModel.playnextSongRandom(audioList.indices.random(), audioList) {
                    }
                } else {
                    sharedViewModel.playNextSong(audioList) {
                        // Any message the view model passes back is shown as a short toast.
                        context?.shortToast(it)
                    }

                }
            }
            catch (_:Exception)
            {

            }
        }
        btnPrev.onSingleClick {
            try {
            if (sharedViewModel.isSongRepeating)
            {
                sharedViewModel.playnextSongRandom(audioList.indices.random(),audioList) {
                }
            }
            else
            {
               sharedViewModel.playPreviousSong(audioList){
                   context?.shortToast(it)
               }

            }
            }
            catch (_:Exception)
            {

            }
           }

        // Sets the initial repeat icon from the player's looping state: lastyellow means looping
        // is on, ic_last means it is off.
        CoroutineScope(Dispatchers.Main).launch {
            try {
               val result = sharedViewModel.instance.isLooping()
                if (result)
                {
                    btnRepeat.setImageDrawable( context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.lastyellow)})
                }
                else if (!sharedViewModel.instance.isLooping())
                {
                    btnRepeat.setImageDrawable(  context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_last)})
                }

            }
            catch (_:Exception){}
        }



        // Updates the player's looping and the view model's isLoop together. Turning looping on
        // also clears shuffle and resets its icon.
        btnRepeat.setOnClickListener {
            try
            {  val start=sharedViewModel.instance.isLooping()
                if (start) {
                        btnRepeat.setImageDrawable(
                            context?.let { it1 ->
                                ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.ic_last
                                )
                            }
                        )

                    sharedViewModel.instance.setLooping(false)
                    sharedViewModel.isLoop=false
                } else {
                        btnRepeat.setImageDrawable(
                            context?.let { it1 ->
                                ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.lastyellow
                                )
                            }
                        )

                    sharedViewModel.instance.setLooping(true)
                    sharedViewModel.isLoop=true
                    sharedViewModel.isSongRepeating = false
                    btnShuffle.setImageDrawable(
                        context?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_firstshuffle)
                        }
                    )
                }
            }
            catch (_:Exception ){}
        }

        // Restores the shuffle icon from the view model, so it survives recreation of the view.
        try {
            if (sharedViewModel.isSongRepeating) {
                btnShuffle.setImageDrawable(
                    context?.let { it1 ->
                        ContextCompat.getDrawable(
                            it1,
                            R.drawable.shuffle_yellow
                        )
                    }
                )
            } else {
                btnShuffle.setImageDrawable(
                    context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.ic_firstshuffle) }
                )
            }
        }
        catch (_:Exception){}

        btnShuffle.setOnClickListener {
            try {
                if (sharedViewModel.isSongRepeating) {
                    sharedViewModel.isSongRepeating = false
                    btnShuffle.setImageDrawable(
                        context?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_firstshuffle
                            )
                        }
                    )

                } else {
                    // Turning shuffle on also turns looping off on the player and in isLoop.
                    sharedViewModel.isSongRepeating = true
                    btnShuffle.setImageDrawable(
                        context?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1,
                                R.drawable.shuffle_yellow
                            )
                        }
                    )

                    btnRepeat.setImageDrawable(
                        context?.let { it1 ->
                            ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_last)
                        }
                    )
                    sharedViewModel.instance.setLooping(false)
                    sharedViewModel.isLoop=false
                }
            } catch (_: Exception) {}
        }
        }
        }
    /**
     * Formats milliseconds as minutes and seconds without wrapping into hours. For example, 185000
     * gives 3 minutes and 185 - 180 = 5 seconds, so "03:05". 3725000 gives "62:05".
     */
    fun convertDuration(duration: Long): String {
        val minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
        val seconds = (TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) -
                minutes * TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES))
        return String.format("%02d:%02d", minutes, seconds)
    }
    private fun updateSeekbar()
    {

        // Exceptions thrown later inside the runnable are not caught here, because the runnable
        // runs after this block has returned.
        try {
            // Re-posts itself every 100 ms while the position is within the track duration
            runnable = Runnable {

                // The loop ends once the position passes the duration or the fragment pauses.
                // onResume and the play/pause click restart it by calling updateSeekbar again.
                if (sharedViewModel.instance.currentPosition <= sharedViewModel.instance.duration) {
                    // Setting progress here triggers onProgressChanged with fromUser false, so no
                    // seek happens.
                    audiobinding.seekbar.progress = sharedViewModel.instance.currentPosition
                    audiobinding.tvstart.text =
                        convertDuration(sharedViewModel.instance.currentPosition.toLong())
                    handler.postDelayed(runnable, 100)

                }
            }
            // A delay of 0 still queues the first tick on the main looper instead of running it
            // synchronously.
            handler.postDelayed(runnable, 0)
        }
        catch (_:Exception)
        {}
    }
}
