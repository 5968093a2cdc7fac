/*
 * Binds the bottom sheet, which holds a native ad slot and yes and no buttons. inflate builds
 * R.layout.bottomsheetdialog, and bind looks up the ad slot first and wraps it in a
 * NativeSmallShimmerBinding. bind then finds the two buttons. The slot's shimmer and frame are
 * reached through nativeAdLayout, in the form refreshAd takes them.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

/**
 * Holds the views of R.layout.bottomsheetdialog. All public fields are non-null once bind returns.
 */
public final class BottomsheetdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private BottomsheetdialogBinding(@NonNull LinearLayout rootView,
      @NonNull NativeSmallShimmerBinding nativeAdLayout, @NonNull Button noButton,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.nativeAdLayout = nativeAdLayout;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the sheet with no parent, so the root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from adding the view. The attachToParent branch below does
    // the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheetdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetdialogBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // If adFrame or shimmerContainerSetting is missing inside the slot, the nested bind throws
      // before either button is checked.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new BottomsheetdialogBinding((LinearLayout) rootView, binding_nativeAdLayout, noButton,
          yesButton);
    }
    // id names the first view found absent, for example R.id.noButton when the slot is present but
    // noButton is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
