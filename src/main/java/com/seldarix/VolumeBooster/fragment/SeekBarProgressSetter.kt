/*
 * Writes the given Int straight into the seekbar's progress; the SeekBar itself keeps the value
 * within its range.
 */
package com.seldarix.VolumeBooster.fragment

import com.seldarix.VolumeBooster.databinding.FragmentHomeBinding

internal class SeekBarProgressSetter(private val binding: FragmentHomeBinding) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        binding.seekbar.progress = progress


    }
}
