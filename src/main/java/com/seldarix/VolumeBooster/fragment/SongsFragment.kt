/*
 * Shows the audio clips held by the shared view model that are longer than 2000 ms in a recycler
 * list, plus a small native ad that appears only when remote config allows it and the device is
 * online. Tapping a song runs showEvenInterstitial, and its callback binds and starts
 * MyMusicService, waits briefly, stores the tapped audio and position in sharedViewModel, and
 * opens the player screen. The fragment is also the ServiceConnection: onServiceConnected puts the
 * service into sharedViewModel and requests audio focus, onServiceDisconnected clears it, and
 * onDestroy unbinds.
 */
package com.seldarix.VolumeBooster.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.adapters.AudioListAdapter
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.ads.showEvenInterstitial
import com.seldarix.VolumeBooster.databinding.FragmentSongsBinding
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.model.Audio
import com.seldarix.VolumeBooster.notification.MyMusicService
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SongsFragment : Fragment(), ServiceConnection {

    private lateinit var binding: FragmentSongsBinding
    /**
     * Obtained through Koin's inject rather than a fragment-scoped viewModel; it carries the audio
     * list, the player position and the musicService reference used by the player.
     */
    internal val sharedViewModel: MainViewModel by inject()
    private val remoteAd: RemoteViewModel by viewModel()
    /**
     * Stays null until the coroutine in initRecycler runs, and stays null if the fragment has no
     * context at that moment.
     */
    var adapter: AudioListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSongsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvprogress.visibility = View.VISIBLE

        binding.recAudioList.layoutManager = LinearLayoutManager(context)
        binding.tvprogress.visibility = View.INVISIBLE
        // Reads the list value once, with no observer, so rows appear only if the view model
        // already holds a list when the view is created.
        sharedViewModel.audioList.value?.let { itList ->
            runBlocking {
                // This launch uses its own scope, so runBlocking returns at once and the recycler
                // fills on a later main-thread pass. For example, durations 1500, 2000 and 3500
                // keep only the 3500 ms clip.
                CoroutineScope(Dispatchers.Main).launch {

                    // Skip clips of two seconds or shorter
                    initRecycler(itList.filter { it.duration!! > 2000 } as ArrayList<Audio>)
                }
            }

        }
        // Any null along this chain leaves showNativeAd null, and only an exact true shows the ad.
        val showNativeAd =
            remoteAd.getRemoteConfig(context as Activity)?.playlistNative?.value
        if (showNativeAd == true) {
            initNativeAd()
        } else {
            binding.nativeAdLayout.root.visibility = View.GONE
        }

    }

    private fun initNativeAd() {

        // When offline, no request is made and the ad container is hidden.
        if (activity?.isNetworkConnected() == true) {

            activity?.let {


                // Passes the shimmer placeholder, the small native layout, the frame that receives
                // the ad, and the ad unit string.
                refreshAd(
                    it,
                    binding.nativeAdLayout.shimmerContainerSetting,
                    R.layout.native_ad_small,
                    binding.nativeAdLayout.adFrame, getString(R.string.playlist_native_ad)
                )
            }
        } else {
            binding.nativeAdLayout.root.visibility = View.GONE
        }
    }

    private fun initRecycler(currentList: ArrayList<Audio>) {

        CoroutineScope(Dispatchers.Main).launch {

            // With no context the adapter is null, and the recycler is given that null.
            adapter = context?.let { ctx ->
                AudioListAdapter(
                    currentList,
                    ctx,
                    object : AudioListAdapter.OnSongClick {
                        override fun onClick(position: Int, name: String, audio: Audio) {

                            activity?.let {
                                // The code below runs in the callback handed to
                                // showEvenInterstitial, so that function decides when playback
                                // starts.
                                it.showEvenInterstitial(remoteAd) {

                                    sharedViewModel.hideShowMiniPlayer.value = true


                                    //*************Service Connection
                                    val intent = Intent(context, MyMusicService::class.java)

                                    try {
                                        // BIND_AUTO_CREATE creates the service if it is not
                                        // running; a failed bind is swallowed and the foreground
                                        // start below still runs.
                                        activity?.bindService(
                                            intent,
                                            this@SongsFragment,
                                            Context.BIND_AUTO_CREATE
                                        )

                                    } catch (e: Exception) {
                                    }
                                    // Starting the service as well as binding it lets playback
                                    // outlive the binding; Android expects a started foreground
                                    // service to call startForeground soon after.
                                    context?.let { serviceContext ->
                                        ContextCompat.startForegroundService(serviceContext, intent)
                                    }

                                    // Scoped to the fragment's lifecycle, so destroying the
                                    // fragment cancels the delay and the launch returns. The 120
                                    // ms pause gives onServiceConnected a chance to set
                                    // musicService, which the notification call below needs.
                                    lifecycleScope.launch {
                                        try {
                                            delay(120)
                                        } catch (_: Exception) {
                                            return@launch
                                        }
                                        try {

                                            sharedViewModel.playMusicUpdated(
                                                audio
                                            )
                                            // The adapter was built on the filtered list, so this
                                            // position indexes that list, which the player steps through.
                                            sharedViewModel.indexOfSong =
                                                position
                                            sharedViewModel.currentPosition.value = position
                                            // If the connection has not arrived yet, musicService
                                            // is null and no notification is shown here.
                                            sharedViewModel.musicService?.showServiceNotification(true)
                                            // Any failure here, including navigation, is
                                            // swallowed, so the tap then has no visible effect.
                                            findNavController().navigate(R.id.audioPlayerf)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }

                            }
                        }

                    },
                    sharedViewModel

                )
            }
            binding.recAudioList.adapter = adapter
        }
    }


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
        try {
            // A binder of another type throws here, is caught, and nothing is stored.
            val myBinder = binder as MyMusicService.MyBinder
            sharedViewModel.musicService = myBinder.currentService()
            sharedViewModel.musicService?.mAudioManager =
                (context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            // Uses the stream-based requestAudioFocus overload with the service as the focus
            // listener, which is why DEPRECATION is suppressed.
            sharedViewModel.musicService?.mAudioManager?.requestAudioFocus(
                sharedViewModel.musicService,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )

        } catch (e: Exception) {
        }


    }

    /**
     * Releases the binding of the song taps; the started service keeps playing. Throws, and is
     * caught, when no song was tapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unbindService(this)
        } catch (_: Exception) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        try {
            // Afterwards, calls made through musicService?. skip until a new connection sets it
            // again.
            sharedViewModel.musicService = null
        } catch (_: Exception) {
        }

    }

}
