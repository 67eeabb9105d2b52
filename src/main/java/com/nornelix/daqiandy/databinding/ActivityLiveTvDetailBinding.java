/*
 * Builds a typed holder for the activity_live_tv_detail layout: fifteen required views under a
 * ConstraintLayout root, including a NativeAdsView, a NormalPlayer, two RecyclerViews and a
 * NestedScrollView. inflate creates the view tree and hands it to bind. bind looks up each id in
 * the order the constructor takes them and either returns a fully populated instance or throws.
 * The fields are final and set once in the private constructor, so an instance never changes which
 * views it refers to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;
import com.nornelix.daqiandy.widgets.player.NormalPlayer;

public final class ActivityLiveTvDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdsView adsView;

  @NonNull
  public final ConstraintLayout ctAds;

  @NonNull
  public final ConstraintLayout ctNews;

  @NonNull
  public final ConstraintLayout ctPopular;

  @NonNull
  public final NormalPlayer dpPlayer;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivNewsMore;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final NestedScrollView nestSV;

  @NonNull
  public final RecyclerView rlvNews;

  @NonNull
  public final RecyclerView rlvPopular;

  @NonNull
  public final TextView tvChannelCategoryName;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNewsLabelTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ActivityLiveTvDetailBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdsView adsView, @NonNull ConstraintLayout ctAds, @NonNull ConstraintLayout ctNews, @NonNull ConstraintLayout ctPopular, @NonNull NormalPlayer dpPlayer, @NonNull ImageView imgShare, @NonNull ImageView ivNewsMore, @NonNull LinearLayout llBack, @NonNull NestedScrollView nestSV, @NonNull RecyclerView rlvNews, @NonNull RecyclerView rlvPopular, @NonNull TextView tvChannelCategoryName, @NonNull TextView tvChannelName, @NonNull TextView tvMore, @NonNull TextView tvNewsLabelTitle) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.ctAds = ctAds;
    this.ctNews = ctNews;
    this.ctPopular = ctPopular;
    this.dpPlayer = dpPlayer;
    this.imgShare = imgShare;
    this.ivNewsMore = ivNewsMore;
    this.llBack = llBack;
    this.nestSV = nestSV;
    this.rlvNews = rlvNews;
    this.rlvPopular = rlvPopular;
    this.tvChannelCategoryName = tvChannelCategoryName;
    this.tvChannelName = tvChannelName;
    this.tvMore = tvMore;
    this.tvNewsLabelTitle = tvNewsLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create layout params for the root
    // without returning the parent, which keeps bind pointed at this layout's root.
    View root = inflater.inflate(R.layout.activity_live_tv_detail, parent, false);
    // A true attachToParent requires a non-null parent; with null, this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss, so only that id appears in the
    // exception even if several are absent.
    missingId: {
      id = R.id.ads_view;
      // findChildViewById is generic, so its result is cast to the declared type at assignment. A
      // view with this id but another class throws ClassCastException here rather than taking the
      // missing-id path.
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.ct_ads;
      ConstraintLayout ctAds = ViewBindings.findChildViewById(rootView, id);
      if (ctAds == null) {
        break missingId;
      }

      id = R.id.ct_news;
      ConstraintLayout ctNews = ViewBindings.findChildViewById(rootView, id);
      if (ctNews == null) {
        break missingId;
      }

      id = R.id.ct_popular;
      ConstraintLayout ctPopular = ViewBindings.findChildViewById(rootView, id);
      if (ctPopular == null) {
        break missingId;
      }

      id = R.id.dp_player;
      // The same rule holds for the player: the view must be a NormalPlayer or a subclass of it.
      NormalPlayer dpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dpPlayer == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_news_more;
      ImageView ivNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsMore == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nest_sv;
      NestedScrollView nestSV = ViewBindings.findChildViewById(rootView, id);
      if (nestSV == null) {
        break missingId;
      }

      id = R.id.rlv_news;
      RecyclerView rlvNews = ViewBindings.findChildViewById(rootView, id);
      if (rlvNews == null) {
        break missingId;
      }

      id = R.id.rlv_popular;
      RecyclerView rlvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rlvPopular == null) {
        break missingId;
      }

      id = R.id.tv_channel_category_name;
      TextView tvChannelCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_news_label_title;
      TextView tvNewsLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsLabelTitle == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Swapping the
      // two RecyclerViews or any of the TextViews would still compile but bind the wrong views.
      return new ActivityLiveTvDetailBinding((ConstraintLayout) rootView, adsView, ctAds, ctNews, ctPopular, dpPlayer, imgShare, ivNewsMore, llBack, nestSV, rlvNews, rlvPopular, tvChannelCategoryName, tvChannelName, tvMore, tvNewsLabelTitle);
    }
    // Reached only through a break, with id holding the absent view's id. The Resources come from
    // rootView, so the name resolves against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
