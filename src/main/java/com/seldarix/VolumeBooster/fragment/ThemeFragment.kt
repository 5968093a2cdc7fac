/*
 * Shows a theme-picker screen that can show a small native ad and answers taps on four theme
 * options with short toasts. onCreateView creates the binding that onViewCreated and initNativeAd
 * then use. The ad is loaded only when the remote config flag is true and a network is available.
 * Otherwise the ad container is hidden.
 */
package com.seldarix.VolumeBooster.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.databinding.FragmentThemeBinding
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemeFragment : Fragment(R.layout.fragment_theme) {

    private lateinit var themeBinding: FragmentThemeBinding
    private val sharedViewModel: MainViewModel by inject()
    private val remoteAd: RemoteViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding must be set here, because onViewCreated and initNativeAd read it
        // and would throw if it were unset.
        themeBinding = FragmentThemeBinding.inflate(inflater, container, false)
        return themeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null-safe chain compared with true means a null config or a null themeNative counts
        // as off, so the ad area is hidden.
        if (remoteAd.getRemoteConfig(context as Activity)?.themeNative?.value == true) {
            initNativeAd()
        } else {
            themeBinding.nativeAdLayout.root.visibility = View.GONE
        }


        themeBinding.firstlinear.setOnClickListener {
            Toast.makeText(requireContext(), "Theme Selected", Toast.LENGTH_SHORT).show()
        }

        // Only the first option confirms a selection; this one and the next two only report that
        // they are coming soon.
        themeBinding.secondlinear.setOnClickListener {
            Toast.makeText(requireContext(), "Coming soon", Toast.LENGTH_SHORT).show()
        }
        themeBinding.thirdlinear.setOnClickListener {
            Toast.makeText(requireContext(), "Coming soon", Toast.LENGTH_SHORT).show()
        }
        themeBinding.fourlinear.setOnClickListener {
            Toast.makeText(requireContext(), "Coming soon", Toast.LENGTH_SHORT).show()
        }

    }

    private fun initNativeAd() {
        // A detached fragment has a null activity, which gives false here and takes the hide
        // branch.
        if (activity?.let { isNetworkConnected(it) } == true) {
            activity?.let {
                // refreshAd gets the shimmer container, the small ad layout, the frame for the ad
                // and this screen's ad unit id from resources.
                refreshAd(
                    it,
                    themeBinding.nativeAdLayout.shimmerContainerSetting,
                    R.layout.native_ad_small,
                    themeBinding.nativeAdLayout.adFrame,
                    getString(R.string.theme_native_ad)) }

        } else {
            // With no network, the container is hidden rather than left showing an empty
            // placeholder.
            themeBinding.nativeAdLayout.root.visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
    }



}
