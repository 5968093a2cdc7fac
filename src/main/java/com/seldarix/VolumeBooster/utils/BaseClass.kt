/*
 * Adds an in-app update check for activities that extend this class, using the Play Core update
 * manager. checkUpdate registers an install-state listener first, then asks for update info, and
 * starts a flexible update only when one is available and that type is allowed. When the download
 * finishes, a restart prompt appears on the view the caller passes in.
 */
package com.seldarix.VolumeBooster.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.seldarix.VolumeBooster.R

open class BaseClass : AppCompatActivity() {

    /**
     * Asks Play for a flexible update; once it is downloaded, offers a restart on the given view.
     */
    fun checkUpdate(view: View) {
        val updateManager = AppUpdateManagerFactory.create(this)
        // The listener is registered before the flow can start, so it sees the DOWNLOADED state of
        // the flexible download. The indefinite Snackbar then stays until its action calls
        // completeUpdate.
        updateManager.registerListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Snackbar.make(view, getString(R.string.update_message), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.restart)) { updateManager.completeUpdate() }
                    .show()
            }
        }
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // The result of the flow comes back to this activity under UPDATE_REQUEST_CODE.
                @Suppress("DEPRECATION")
                updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE)
            }
        }
    }

    companion object {
        /**
         * This is the request code the update flow's result is returned under.
         */
        const val UPDATE_REQUEST_CODE = 501
    }
}
