/*
 * Wraps the drawer navigation layout, whose root is a ConstraintLayout, in a holder of typed
 * references to its feedback, privacy policy, rate and share rows, its two image views and its
 * text view. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which resolves all seven children in a
 * fixed order before it builds the holder. After that, every field is final and points into the
 * tree that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldarix.VolumeBooster.R;

public final class DrawerNavigationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to ConstraintLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ShapeableImageView frameLayout2;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView textView6;

  /**
   * Stores the references exactly as given, without checking them; it is private, so bind is the
   * only caller, and bind has already rejected nulls.
   */
  private DrawerNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout feedbackLayout, @NonNull ShapeableImageView frameLayout2,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull LinearLayout rateUs,
      @NonNull LinearLayout shareLayout, @NonNull TextView textView2,
      @NonNull ImageView textView6) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.frameLayout2 = frameLayout2;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.rateUs = rateUs;
    this.shareLayout = shareLayout;
    this.textView2 = textView2;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent is used for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can create matching layout params; attaching
    // is left to the explicit addView below so that the returned root is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.drawer_navigation, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in the order the fields are declared, so if several views are missing, only
    // the first one in that order is reported.
    missingId: {
      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      ShapeableImageView frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.rate_us;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      ImageView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned non-null views.
      return new DrawerNavigationBinding((ConstraintLayout) rootView, feedbackLayout, frameLayout2,
          privacyPolicyLayout, rateUs, shareLayout, textView2, textView6);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
