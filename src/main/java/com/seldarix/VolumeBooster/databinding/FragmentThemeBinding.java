/*
 * Binds the fragment_theme layout: four LinearLayout children plus a nested
 * NativeSmallShimmerBinding built from the nativeAdLayout child, all stored in final fields beside
 * the root. inflate builds the layout and hands it to bind. bind returns a complete instance or
 * throws for the first required id it cannot find.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstlinear;

  @NonNull
  public final LinearLayout fourlinear;

  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final LinearLayout secondlinear;

  @NonNull
  public final LinearLayout thirdlinear;

  private FragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstlinear, @NonNull LinearLayout fourlinear,
      @NonNull NativeSmallShimmerBinding nativeAdLayout, @NonNull LinearLayout secondlinear,
      @NonNull LinearLayout thirdlinear) {
    this.rootView = rootView;
    this.firstlinear = firstlinear;
    this.fourlinear = fourlinear;
    this.nativeAdLayout = nativeAdLayout;
    this.secondlinear = secondlinear;
    this.thirdlinear = thirdlinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent when attachToParent is true, so
   * bind always gets the layout's own root. That case requires a non-null parent.
   */
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, which is alphabetical rather than first to fourth: fourlinear
   * is checked before secondlinear and thirdlinear. So if fourlinear and secondlinear are both
   * absent, the error names fourlinear.
   */
  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.firstlinear;
      LinearLayout firstlinear = ViewBindings.findChildViewById(rootView, id);
      if (firstlinear == null) {
        break missingId;
      }

      id = R.id.fourlinear;
      LinearLayout fourlinear = ViewBindings.findChildViewById(rootView, id);
      if (fourlinear == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before secondlinear and thirdlinear are checked.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.secondlinear;
      LinearLayout secondlinear = ViewBindings.findChildViewById(rootView, id);
      if (secondlinear == null) {
        break missingId;
      }

      id = R.id.thirdlinear;
      LinearLayout thirdlinear = ViewBindings.findChildViewById(rootView, id);
      if (thirdlinear == null) {
        break missingId;
      }

      // Only reached with all five lookups non-null; the cast requires a ConstraintLayout root.
      return new FragmentThemeBinding((ConstraintLayout) rootView, firstlinear, fourlinear,
          binding_nativeAdLayout, secondlinear, thirdlinear);
    }
    // Resolves the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
