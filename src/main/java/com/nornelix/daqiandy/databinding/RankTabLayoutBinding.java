/*
 * Gives typed access to the rank_tab_layout layout: a FrameLayout root holding back, bottom and
 * wing images, two radio texts, two RelativeLayouts and a MagicIndicator tab strip. Callers either
 * use an inflate overload or bind an existing view, and every path ends in bind. bind resolves all
 * twelve children before the private constructor runs, so a constructed binding never holds a null
 * view.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The fields are final and public; callers work on the views through them directly and reach the
 * root through getRoot.
 */
public final class RankTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivBottom2;

  @NonNull
  public final ImageView ivWing1;

  @NonNull
  public final ImageView ivWing2;

  @NonNull
  public final ImageView ivWing3;

  @NonNull
  public final ImageView ivWing4;

  @NonNull
  public final TextView radio1;

  @NonNull
  public final TextView radio2;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlRating;

  /**
   * Typed as MagicIndicator, so the layout must declare that widget under tab_film_type. The
   * lookup is generic, so any other widget class fails at the assignment with a cast error.
   */
  @NonNull
  public final MagicIndicator tabFilmType;

  private RankTabLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottom1, @NonNull ImageView ivBottom2, @NonNull ImageView ivWing1,
      @NonNull ImageView ivWing2, @NonNull ImageView ivWing3, @NonNull ImageView ivWing4,
      @NonNull TextView radio1, @NonNull TextView radio2, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlRating, @NonNull MagicIndicator tabFilmType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottom1 = ivBottom1;
    this.ivBottom2 = ivBottom2;
    this.ivWing1 = ivWing1;
    this.ivWing2 = ivWing2;
    this.ivWing3 = ivWing3;
    this.ivWing4 = ivWing4;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.rlDownload = rlDownload;
    this.rlRating = rlRating;
    this.tabFilmType = tabFilmType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so parent only supplies layout params. A true
   * attachToParent then calls addView, which requires a non-null parent.
   */
  @NonNull
  public static RankTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, then breaks on null. With twelve ids in sequence, a layout
    // missing rl_rating finds the first ten views, breaks with id at R.id.rl_rating, and never
    // looks for tab_film_type.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom1;
      ImageView ivBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_bottom2;
      ImageView ivBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom2 == null) {
        break missingId;
      }

      id = R.id.iv_wing1;
      ImageView ivWing1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWing1 == null) {
        break missingId;
      }

      id = R.id.iv_wing2;
      ImageView ivWing2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWing2 == null) {
        break missingId;
      }

      id = R.id.iv_wing3;
      ImageView ivWing3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWing3 == null) {
        break missingId;
      }

      id = R.id.iv_wing4;
      ImageView ivWing4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWing4 == null) {
        break missingId;
      }

      id = R.id.radio1;
      TextView radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      TextView radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_rating;
      RelativeLayout rlRating = ViewBindings.findChildViewById(rootView, id);
      if (rlRating == null) {
        break missingId;
      }

      id = R.id.tab_film_type;
      MagicIndicator tabFilmType = ViewBindings.findChildViewById(rootView, id);
      if (tabFilmType == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve children are found, and throws if the root is
      // not a FrameLayout.
      return new RankTabLayoutBinding((FrameLayout) rootView, ivBack, ivBottom1, ivBottom2, ivWing1,
          ivWing2, ivWing3, ivWing4, radio1, radio2, rlDownload, rlRating, tabFilmType);
    }
    // Reached only after a break; converts the failed id to its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
