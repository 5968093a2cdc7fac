/*
 * Applies each seekbar change to the music stream and the home screen. The progress value becomes
 * the STREAM_MUSIC volume index, drives a circular indicator and the knob angle, is stored in the
 * shared view model's booster field, and is passed, scaled, to fragment.listenBoosterProgress. It
 * then finds the preset band that contains the value and shows that button's yellow icon, with the
 * other buttons in their plain form. fromTouch is never read, so a change made from code is
 * handled exactly like a drag. The touch start and stop callbacks do nothing, so every effect
 * happens on each progress step.
 */
package com.seldarix.VolumeBooster.fragment

import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding

// Volume SeekBar ChangeListener.
class VolumeSeekBarListener(
    private val binding: FragmentHomeBinding,
    private val fragment: VolumeFragment
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Steps run in a fixed order on each call: volume, icon reset for 1, indicator, knob, view
     * model, booster, then band highlighting; the band block runs last, so its icons are what
     * remain on screen.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromTouch: Boolean) {
        // Both branches make the same setStreamVolume call with flags 0, so no system volume panel
        // or sound is requested; only progress 1 also resets the buttons. Because 1 also falls in
        // the 0..1 band below, which runs afterwards, the icons finally shown at 1 come from that
        // band.
        when (progress) {

            // Progress 1: the icons are updated and the stream volume is set to 1.
            1 -> {
                // audioManager!! throws NullPointerException if the fragment has not set it yet,
                // before any view is touched.
                fragment.audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                // btn30per's visibility is not set here; these are the same seven buttons that the
                // 8..10 band sets.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_yellow)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            }
            else -> {

                // Every other value, 0 included, goes straight to the stream as the volume index
                // without scaling.
                fragment.audioManager!!.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress,
                    0
                )

            }
        }
        // The indicator receives progress as a fraction of 60: progress 30 passes 0.5 and 60
        // passes 1.0, and values above 60 pass more than 1.
        binding.ciculartankery.setProgress(progress.toFloat() / 60)
        // Same angle formula as SeekBarKnobUpdate, applied to progress directly: progress 30 gives
        // 30 / 5.1 × 28 + 190 ≈ 354.7 degrees, and progress 0 gives 190.
        binding.knob.rotation =
            progress.toFloat().div(5.1F) * 28F + 190
        // The raw progress is stored as a Float, not the scaled booster value sent below.
        fragment.sharedViewModel.booster = progress.toFloat()
        // Values up to 15 send 0; from 16 the value is progress × 6.33 truncated, so 16 sends 101
        // and 60 sends 379, a jump from 0 to 101 across one step.
        if (progress > 15) {
            fragment.listenBoosterProgress(
                (progress.toFloat() * 6.33).toInt()
            )
        } else {
            fragment.listenBoosterProgress(0)
        }




        // Highlight the preset button that matches the current level.
        when (progress) {

            // Mute
            in 0..1 -> {
                // Bands are tried in order and each is a closed range; 0..1 is the only band that
                // sets all eight visibilities and shows the yellow mute icon. Visibility goes
                // through the constructor's binding while icons go through fragment.binding, so
                // both must refer to the same layout for one band to update a single screen
                // consistently.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE

                fragment.binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }


            in 8..10 -> {
                // In each band from here on, the button being highlighted is the one whose
                // visibility line is left out; here that is btn30per, whose icon turns yellow.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_yellow)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            }

            in 16..18 -> {
                // Highlights btn60per; btn30per is set back to its black icon so an earlier
                // highlight does not linger.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty_yellow)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

            }

            in 30..32 -> {

                // Highlights btn100per; like every band, it rewrites all eight icons, so moving
                // straight from any band to this one leaves a single yellow icon.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_yellowhundered)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            }

            in 38..40 -> {

                // Highlights btn130per through ic_twentyfiveyellow; its visibility is left as it
                // was.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfiveyellow)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)
            }


            in 45..47 -> {


                // Highlights btn150; its yellow drawable is R.drawable.onefivityyellow, without
                // the ic_ prefix that the plain one uses.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.onefivityyellow)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


            }
            in 53..55 -> {

                // Highlights btn175, again through a drawable without the ic_ prefix.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.oneseventyfiveyellow)

            }

            in 59..62 -> {

                // This band spans four values, 59 to 62, where the others span three, and it
                // highlights btnMax.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
                fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
                fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
                fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
                fragment.binding.btnMax.setImageResource(R.drawable.ic_maxyellow)
                fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
                fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
                fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)


            }
            else -> {

                // Values between bands, such as 2..7, 11..15, 19..29 or anything above 62, only
                // make all eight buttons visible; no icon is set, so the previous highlight stays
                // on screen. For example, dragging from 31 to 25 leaves btn100per yellow.
                binding.btnMin.visibility = View.VISIBLE
                binding.btn30per.visibility = View.VISIBLE
                binding.btn60per.visibility = View.VISIBLE
                binding.btn100per.visibility = View.VISIBLE
                binding.btn130per.visibility = View.VISIBLE
                binding.btn150.visibility = View.VISIBLE
                binding.btn175.visibility = View.VISIBLE
                binding.btnMax.visibility = View.VISIBLE

            }
        }

    }

    /**
     * Nothing happens on touch start or release; every effect is applied in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
