/*
 * Binds the views of the main layout into typed fields in one pass. inflate builds the tree from
 * R.layout.activity_main and hands it to bind. bind looks up each child by id, checks that it is
 * present and passes them all to the private constructor. The header child is wrapped in its own
 * HeaderBinding rather than stored as a plain view. A missing view makes bind throw instead of
 * leaving a field null, so every public field can be used without checks.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.seldarix.VolumeBooster.R;

/**
 * Holds the views of R.layout.activity_main; its root is the drawer, also held as draw.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; it is the same object as the public field
   * draw.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView backwardBtn;

  @NonNull
  public final BottomNavigationView bottomNavigationdrawer;

  @NonNull
  public final DrawerLayout draw;

  @NonNull
  public final ImageView forwardBtn;

  /**
   * A nested binding over the included header view, not the header view itself.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout miniPlayerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar seekBarLuminosite;

  @NonNull
  public final TextView singername;

  @NonNull
  public final TextView songname;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView backwardBtn,
      @NonNull BottomNavigationView bottomNavigationdrawer, @NonNull DrawerLayout draw,
      @NonNull ImageView forwardBtn, @NonNull HeaderBinding header,
      @NonNull LinearLayout miniPlayerLayout, @NonNull NavigationView navigationView,
      @NonNull ImageView playBtn, @NonNull SeekBar seekBarLuminosite, @NonNull TextView singername,
      @NonNull TextView songname) {
    this.rootView = rootView;
    this.backwardBtn = backwardBtn;
    this.bottomNavigationdrawer = bottomNavigationdrawer;
    this.draw = draw;
    this.forwardBtn = forwardBtn;
    this.header = header;
    this.miniPlayerLayout = miniPlayerLayout;
    this.navigationView = navigationView;
    this.playBtn = playBtn;
    this.seekBarLuminosite = seekBarLuminosite;
    this.singername = singername;
    this.songname = songname;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and the flag below decides
    // whether to add the view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookup; id then names it in the message below.
    int id;
    missingId: {
      id = R.id.backward_btn;
      // findChildViewById searches the views below rootView, so the root's own id is not matched
      // by these lookups.
      ImageView backwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (backwardBtn == null) {
        break missingId;
      }

      id = R.id.bottom_navigationdrawer;
      BottomNavigationView bottomNavigationdrawer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationdrawer == null) {
        break missingId;
      }

      // draw is the root itself, cast rather than looked up; a root of any other type throws
      // ClassCastException here.
      DrawerLayout draw = (DrawerLayout) rootView;

      id = R.id.forward_btn;
      ImageView forwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.mini_player_layout;
      LinearLayout miniPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLayout == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.seekBar_luminosite;
      SeekBar seekBarLuminosite = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLuminosite == null) {
        break missingId;
      }

      id = R.id.singername;
      TextView singername = ViewBindings.findChildViewById(rootView, id);
      if (singername == null) {
        break missingId;
      }

      id = R.id.songname;
      TextView songname = ViewBindings.findChildViewById(rootView, id);
      if (songname == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, backwardBtn, bottomNavigationdrawer,
          draw, forwardBtn, binding_header, miniPlayerLayout, navigationView, playBtn,
          seekBarLuminosite, singername, songname);
    }
    // id moves on to the next view only after each check passes, so here it still holds the first
    // id found missing. For example, if forward_btn is absent, the message names forward_btn even
    // when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
