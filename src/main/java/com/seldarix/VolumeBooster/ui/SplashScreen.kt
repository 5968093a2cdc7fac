/*
 * Runs the launch screen. On creation it starts a remote-config fetch that decides which ads to
 * load, schedules the start button to appear, logs the messaging token and preloads the audio list
 * when permission is already held. A privacy checkbox stores its state in a private preferences
 * store and tints the start button yellow or grey to match. Tapping the button shows an on-demand
 * interstitial, and its callback opens the main or permission screen only when the stored flag is
 * true, otherwise it shows a toast. The interstitial load callbacks call handler again, so the
 * button reveal can be scheduled more than once.
 */
package com.seldarix.VolumeBooster.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.ads.InterstitialAdMain
import com.seldarix.VolumeBooster.ads.OnDemandSplashInterstitial
import com.seldarix.VolumeBooster.ads.refreshAd
import com.seldarix.VolumeBooster.databinding.ActivitySplashScreenBinding
import com.seldarix.VolumeBooster.extension.checkPermission
import com.seldarix.VolumeBooster.extension.isNetworkConnected
import com.seldarix.VolumeBooster.extension.onSingleClick
import com.seldarix.VolumeBooster.extension.showToast
import com.seldarix.VolumeBooster.remote_config.RemoteClient
import com.seldarix.VolumeBooster.remote_config.view_model.RemoteViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreen : AppCompatActivity() {
    private lateinit var binding: ActivitySplashScreenBinding
    /**
     * Assigned only inside the start-button callback, so reading it before the first tap would
     * throw because it is lateinit.
     */
    lateinit var buttonSharedPreffernce: SharedPreferences
    /**
     * Preference key that the checkbox listener writes the accepted flag under.
     */
    private val status = "status"

    /**
     * Obtained with Koin's inject rather than viewModel, so unlike remoteViewModel it is not tied
     * to this activity's ViewModelStore.
     */
    private val sharedViewModel: MainViewModel by inject()
    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The config fetch starts before handler so ads can begin loading while the splash
        // animation is shown.
        initAdsRemoteConfig()
        handler()

        // The token request is asynchronous; only a successful result is logged and a failure is
        // ignored.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                Log.e(
                    "Token", it.result
                )
            }
        }
        // The audio list is preloaded only when permission is already granted; otherwise nothing
        // is loaded here.
        if (checkPermission(this)) {
            sharedViewModel.getAllAudioList()
        }

        val sharedPreferences = getSharedPreferences(
            getString(R.string.privacy_policy_sharedDbName), Context.MODE_PRIVATE
        )

        // Declared var so the checkbox listener can update it, while the button callback rereads
        // preferences instead of using it.
        var isPolicyAccepted = sharedPreferences.getBoolean(getString(R.string.status), false)
        binding.linearone.onSingleClick {
            // The preference is read again when the interstitial callback runs, rather than using
            // isPolicyAccepted from creation, so checkbox changes made after onCreate count.
            OnDemandSplashInterstitial.getInstance().showOnDemandInterstitialAd(this) {
                buttonSharedPreffernce = getSharedPreferences(
                    getString(R.string.privacy_policy_sharedDbName), Context.MODE_PRIVATE
                )
                if (buttonSharedPreffernce.getBoolean(getString(R.string.status), false)) {
                    if (checkPermission(this)) {
                        // Permission is checked at tap time, so a grant made after onCreate leads
                        // straight to MainActivity.
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        startActivity(Intent(this, PermissionScreen::class.java))
                    }
                } else {
                    showToast(
                        this,
                        getString(R.string.toast_when_button_not_clickable),
                    )
                }
            }
        }

        // Checkbox and tint are restored before the change listener is attached below, so setting
        // isChecked here triggers no preference write.
        if (isPolicyAccepted) {
            binding.privacyPolicyCB.isChecked = isPolicyAccepted
            binding.linearone.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.yellowcolor
                )
            )

        } else {
            binding.privacyPolicyCB.isChecked = isPolicyAccepted
            binding.linearone.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.grey
                )
            )
        }

        // Each toggle updates the tint and stores the new value with apply, which writes to disk
        // asynchronously.
        binding.privacyPolicyCB.setOnCheckedChangeListener { _, isChecked ->
            isPolicyAccepted = isChecked

            if (isPolicyAccepted) {

                binding.linearone.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.yellowcolor
                    )
                )

                val sharedPreferences = getSharedPreferences(
                    getString(R.string.privacy_policy_sharedDbName), MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(status, isChecked)
                editor.apply()
            } else {

                binding.linearone.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.grey
                    )
                )

                val sharedPreferences = getSharedPreferences(
                    getString(R.string.privacy_policy_sharedDbName), MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(status, isChecked)
                editor.apply()
            }
        }

    }

    // Shows the start button after a delay when online, right away when offline
    private fun handler() {
        if (isNetworkConnected(this))
            // Example: online, the button replaces the animation 6000 ms after this call; offline,
            // the swap happens at once.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.linearone.visibility = View.VISIBLE
                binding.splashAnim.visibility = View.INVISIBLE
            }, 6000)
        else {
            binding.linearone.visibility = View.VISIBLE
            binding.splashAnim.visibility = View.INVISIBLE
        }
    }

    private fun initAdsRemoteConfig() {

        // isFetched is only logged, so ad choices come from whatever getRemoteConfig returns at
        // callback time; each flag must be exactly true, and a null config or null flag counts as
        // off.
        RemoteClient().getSplashRemoteConfig(this) { isFetched ->
            Log.d("TAG", isFetched.toString())

            if (remoteViewModel.getRemoteConfig(this)?.mainInterstitial?.value == true) {
                InterstitialAdMain.getInstance().loadMainInterstitialAd(this)
            }

            if (remoteViewModel.getRemoteConfig(this)?.splashInterstitial?.value == true) {
                loadInterstitial(getString(R.string.splash_interstitial))
            }

            if (remoteViewModel.getRemoteConfig(this)?.splashNative?.value == true) {
                loadNative()
            } else {
                // Hides the native ad container when the flag is not true, including when the
                // config is null.
                binding.nativeAdLayout.root.visibility = View.GONE
            }
        }
    }


    private fun loadNative() {
        // Connectivity is checked again here because the config callback can run later than
        // onCreate; offline, the native container is hidden instead of loading.
        if (isNetworkConnected(this)) {
            refreshAd(
                this,
                binding.nativeAdLayout.shimmerContainerSetting,
                R.layout.native_ad_small,
                binding.nativeAdLayout.adFrame,
                getString(R.string.splash_native_ad)
            )
        } else {
            binding.nativeAdLayout.root.visibility = View.GONE
        }
    }

    private fun loadInterstitial(adId: String) {
        // The first callback does nothing, and the second and third both rerun handler, which
        // reveals the button again, after another 6000 ms delay when online.
        OnDemandSplashInterstitial.getInstance().loadInterstitialAd(this, adId, {

        }, {
            handler()
        }, {
            handler()
        })
    }
}
