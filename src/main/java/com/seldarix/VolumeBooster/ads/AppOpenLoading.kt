/*
 * Full-screen dialog with a white background that shows the loading layout centred, tied to the
 * Activity it was created with.
 */
package com.seldarix.VolumeBooster.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.seldarix.VolumeBooster.R

class AppOpenLoading(private var context: Activity) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_app_open_loading)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    }


    override fun dismiss() {
        try {
            // Dismisses only while the dialog is showing and its Activity is not finishing; any
            // exception thrown by the dismiss is swallowed.
            if (isShowing && !context.isFinishing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
