/*
 * Binds the reusable native ad slot: a FrameLayout root holding a ShimmerFrameLayout placeholder
 * and a FrameLayout for the ad. Other bindings call bind on their included slot view. refreshAd
 * takes shimmerContainerSetting and adFrame as its shimmer and frame.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.seldarix.VolumeBooster.R;

/**
 * Holds the views of R.layout.native_small_shimmer, the native ad slot: its shimmer and the frame the ad goes in.
 */
public final class NativeSmallShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * refreshAd clears this frame and adds the inflated ad view to it once an ad arrives.
   */
  @NonNull
  public final FrameLayout adFrame;

  /**
   * The placeholder while the ad loads; refreshAd stops it and hides it once an ad arrives.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerSetting;

  private NativeSmallShimmerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull ShimmerFrameLayout shimmerContainerSetting) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.shimmerContainerSetting = shimmerContainerSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSmallShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSmallShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_small_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSmallShimmerBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.shimmerContainerSetting;
      ShimmerFrameLayout shimmerContainerSetting = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerSetting == null) {
        break missingId;
      }

      // ActivitySplashScreenBinding and BottomsheetdialogBinding also call bind on their included
      // slot view, so the root found there must be a FrameLayout or this cast throws.
      return new NativeSmallShimmerBinding((FrameLayout) rootView, adFrame,
          shimmerContainerSetting);
    }
    // When shimmerContainerSetting is the missing view, adFrame has already passed its check and
    // id holds R.id.shimmerContainerSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
