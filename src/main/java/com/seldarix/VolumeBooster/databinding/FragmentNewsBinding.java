/*
 * Binds the fragment_news layout. bind checks that six required children exist under the root,
 * turns the nativeAdLayout child into a nested NativeSmallShimmerBinding, and stores the results
 * in final fields beside the root. Both inflate overloads build the layout and then go through
 * bind, so each instance comes back fully populated or not at all.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seldarix.VolumeBooster.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cosofequilizer;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final LottieAnimationView leftrocketAnim;

  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final LottieAnimationView rightrocketAnim;

  /**
   * Held as a plain View, so the layout may use any view type for this id, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View wrap;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cosofequilizer, @NonNull FrameLayout frame1,
      @NonNull LottieAnimationView leftrocketAnim, @NonNull NativeSmallShimmerBinding nativeAdLayout,
      @NonNull LottieAnimationView rightrocketAnim, @NonNull View wrap) {
    this.rootView = rootView;
    this.cosofequilizer = cosofequilizer;
    this.frame1 = frame1;
    this.leftrocketAnim = leftrocketAnim;
    this.nativeAdLayout = nativeAdLayout;
    this.rightrocketAnim = rightrocketAnim;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent manually when asked, so bind sees the layout's
   * own root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable tracks the lookup in progress. For example, if frame1 is absent, the break
   * skips the remaining lookups and the exception text carries frame1's resource name.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.cosofequilizer;
      ConstraintLayout cosofequilizer = ViewBindings.findChildViewById(rootView, id);
      if (cosofequilizer == null) {
        break missingId;
      }

      id = R.id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.leftrocket_anim;
      LottieAnimationView leftrocketAnim = ViewBindings.findChildViewById(rootView, id);
      if (leftrocketAnim == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The nested binding is created from the found view before rightrocket_anim and wrap are
      // checked.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.rightrocket_anim;
      LottieAnimationView rightrocketAnim = ViewBindings.findChildViewById(rootView, id);
      if (rightrocketAnim == null) {
        break missingId;
      }

      id = R.id.wrap;
      View wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentNewsBinding((ConstraintLayout) rootView, cosofequilizer, frame1,
          leftrocketAnim, binding_nativeAdLayout, rightrocketAnim, wrap);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
