/*
 * Exposes ten required views of the fragment_live_tv_new layout, under a LinearLayout root, as
 * final fields: two TabLayouts, two FrameLayouts, an ImageView, two TextViews, a NativeAdsView, a
 * SmartRefreshLayout and a RecyclerView. Either inflate overload inflates the layout and passes
 * its root to bind. bind checks the ids in the order the fields are declared and constructs the
 * binding only when every one resolves. The first absent id ends the search and is named in a
 * NullPointerException, so a caller never receives a partly filled binding.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_live_tv_new.
 */
public final class FragmentLiveTvNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout has two TabLayouts: this one is bound from tab_live_pages and tabCategory from
   * tab_category, so the two must not be swapped when editing.
   */
  @NonNull
  public final TabLayout tabLivePages;

  @NonNull
  public final FrameLayout flLivePage;

  @NonNull
  public final FrameLayout flLiveBanner;

  @NonNull
  public final ImageView ivLiveBanner;

  @NonNull
  public final TextView tvLiveBannerTitle;

  /**
   * Typed as the app's NativeAdsView; a different class under ads_view makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final NativeAdsView adsView;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final TextView tvCategoryAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvChannel;

  private FragmentLiveTvNewBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLivePages, @NonNull FrameLayout flLivePage, @NonNull FrameLayout flLiveBanner, @NonNull ImageView ivLiveBanner, @NonNull TextView tvLiveBannerTitle, @NonNull NativeAdsView adsView, @NonNull TabLayout tabCategory, @NonNull TextView tvCategoryAll, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvChannel) {
    this.rootView = rootView;
    this.tabLivePages = tabLivePages;
    this.flLivePage = flLivePage;
    this.flLiveBanner = flLiveBanner;
    this.ivLiveBanner = ivLiveBanner;
    this.tvLiveBannerTitle = tvLiveBannerTitle;
    this.adsView = adsView;
    this.tabCategory = tabCategory;
    this.tvCategoryAll = tvCategoryAll;
    this.refreshLayout = refreshLayout;
    this.rlvChannel = rlvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTvNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTvNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's LinearLayout root, which bind
    // casts. The requested attach is done with addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_tv_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTvNewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // names that view.
    missingId: {
      id = R.id.tab_live_pages;
      TabLayout tabLivePages = ViewBindings.findChildViewById(rootView, id);
      if (tabLivePages == null) {
        break missingId;
      }

      id = R.id.fl_live_page;
      FrameLayout flLivePage = ViewBindings.findChildViewById(rootView, id);
      if (flLivePage == null) {
        break missingId;
      }

      id = R.id.fl_live_banner;
      FrameLayout flLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (flLiveBanner == null) {
        break missingId;
      }

      id = R.id.iv_live_banner;
      ImageView ivLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBanner == null) {
        break missingId;
      }

      id = R.id.tv_live_banner_title;
      TextView tvLiveBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBannerTitle == null) {
        break missingId;
      }

      id = R.id.ads_view;
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_all;
      TextView tvCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAll == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_channel;
      RecyclerView rlvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlvChannel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so a swapped pair would still compile.
      return new FragmentLiveTvNewBinding((LinearLayout) rootView, tabLivePages, flLivePage, flLiveBanner, ivLiveBanner, tvLiveBannerTitle, adsView, tabCategory, tvCategoryAll, refreshLayout, rlvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tab_category is missing, the six earlier views were found, the three later
    // ids are never searched, and the message names R.id.tab_category.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
