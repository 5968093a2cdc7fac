/*
 * Holds direct references to each view of the fragment_home layout that carries an id, so callers
 * can use them without repeated lookups. Both inflate overloads build the layout and hand the root
 * to bind. bind finds each required child by id, wraps the nativeAdLayout child in its own
 * NativeSmallShimmerBinding, and passes everything to the private constructor. An instance is
 * therefore only produced fully populated: if a required view is absent, bind throws instead of
 * returning a partial object.
 */
package com.seldarix.VolumeBooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seldarix.VolumeBooster.R;
import com.tenclouds.gaugeseekbar.GaugeSeekBar;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btn100per;

  @NonNull
  public final AppCompatImageView btn130per;

  @NonNull
  public final AppCompatImageView btn150;

  @NonNull
  public final AppCompatImageView btn175;

  @NonNull
  public final AppCompatImageView btn30per;

  @NonNull
  public final AppCompatImageView btn60per;

  @NonNull
  public final AppCompatImageView btnMax;

  @NonNull
  public final AppCompatImageView btnMin;

  @NonNull
  public final GaugeSeekBar ciculartankery;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imgvolume;

  @NonNull
  public final AppCompatImageView knob;

  @NonNull
  public final LottieAnimationView leftrocketAnim;

  /**
   * Unlike the other fields this is not a view but a nested binding built from the nativeAdLayout
   * child, so its inner views are reached through it.
   */
  @NonNull
  public final NativeSmallShimmerBinding nativeAdLayout;

  @NonNull
  public final ConstraintLayout prLayout;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final LottieAnimationView rightrocketAnim;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SeekBar seekbar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btn100per, @NonNull AppCompatImageView btn130per,
      @NonNull AppCompatImageView btn150, @NonNull AppCompatImageView btn175,
      @NonNull AppCompatImageView btn30per, @NonNull AppCompatImageView btn60per,
      @NonNull AppCompatImageView btnMax, @NonNull AppCompatImageView btnMin,
      @NonNull GaugeSeekBar ciculartankery, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imgvolume, @NonNull AppCompatImageView knob,
      @NonNull LottieAnimationView leftrocketAnim, @NonNull NativeSmallShimmerBinding nativeAdLayout,
      @NonNull ConstraintLayout prLayout, @NonNull RelativeLayout rel,
      @NonNull ConstraintLayout relativeLayout, @NonNull LottieAnimationView rightrocketAnim,
      @NonNull ScrollView scrollView2, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.btn100per = btn100per;
    this.btn130per = btn130per;
    this.btn150 = btn150;
    this.btn175 = btn175;
    this.btn30per = btn30per;
    this.btn60per = btn60per;
    this.btnMax = btnMax;
    this.btnMin = btnMin;
    this.ciculartankery = ciculartankery;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.imageView4 = imageView4;
    this.imgvolume = imgvolume;
    this.knob = knob;
    this.leftrocketAnim = leftrocketAnim;
    this.nativeAdLayout = nativeAdLayout;
    this.prLayout = prLayout;
    this.rel = rel;
    this.relativeLayout = relativeLayout;
    this.rightrocketAnim = rightrocketAnim;
    this.scrollView2 = scrollView2;
    this.seekbar = seekbar;
  }

  /**
   * Returns the root that bind received and cast; every other field was found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive layout parameters for the
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root to parent itself.
   * This lets parent still supply layout parameters while bind receives the layout's own root
   * rather than parent. A true attachToParent requires a non-null parent, since addView is invoked
   * on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which yields null when no child under
   * rootView has that id. The id variable always holds the id being checked, so a failed lookup
   * leaves it set for the error message. For example, if knob and seekbar were both absent, the
   * search stops at knob and the exception names knob; seekbar is never looked up.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one ends the lookup.
    int id;
    // A labelled block serves as the single exit for every failed lookup: success returns from
    // inside it, so the code after it runs only after a break.
    missingId: {
      id = R.id.btn100per;
      AppCompatImageView btn100per = ViewBindings.findChildViewById(rootView, id);
      if (btn100per == null) {
        break missingId;
      }

      id = R.id.btn130per;
      AppCompatImageView btn130per = ViewBindings.findChildViewById(rootView, id);
      if (btn130per == null) {
        break missingId;
      }

      id = R.id.btn150;
      AppCompatImageView btn150 = ViewBindings.findChildViewById(rootView, id);
      if (btn150 == null) {
        break missingId;
      }

      id = R.id.btn175;
      AppCompatImageView btn175 = ViewBindings.findChildViewById(rootView, id);
      if (btn175 == null) {
        break missingId;
      }

      id = R.id.btn30per;
      AppCompatImageView btn30per = ViewBindings.findChildViewById(rootView, id);
      if (btn30per == null) {
        break missingId;
      }

      id = R.id.btn60per;
      AppCompatImageView btn60per = ViewBindings.findChildViewById(rootView, id);
      if (btn60per == null) {
        break missingId;
      }

      id = R.id.btnMax;
      AppCompatImageView btnMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMax == null) {
        break missingId;
      }

      id = R.id.btnMin;
      AppCompatImageView btnMin = ViewBindings.findChildViewById(rootView, id);
      if (btnMin == null) {
        break missingId;
      }

      id = R.id.ciculartankery;
      GaugeSeekBar ciculartankery = ViewBindings.findChildViewById(rootView, id);
      if (ciculartankery == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imgvolume;
      AppCompatImageView imgvolume = ViewBindings.findChildViewById(rootView, id);
      if (imgvolume == null) {
        break missingId;
      }

      id = R.id.knob;
      AppCompatImageView knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.leftrocket_anim;
      LottieAnimationView leftrocketAnim = ViewBindings.findChildViewById(rootView, id);
      if (leftrocketAnim == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // Looked up as a plain View, since the field stores a binding built from it rather than the
      // view itself.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it raises surfaces
      // ahead of the checks for later ids such as pr_layout.
      NativeSmallShimmerBinding binding_nativeAdLayout = NativeSmallShimmerBinding.bind(nativeAdLayout);

      id = R.id.pr_layout;
      ConstraintLayout prLayout = ViewBindings.findChildViewById(rootView, id);
      if (prLayout == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rightrocket_anim;
      LottieAnimationView rightrocketAnim = ViewBindings.findChildViewById(rootView, id);
      if (rightrocketAnim == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error if rootView is not a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btn100per, btn130per, btn150,
          btn175, btn30per, btn60per, btnMax, btnMin, ciculartankery, constraintLayout,
          constraintLayout2, constraintLayout4, constraintLayout5, imageView4, imgvolume, knob,
          leftrocketAnim, binding_nativeAdLayout, prLayout, rel, relativeLayout, rightrocketAnim,
          scrollView2, seekbar);
    }
    // Turns the numeric id of the failed lookup into its resource name, in package:type/entry
    // form, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound object ever escapes; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
