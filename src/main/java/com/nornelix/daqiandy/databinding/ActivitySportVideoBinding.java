/*
 * Binds the activity_sport_video layout, whose root is a ConstraintLayout, to typed fields. These
 * are an AppBarLayout and a Toolbar, an ImageView, two LinearLayouts, a MagicIndicator, three
 * TextViews and a ViewPager2. inflate produces the view tree and passes its root to bind. bind
 * looks up the ten children in order and builds the binding only if all are found. Callers use the
 * public final fields for the views and getRoot for the root, and the first missing id aborts
 * binding with a NullPointerException that names it.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.nornelix.daqiandy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances are created only inside bind, so holding one means all ten views existed under the
 * same root.
 */
public final class ActivitySportVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backCover;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEditBar;

  /**
   * The ViewPager2 vp below is a separate view; this binding stores both but does nothing to
   * connect them.
   */
  @NonNull
  public final MagicIndicator miDetailTitleTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDetailTags;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Argument order matches field order, and each value has already been null-checked in bind.
   */
  private ActivitySportVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backCover, @NonNull LinearLayout llBack, @NonNull LinearLayout llEditBar, @NonNull MagicIndicator miDetailTitleTabs, @NonNull Toolbar toolbar, @NonNull TextView tvDetailTags, @NonNull TextView tvDetailTitle, @NonNull TextView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backCover = backCover;
    this.llBack = llBack;
    this.llEditBar = llEditBar;
    this.miDetailTitleTabs = miDetailTitleTabs;
    this.toolbar = toolbar;
    this.tvDetailTags = tvDetailTags;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_sport_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. For example, without a toolbar id the sixth check breaks with id
    // = R.id.toolbar, and tv_detail_tags onward are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_cover;
      ImageView backCover = ViewBindings.findChildViewById(rootView, id);
      if (backCover == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_edit_bar;
      LinearLayout llEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }

      id = R.id.mi_detail_title_tabs;
      MagicIndicator miDetailTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (miDetailTitleTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_detail_tags;
      TextView tvDetailTags = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTags == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, otherwise ClassCastException.
      return new ActivitySportVideoBinding((ConstraintLayout) rootView, appBarLayout, backCover, llBack, llEditBar, miDetailTitleTabs, toolbar, tvDetailTags, tvDetailTitle, tvTitle, vp);
    }
    // Turns the failing id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
