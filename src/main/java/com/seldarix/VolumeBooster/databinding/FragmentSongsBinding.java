/*
 * Binds the fragment_songs layout, holding a RecyclerView, a text view, a progress bar and a
 * nested binding over the nativeAdLayout child. Each inflate overload builds the layout and
 * delegates to bind. bind either returns an instance with every field set or throws, naming the
 * first absent id.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

public final class FragmentSongsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final RecyclerView recAudioList;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final ProgressBar tvprogress;

  private FragmentSongsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeSmallShimmerBinding nativeAdLayout, @NonNull RecyclerView recAudioList,
      @NonNull AppCompatTextView tvNoData, @NonNull ProgressBar tvprogress) {
    this.rootView = rootView;
    this.nativeAdLayout = nativeAdLayout;
    this.recAudioList = recAudioList;
    this.tvNoData = tvNoData;
    this.tvprogress = tvprogress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only feeds layout parameters during inflation. The root is added to it afterwards only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with nativeAdLayout, so if it and recAudioList are both absent the message names
   * nativeAdLayout and recAudioList is never searched.
   */
  @NonNull
  public static FragmentSongsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before recAudioList is searched.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.recAudioList;
      RecyclerView recAudioList = ViewBindings.findChildViewById(rootView, id);
      if (recAudioList == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvprogress;
      ProgressBar tvprogress = ViewBindings.findChildViewById(rootView, id);
      if (tvprogress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root gives
      // ClassCastException rather than the missing-view error.
      return new FragmentSongsBinding((ConstraintLayout) rootView, binding_nativeAdLayout,
          recAudioList, tvNoData, tvprogress);
    }
    // Maps the id held at the failed lookup to its resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
