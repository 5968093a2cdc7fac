/*
 * Binds three children of the header layout, an ImageView, a ConstraintLayout and a TextView,
 * under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind returns a
 * full instance or throws for the first id it cannot find.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldarix.VolumeBooster.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed and looked up as a ConstraintLayout under the id linearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView titleOfToolbar;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView titleOfToolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.titleOfToolbar = titleOfToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, so bind
   * receives the header's own root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If back_button is absent, the block exits at once and the exception carries back_button's
   * resource name; linearLayout and title_of_toolbar are never searched.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_of_toolbar;
      TextView titleOfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleOfToolbar == null) {
        break missingId;
      }

      // The cast needs the header's root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new HeaderBinding((ConstraintLayout) rootView, backButton, linearLayout,
          titleOfToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
