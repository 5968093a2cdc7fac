/*
 * Wraps the permission screen's LinearLayout root and its allow and cancel buttons. inflate builds
 * R.layout.activity_permission_screen and passes the tree to bind. bind finds both buttons by id
 * and stores them, or throws naming the first one it could not find.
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
 * Holds the views of R.layout.activity_permission_screen. All public fields are non-null once bind returns.
 */
public final class ActivityPermissionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button cancelButton;

  private ActivityPermissionScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button allowButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching; the caller then adds getRoot() to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the root's layout params here. Adding the view is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionScreenBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.allow_button;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPermissionScreenBinding((LinearLayout) rootView, allowButton,
          cancelButton);
    }
    // Example: with allow_button present but cancel_button absent, id holds R.id.cancel_button, so
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
