/*
 * Shows a permission prompt: allowing records the grant in private preferences, loads the audio
 * list and opens the main screen, while refusing or cancelling closes screens instead.
 */
package com.seldarix.VolumeBooster.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.databinding.ActivityPermissionScreenBinding
import com.seldarix.VolumeBooster.extension.checkAndRequestPermissions
import com.seldarix.VolumeBooster.extension.checkPermission
import com.seldarix.VolumeBooster.extension.onSingleClick
import org.koin.android.ext.android.inject

class PermissionScreen : AppCompatActivity() {
    private val binding by lazy { ActivityPermissionScreenBinding.inflate(layoutInflater) }
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Resolved lazily from Koin, so the instance is only looked up when the grant callback first
     * uses it.
     */
    val sharedViewModel: MainViewModel by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences("PermissionStatus", MODE_PRIVATE)
        // One editor is created here and reused by every allow click.
        val editor = sharedPreferences.edit()
        binding.allowButton.onSingleClick {
            checkAndRequestPermissions(this) { allowed ->
                if (allowed) {
                    // Remember that the user granted the permissions
                    editor.putBoolean("PermissionStatus", true)
                    // commit writes synchronously, so the stored flag is already saved before the
                    // main screen starts.
                    editor.commit()
                    if (checkPermission(this)) {
                        sharedViewModel.getAllAudioList()
                    }
                    val intent = Intent(this, MainActivity::class.java)
                    // This screen is not finished, so pressing back from the main screen returns
                    // here.
                    startActivity(intent)
                } else {
                    // A denial stores nothing, so any earlier saved flag keeps its value.
                    finish()
                }
            }
        }

        binding.cancelButton.onSingleClick {
            // Closes this screen together with the activities beneath it in the task.
            finishAffinity()
        }
    }
}
