/*
 * Same seekbar mapping as SeekBarKnobUpdate with a different knob curve, position ÷ 1.88 × 18.5 +
 * 213: position 10 gives about 311.4 degrees.
 */
package com.seldarix.VolumeBooster.fragment

import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding

//Seekbar & Knob update.
internal class SeekBarKnobUpdateAlt(
    private val binding: FragmentHomeBinding,
    private val fragment: VolumeFragment
) :
    (Float) -> Unit {
    override fun invoke(value: Float) {

        binding.seekbar.progress = (2 * fragment.maxVolume!! * value).toInt()

        //Knob.
        binding.knob.rotation =
            (2 * fragment.maxVolume!! * value).toInt().div(1.88F) * 18.5F + 213
    }
}
