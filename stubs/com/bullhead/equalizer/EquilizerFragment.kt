/* Stand-in for the bullhead equalizer library (not served by any registry here): the equalizer panel. */
package com.bullhead.equalizer

import android.content.res.ColorStateList
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** An on/off switch and one slider a band for the platform Equalizer on the given audio session. */
class EquilizerFragment : Fragment() {
    private var equalizer: Equalizer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val accent = ColorStateList.valueOf(requireArguments().getInt(ACCENT_COLOR))
        val equalizer = try {
            Equalizer(0, requireArguments().getInt(AUDIO_SESSION_ID))
        } catch (e: RuntimeException) {
            null
        }
        this.equalizer = equalizer
        val panel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val switch = Switch(context).apply { text = "Equalizer"; thumbTintList = accent; trackTintList = accent }
        panel.addView(switch)
        val dataStore = DataStore(context)
        viewLifecycleOwner.lifecycleScope.launch {
            switch.isChecked = dataStore.readisTrueState(context).first()
            equalizer?.enabled = switch.isChecked
            switch.setOnCheckedChangeListener { _, isChecked ->
                equalizer?.enabled = isChecked
                lifecycleScope.launch { dataStore.saveIsTrueState(isChecked) }
            }
        }
        if (equalizer != null) {
            val (min, max) = equalizer.bandLevelRange.let { it[0] to it[1] }
            for (band in 0 until equalizer.numberOfBands) {
                panel.addView(TextView(context).apply { text = "${equalizer.getCenterFreq(band.toShort()) / 1000} Hz" })
                panel.addView(SeekBar(context).apply {
                    this.max = max - min
                    // A band whose level the effect cannot report starts flat.
                    progress = runCatching { equalizer.getBandLevel(band.toShort()).toInt() }.getOrDefault(0) - min
                    progressTintList = accent
                    thumbTintList = accent
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            if (fromUser) equalizer.setBandLevel(band.toShort(), (progress + min).toShort())
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                })
            }
        }
        return panel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        equalizer?.release()
        equalizer = null
    }

    class Builder internal constructor() {
        private var accentColor = 0
        private var audioSessionId = 0

        fun setAccentColor(color: Int) = apply { accentColor = color }
        fun setAudioSessionId(sessionId: Int) = apply { audioSessionId = sessionId }
        fun build() = EquilizerFragment().apply {
            arguments = bundleOf(ACCENT_COLOR to accentColor, AUDIO_SESSION_ID to audioSessionId)
        }
    }

    companion object {
        private const val ACCENT_COLOR = "accent_color"
        private const val AUDIO_SESSION_ID = "audio_session_id"

        @JvmStatic
        fun newBuilder() = Builder()
    }
}
