/*
 * Binds one row of the audio list. inflate builds R.layout.audio_list and can add it to a parent.
 * bind fetches the artist image and the duration, name and title labels by id before building the
 * binding. Each field is final and set once in the constructor, so a kept binding always points at
 * the same row views and new data can be written into them.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

/**
 * Holds the views of one R.layout.audio_list row. All public fields are non-null once bind returns.
 */
public final class AudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageartist;

  @NonNull
  public final TextView tvsongduration;

  @NonNull
  public final TextView tvsongname;

  @NonNull
  public final TextView tvsongtitle;

  private AudioListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageartist,
      @NonNull TextView tvsongduration, @NonNull TextView tvsongname,
      @NonNull TextView tvsongtitle) {
    this.rootView = rootView;
    this.imageartist = imageartist;
    this.tvsongduration = tvsongduration;
    this.tvsongname = tvsongname;
    this.tvsongtitle = tvsongtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row that parent's layout params without
   * adding it, leaving the adding to the caller.
   */
  @NonNull
  public static AudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, because it is checked only through attachToParent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.imageartist;
      ImageView imageartist = ViewBindings.findChildViewById(rootView, id);
      if (imageartist == null) {
        break missingId;
      }

      id = R.id.tvsongduration;
      TextView tvsongduration = ViewBindings.findChildViewById(rootView, id);
      if (tvsongduration == null) {
        break missingId;
      }

      id = R.id.tvsongname;
      TextView tvsongname = ViewBindings.findChildViewById(rootView, id);
      if (tvsongname == null) {
        break missingId;
      }

      id = R.id.tvsongtitle;
      TextView tvsongtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsongtitle == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout; the cast throws otherwise.
      return new AudioListBinding((LinearLayout) rootView, imageartist, tvsongduration, tvsongname,
          tvsongtitle);
    }
    // Example: if tvsongduration is missing, the lookups stop there with id set to
    // R.id.tvsongduration, and tvsongname and tvsongtitle are never looked for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
