/*
 * Keeps a volume dial in step with a seek bar. Each progress change sets the music stream volume
 * for low values, moves the circular gauge and the knob, stores the raw value in the fragment's
 * shared view model, and hands a boost level to the fragment. It then highlights the preset button
 * whose band contains the value. The listener keeps no state of its own: visibility changes go
 * through the constructor binding and icon changes go through fragment.binding. The fragment's
 * audio manager and view model must therefore be ready before the bar first moves.
 */
package com.seldarix.VolumeBooster.fragment

import android.media.AudioManager
import android.view.View
import android.widget.SeekBar

import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding

/**
 * Every progress update writes straight into both references, so this listener must only receive
 * events while the fragment's views exist.
 */
class VolumeSeekBarListenerAlt(
    private val binding: FragmentHomeBinding,
    private val fragment: VolumeFragment
) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Runs for every change, from the user or from code, because fromUser is never checked.
     * fragment.audioManager must be non-null before progress 0..15 arrives, or the !! below
     * throws.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        // The icons set in this branch at exactly 1 are replaced by the 0..1 branch further down.
        if (progress == 1) {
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
        // Progress is used directly as the stream volume index with flags 0, so no system volume
        // panel is shown; for example, progress 7 sets index 7.
        if (progress <= 15) {
            // Up to 15 the bar drives the system music volume; above it the booster takes over
            fragment.audioManager!!.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                progress,
                0
            )
        }

        // The gauge takes a fraction of 30, so 15 gives 0.5 and 30 gives 1.0; any progress above
        // 30 would go past 1.
        binding.ciculartankery.setProgress(progress / 30.toFloat())
        // Rotation is linear from 213 degrees, adding 18.5 / 1.88 ≈ 9.84 degrees per step: 15
        // gives about 360.6 and 30 gives about 508.2.
        binding.knob.rotation = progress.toFloat() / 1.88f * 18.5f + 213.0f
        // The raw step count is stored rather than a percentage, so progress 20 becomes 20.0.
        fragment.sharedViewModel.booster = progress.toFloat()

        // Above 15 the fragment receives progress × 6.33 truncated toward zero, so 16 gives 101
        // and 30 gives 189; at 15 or below it receives 0.
        if (progress > 15) {
            fragment.listenBoosterProgress((progress.times(6.33)).toInt());
        } else {
            fragment.listenBoosterProgress(0)
        }

        // Highlight the preset button matching the current progress
        if (progress in 0..1) {

            // Band 0..1 is the only band that also sets the highlighted button's own visibility;
            // every later band leaves the highlighted button's visibility as it was.
            binding.btnMin.visibility = View.VISIBLE
            binding.btn30per.visibility = View.VISIBLE
            binding.btn60per.visibility = View.VISIBLE
            binding.btn100per.visibility = View.VISIBLE
            binding.btn130per.visibility = View.VISIBLE
            binding.btn150.visibility = View.VISIBLE
            binding.btn175.visibility = View.VISIBLE
            binding.btnMax.visibility = View.VISIBLE

            // All eight icons are reassigned, not only the highlighted one, so a highlight from
            // another band is cleared; moving from 12 to 0, for example, turns the 60 icon back to
            // plain.
            fragment.binding.btnMin.setImageResource(R.drawable.ic_muteyellow)
            fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_black)
            fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
            fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
            fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

        } else if (progress in 2..5) {

            // Band 2..5 highlights btn30per, the button left out of the visibility list here.
            binding.btnMin.visibility = View.VISIBLE

            binding.btn60per.visibility = View.VISIBLE
            binding.btn100per.visibility = View.VISIBLE
            binding.btn130per.visibility = View.VISIBLE
            binding.btn150.visibility = View.VISIBLE
            binding.btn175.visibility = View.VISIBLE
            binding.btnMax.visibility = View.VISIBLE

            // The non-highlighted 30 icon is ic_thirty_black in every other band, so only this
            // band uses the yellow variant for it.
            fragment.binding.btnMin.setImageResource(R.drawable.ic_mute)
            fragment.binding.btn30per.setImageResource(R.drawable.ic_thirty_yellow)
            fragment.binding.btn60per.setImageResource(R.drawable.ic_sixty)
            fragment.binding.btn100per.setImageResource(R.drawable.ic_hunderedvolume)
            fragment.binding.btnMax.setImageResource(R.drawable.ic_max)
            fragment.binding.btn130per.setImageResource(R.drawable.ic_twentyfive)
            fragment.binding.btn150.setImageResource(R.drawable.ic_onefivity)
            fragment.binding.btn175.setImageResource(R.drawable.ic_oneseventyfive)

        } else if (progress in 10..12) {

            // Band 10..12 highlights btn60per, whose visibility is not set here.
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
        else if (progress in 14..15) {
            // Band 14..15 highlights btn100per. At these values the volume is still set through
            // the stream, and the fragment receives a boost level of 0.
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

        } else if (progress in 16..18) {

            // Band 16..18 is the first boost band, with boost levels from 101 to 113; btn130per is
            // highlighted and its visibility is left unchanged.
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

        } else if (progress in 19..22) {
            // Band 19..22 highlights btn150 and covers boost levels from 120 to 139.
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

        } else if (progress in 23..26) {

            // Band 23..26 highlights btn175 and covers boost levels from 145 to 164.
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


        } else if (progress in 27..30) {

            // Band 27..30 highlights btnMax and covers boost levels from 170 to 189.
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

        else {
            // Progress 6..9, 13 and anything outside 0..30 ends up here. All buttons are
            // shown, but no icon is reassigned, so the last highlight stays.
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

    /**
     * No handling is needed at touch start or stop, because onProgressChanged already runs for
     * every change during a drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
           }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }



}
