package com.seldarix.VolumeBooster.extension

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.seldarix.VolumeBooster.R

/** The policy page opened from the drawer; a placeholder address until the published page is known. */
const val PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy"

/** Receives the music stream volume after a change made outside the app (MainActivity.VolumeReceiver). */
var volumeListner: ((Int) -> Unit)? = null
    private set

fun setVolumeListner(listener: (Int) -> Unit) {
    volumeListner = listener
}

fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

fun Activity.isNetworkConnected(): Boolean = isNetworkConnected(this)

/** The audio permission of this release: READ_MEDIA_AUDIO from API 33, READ_EXTERNAL_STORAGE below. */
private val audioPermission: String
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
    else Manifest.permission.READ_EXTERNAL_STORAGE

fun checkPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, audioPermission) == PackageManager.PERMISSION_GRANTED

/** Answers at once when the permission is held, else asks for it and answers with the user's choice. */
fun checkAndRequestPermissions(activity: ComponentActivity, onResult: (allowed: Boolean) -> Unit) {
    if (checkPermission(activity)) {
        onResult(true)
        return
    }
    var launcher: ActivityResultLauncher<String>? = null
    launcher = activity.activityResultRegistry.register(
        "audio_permission", ActivityResultContracts.RequestPermission()
    ) { granted ->
        launcher?.unregister()
        onResult(granted)
    }
    launcher.launch(audioPermission)
}

/** Runs the action for a click, ignoring further clicks within a second of the last one that ran. */
fun View.onSingleClick(action: () -> Unit) {
    var last = -1000L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 1000) {
            last = now
            action()
        }
    }
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun shortToast(context: Context, message: String) = showToast(context, message)

@JvmName("shortToastOn")
fun Context.shortToast(message: String) = showToast(this, message)

/** Asks for a rating; the answer opens the app's store page, or says that no store app is there. */
fun rateUsDialog(activity: Activity) {
    val dialog = Dialog(activity)
    dialog.setContentView(R.layout.rate_dialog)
    dialog.setTitle(R.string.rate_your_experience)
    dialog.findViewById<View>(R.id.button_no).setOnClickListener { dialog.dismiss() }
    dialog.findViewById<View>(R.id.button_yes).setOnClickListener {
        dialog.dismiss()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            showToast(activity, activity.getString(R.string.unable_to_find_market_app))
        }
    }
    dialog.show()
}

fun shareApp(activity: Activity) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
}

fun sendMail(activity: Activity, subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(activity, activity.getString(R.string.error_occured))
    }
}

fun openPrivacyPolicy(activity: Activity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    } catch (e: ActivityNotFoundException) {
        showToast(activity, activity.getString(R.string.privacy_policy_web_server_not_found))
    }
}

/** Paints the label with the app's yellow-to-white gradient. */
fun TextView.setGradientText() {
    val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.yellowcolor), ContextCompat.getColor(context, R.color.white)
    )
    paint.shader = LinearGradient(0f, 0f, paint.measureText(text.toString()), textSize, colors, null, Shader.TileMode.CLAMP)
    invalidate()
}
