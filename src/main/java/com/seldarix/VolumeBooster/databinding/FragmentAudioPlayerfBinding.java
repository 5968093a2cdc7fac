/*
 * Wraps the audio player fragment layout in a holder of typed references to its playback, repeat
 * and shuffle buttons, seek bar, time and title text views, image views and nested layouts. One
 * child is an included layout, which is stored as a NativeSmallShimmerBinding built from that
 * child instead of as a plain view. Both inflate methods inflate the layout and pass its root to
 * bind. bind checks all sixteen children in declaration order and either returns the finished
 * holder or throws for the first id it cannot find. The root must be a ConstraintLayout for the
 * cast in bind to succeed.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

public final class FragmentAudioPlayerfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView audioNameTv;

  @NonNull
  public final AppCompatImageView blurIv;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final AppCompatImageView btnPrev;

  @NonNull
  public final AppCompatImageView btnRepeat;

  @NonNull
  public final AppCompatImageView btnShuffle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout linearLayout7;

  /**
   * Unlike the other fields, this one holds a binding object for an included layout and not the
   * view itself; its root is the child found under the nativeAdLayout id.
   */
  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final AppCompatTextView tvstart;

  @NonNull
  public final AppCompatTextView tvtotal;

  @NonNull
  public final AppCompatImageView v;

  /**
   * Private, so instances come only from bind; the parameter order must match the call in bind,
   * because several neighbouring parameters share a type and swapping them would still compile.
   */
  private FragmentAudioPlayerfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView audioNameTv, @NonNull AppCompatImageView blurIv,
      @NonNull AppCompatImageView btnNext, @NonNull AppCompatImageView btnPlayPause,
      @NonNull AppCompatImageView btnPrev, @NonNull AppCompatImageView btnRepeat,
      @NonNull AppCompatImageView btnShuffle, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout linearLayout7, @NonNull NativeSmallShimmerBinding nativeAdLayout,
      @NonNull SeekBar seekbar, @NonNull AppCompatTextView tvstart, @NonNull AppCompatTextView tvtotal,
      @NonNull AppCompatImageView v) {
    this.rootView = rootView;
    this.audioNameTv = audioNameTv;
    this.blurIv = blurIv;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.constraintLayout = constraintLayout;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.linearLayout7 = linearLayout7;
    this.nativeAdLayout = nativeAdLayout;
    this.seekbar = seekbar;
    this.tvstart = tvstart;
    this.tvtotal = tvtotal;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerfBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot wherever the fragment needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_audio_playerf, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each typed assignment below casts the found view to its declared class, so a view of another
    // class under the expected id throws ClassCastException at that line instead of being reported
    // as missing.
    missingId: {
      id = R.id.audioNameTv;
      AppCompatTextView audioNameTv = ViewBindings.findChildViewById(rootView, id);
      if (audioNameTv == null) {
        break missingId;
      }

      id = R.id.blur_iv;
      AppCompatImageView blurIv = ViewBindings.findChildViewById(rootView, id);
      if (blurIv == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      AppCompatImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      AppCompatImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      AppCompatImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      AppCompatImageView btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      ConstraintLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // Looked up as a plain View because it is only the root for the nested binding, not a field
      // in its own right.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates straight out of this method,
      // because only a break from this block leads to the missing-view error below.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvstart;
      AppCompatTextView tvstart = ViewBindings.findChildViewById(rootView, id);
      if (tvstart == null) {
        break missingId;
      }

      id = R.id.tvtotal;
      AppCompatTextView tvtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvtotal == null) {
        break missingId;
      }

      id = R.id.v;
      AppCompatImageView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw nativeAdLayout view, in the nativeAdLayout
      // position.
      return new FragmentAudioPlayerfBinding((ConstraintLayout) rootView, audioNameTv, blurIv,
          btnNext, btnPlayPause, btnPrev, btnRepeat, btnShuffle, constraintLayout, imageView2,
          linearLayout, linearLayout7, binding_nativeAdLayout, seekbar, tvstart, tvtotal, v);
    }
    // The id here is whichever lookup failed last before the break, so the message names the first
    // missing view in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
