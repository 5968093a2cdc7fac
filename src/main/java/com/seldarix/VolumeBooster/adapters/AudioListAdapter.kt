/*
 * Binds a list of Audio items to RecyclerView rows. Each row shows the item's name, its duration
 * formatted as minutes and seconds, its artist, and an image loaded through Picasso over a
 * placeholder. Tapping a row passes the position, the name and the item to the OnSongClick
 * listener.
 */
package com.seldarix.VolumeBooster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldarix.VolumeBooster.R
import com.seldarix.VolumeBooster.ViewModel.MainViewModel
import com.seldarix.VolumeBooster.databinding.AudioListBinding
import com.seldarix.VolumeBooster.model.Audio
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit

class AudioListAdapter(
    var audioList: List<Audio>,
    var mcontext: Context,
    val onSongClick: OnSongClick,
    val sharedViewModel: MainViewModel
) : RecyclerView.Adapter<AudioListAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: AudioListBinding) : RecyclerView.ViewHolder(binding.root) {


    }

    interface OnSongClick {

        fun onClick(position: Int, name: String, audio: Audio)



    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding: AudioListBinding = AudioListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Any exception while binding is caught and ignored, so a failing row can be left partly
        // filled.
        try {
            holder.binding.apply {
                tvsongname.isSelected = true
                tvsongname.text = audioList[position].name
                // A null duration sets the text to null, which leaves the field empty.
                tvsongduration.text = audioList[position].duration?.let { convertDuration(it) }
                tvsongtitle.text = audioList[position].crArtist
                // The listener reads the name at the position captured at bind time but the item
                // at holder.adapterPosition. A null name means no callback is made.
                holder.binding.root.setOnClickListener {
                    audioList[position].name?.let { it1 ->
                        onSongClick.onClick(
                            position, it1, audioList[holder.adapterPosition]
                        )
                    }
                }
                // The image is loaded only when the placeholder drawable resolves; fit and
                // centerCrop scale it to the ImageView's bounds.
                ContextCompat.getDrawable(mcontext, R.drawable.ic_placeholder)?.let {
                    Picasso.get()
                        .load(audioList.get(holder.adapterPosition).song_image)
                        .placeholder(it)
                        .fit()
                        .centerCrop()
                        .into(imageartist)
                }
            }
        }catch (e: Exception){

        }
    }

    override fun getItemCount(): Int {
        return audioList.size
    }







    /**
     * Formats milliseconds as minutes and leftover seconds, with minutes not wrapped at an hour.
     * For example, 125000 gives 2 minutes and 125 - 120 = 5 seconds, so "02:05"; 3600000 gives
     * "60:00".
     */
    fun convertDuration(duration: Long): String {
        val minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
        val seconds = TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) - minutes * TimeUnit.SECONDS.convert(
            1,
            TimeUnit.MINUTES
        )
        return String.format("%02d:%02d", minutes, seconds)
    }


}
