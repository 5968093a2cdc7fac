/*
 * Binds the splash layout. inflate builds R.layout.activity_splash_screen, and bind collects a
 * TextView, the included native ad slot, the privacy checkbox and a Lottie animation view by id
 * before building the binding. The ad slot is handed over as a NativeSmallShimmerBinding, so
 * callers reach its shimmer and ad frame directly. Those are the two views refreshAd takes.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seldarix.VolumeBooster.R;

/**
 * Holds the views of R.layout.activity_splash_screen. All public fields are non-null once bind returns.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linearone;

  /**
   * A nested binding for the included ad slot; its root is the view found by R.id.nativeAdLayout.
   */
  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final CheckBox privacyPolicyCB;

  @NonNull
  public final LottieAnimationView splashAnim;

  private ActivitySplashScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView linearone,
      @NonNull NativeSmallShimmerBinding nativeAdLayout, @NonNull CheckBox privacyPolicyCB,
      @NonNull LottieAnimationView splashAnim) {
    this.rootView = rootView;
    this.linearone = linearone;
    this.nativeAdLayout = nativeAdLayout;
    this.privacyPolicyCB = privacyPolicyCB;
    this.splashAnim = splashAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, it must be non-null.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.linearone;
      TextView linearone = ViewBindings.findChildViewById(rootView, id);
      if (linearone == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The nested bind checks adFrame and then shimmerContainerSetting, and throws its own
      // missing-view error. So a gap inside the slot ends this bind before privacyPolicyCB is
      // looked for.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.privacyPolicyCB;
      CheckBox privacyPolicyCB = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCB == null) {
        break missingId;
      }

      id = R.id.splash_anim;
      LottieAnimationView splashAnim = ViewBindings.findChildViewById(rootView, id);
      if (splashAnim == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((LinearLayout) rootView, linearone,
          binding_nativeAdLayout, privacyPolicyCB, splashAnim);
    }
    // id still holds the id of the first lookup that failed, and getResourceName turns it into the
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
