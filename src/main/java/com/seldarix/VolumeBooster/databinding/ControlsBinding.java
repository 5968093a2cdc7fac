/*
 * Wraps the controls layout in a typed holder so callers can reach its playback buttons, seek bar,
 * title text and image views without doing their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each required child by id, stops at the first
 * one that is missing, and then either builds the holder or throws.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

public final class ControlsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewControl;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView songTitle;

  private ControlsBinding(@NonNull CardView rootView, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPlayPause, @NonNull ImageButton buttonPrevious,
      @NonNull CardView cardView, @NonNull ImageView imageViewControl, @NonNull SeekBar seekBar,
      @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPrevious = buttonPrevious;
    this.cardView = cardView;
    this.imageViewControl = imageViewControl;
    this.seekBar = seekBar;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned tree is detached, and the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // still letting the inflater build layout params from the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.controls, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, skips the return and reaches the error path with id
    // still set; for example, if buttonNext is found but buttonPlayPause is not, the message names
    // buttonPlayPause.
    missingId: {
      id = R.id.buttonNext;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageButton buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewControl;
      ImageView imageViewControl = ViewBindings.findChildViewById(rootView, id);
      if (imageViewControl == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // If the root is not a CardView, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ControlsBinding((CardView) rootView, buttonNext, buttonPlayPause, buttonPrevious,
          cardView, imageViewControl, seekBar, songTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
