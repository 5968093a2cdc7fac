/*
 * Shows the equalizer screen. It inflates the layout and shows a native ad only when remote config
 * turns the ad on and the device is online. It also embeds a library equalizer panel tied to the
 * shared player's audio session. Two shared view model streams drive the decor: a true state
 * brightens the panel overlay and lets playback start or pause the two rocket animations, while a
 * false state dims it and pauses them. The ad decision runs in onCreateView, so the binding exists
 * before onViewCreated starts observing.
 */
package com.seldarix.VolumeBooster.fragment

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bullhead.equalizer.EquilizerFragment
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.databinding.FragmentNewsBinding
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.model.Audio
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EqualizerFragment : Fragment()
{
    var sessionId = 0
    var myList = ArrayList<Audio>()
    var fl : FrameLayout? = null
    var position1:Int? = null
    private var audioManager: AudioManager? = null
    /**
     * Two MainViewModel references are held: this one comes from Koin's viewModel delegate and
     * supplies the audio list and player instance, while the injected one below supplies the state
     * and playback streams.
     */
    private val sharedModel: MainViewModel by viewModel()
    private val sharedViewModel: MainViewModel by inject()
    private val remoteAd: RemoteViewModel by viewModel()
    lateinit var bindingequalizer: FragmentNewsBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        bindingequalizer = FragmentNewsBinding.inflate(inflater, container, false)
        // The cast requires the fragment's context to be an Activity. A null config or a null flag
        // is treated as off, which hides the ad layout.
        val remoteConfig = remoteAd.getRemoteConfig(context as Activity)
        if (remoteConfig?.equalizerNative?.value == true)
        {
            initNativeAd()
        } else
        {
            bindingequalizer.nativeAdLayout.root.visibility = View.GONE
        }

        return bindingequalizer.root
    }

    private fun initNativeAd()
    {
        // Offline, the ad layout is hidden instead of loaded. Online, refreshAd gets the shimmer
        // container, the small native layout, the ad frame and the ad unit string.
        if (activity?.isNetworkConnected() == true)
        {
            activity?.let {
                refreshAd(
                    it,
                    bindingequalizer.nativeAdLayout.shimmerContainerSetting,
                    R.layout.native_ad_small,
                    bindingequalizer.nativeAdLayout.adFrame,
                    getString(R.string.equalizer_native_ad)
                )
            }

        } else
        {
            bindingequalizer.nativeAdLayout.root.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Requires audioList to already hold an ArrayList. A null value or another list type makes
        // this cast throw.
        myList = sharedModel.audioList.value as ArrayList<Audio>
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        sharedViewModel.isTrueState?.observe(viewLifecycleOwner, Observer { isTrue ->
            // Each change drops the playback observer added by the last true state.
            sharedViewModel.isMusicPlaying.removeObservers(viewLifecycleOwner)
            if (isTrue)
            {
                bindingequalizer.cosofequilizer.alpha = 0.9f
                // While the state stays true, playing starts both rocket animations and stopping
                // pauses them 700 ms later.
                sharedViewModel.isMusicPlaying.observe(viewLifecycleOwner, Observer { isPlaying ->
                    if (isPlaying)
                    {
                        // Music is playing
                        bindingequalizer.leftrocketAnim.playAnimation()
                        bindingequalizer.rightrocketAnim.playAnimation()

                    } else
                    {
                        // Music is not playing
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(700)
                            bindingequalizer.leftrocketAnim.pauseAnimation()
                            bindingequalizer.rightrocketAnim.pauseAnimation()

                        }
                    }
                })
            } else
            {
                bindingequalizer.cosofequilizer.alpha = 0.6f
                // This is the same deferred pause as when playback stops, so a false state leaves
                // both animations paused about 700 ms later.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(700)
                    bindingequalizer.leftrocketAnim.pauseAnimation()
                    bindingequalizer.rightrocketAnim.pauseAnimation()
                }
            }
        })

        try
        {
            // Reads the session from the shared player instance; if anything here throws, the
            // catch below leaves no equalizer panel embedded.
            val sessionId: Int = sharedModel.instance.audioSessionId
            // The panel is built with the app's accent color and the player's session id, so its
            // effects apply to that session's audio.
            val fragmentAdd = EquilizerFragment.newBuilder()
                .setAccentColor(ContextCompat.getColor(requireContext(), R.color.yellowcolor))
                .setAudioSessionId(sessionId)
                .build()
            // This replaces whatever sits in frame1 through the host activity's fragment manager.
            // Nothing is added when the fragment has no activity.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.frame1, fragmentAdd)?.commit()
        } catch (e: Exception)
        {
        }
    }
}
