/*
 * Turns a fraction into a seekbar position of 2 × maxVolume × value, truncated, then into a knob
 * angle of position ÷ 5.1 × 28 + 190 degrees; maxVolume must be non-null.
 */
package com.seldarix.VolumeBooster.fragment

import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding

internal class SeekBarKnobUpdate(
    private val binding: FragmentHomeBinding,
    private val fragment: VolumeFragment
) :
    (Float) -> Unit {
    override fun invoke(value: Float) {
        binding.seekbar.progress = (2 * fragment.maxVolume!! * value).toInt()

        // Knob.
        binding.knob.rotation =
            (2 * fragment.maxVolume!! * value).toInt().div(5.1F) * 28F + 190


    }
}
