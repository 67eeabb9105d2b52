/*
 * Holds typed references to the views of the mine_vip_layout resource, so callers can reach them
 * without repeated id lookups. A binding is made in one of two ways: inflate builds the view tree
 * and hands it to bind, or bind is called directly on a tree inflated elsewhere. bind looks up
 * twenty-eight child views by id and stops at the first one it cannot find. If all are found, it
 * passes them with the root to the private constructor. Every reference is final and set once, so
 * a binding stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.ui.vip.VipBubbleLayout;

public final class MineVipLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree itself. bind casts it rather than looking it up by id, and getRoot
   * returns it, so this is the view a caller adds to a hierarchy or sets as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView downTip;

  @NonNull
  public final ImageView ivReport;

  /**
   * Typed as the app's own VipBubbleLayout, so the view at layout_vip_bubble must be that class. A
   * view of another class there fails with a ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final VipBubbleLayout layoutVipBubble;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView movieTip;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView premiumExpiredTime;

  /**
   * One of two ConstraintLayout containers, the other being unPremiumLayout. Both are looked up
   * unconditionally, so the layout must contain both or bind throws.
   */
  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final TextView removeAds;

  @NonNull
  public final TextView renewNow;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView unPremiumDownTip;

  @NonNull
  public final ConstraintLayout unPremiumLayout;

  @NonNull
  public final TextView unPremiumLayoutSubscribeButton;

  @NonNull
  public final TextView unPremiumLayoutSubscribeVipTip;

  @NonNull
  public final TextView unPremiumLayoutSubscribeVipTip1;

  @NonNull
  public final TextView unPremiumMovieTip;

  @NonNull
  public final TextView unPremiumRemoveAds;

  @NonNull
  public final ImageView unPremiumVipAd;

  @NonNull
  public final ImageView unPremiumVipDown;

  @NonNull
  public final ImageView unPremiumVipMovie;

  @NonNull
  public final ImageView vipAd;

  @NonNull
  public final ImageView vipDown;

  @NonNull
  public final ImageView vipMovie;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the new call in bind exactly: many arguments share a type, so a
   * swap would still compile and silently bind a field to the wrong view.
   */
  private MineVipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deadline,
      @NonNull TextView downTip, @NonNull ImageView ivReport, @NonNull VipBubbleLayout layoutVipBubble,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull TextView movieTip, @NonNull LinearLayout permissionLayout,
      @NonNull TextView premiumExpiredTime, @NonNull ConstraintLayout premiumLayout,
      @NonNull TextView removeAds, @NonNull TextView renewNow, @NonNull TextView tvReport,
      @NonNull TextView unPremiumDownTip, @NonNull ConstraintLayout unPremiumLayout,
      @NonNull TextView unPremiumLayoutSubscribeButton,
      @NonNull TextView unPremiumLayoutSubscribeVipTip,
      @NonNull TextView unPremiumLayoutSubscribeVipTip1, @NonNull TextView unPremiumMovieTip,
      @NonNull TextView unPremiumRemoveAds, @NonNull ImageView unPremiumVipAd,
      @NonNull ImageView unPremiumVipDown, @NonNull ImageView unPremiumVipMovie,
      @NonNull ImageView vipAd, @NonNull ImageView vipDown, @NonNull ImageView vipMovie) {
    this.rootView = rootView;
    this.deadline = deadline;
    this.downTip = downTip;
    this.ivReport = ivReport;
    this.layoutVipBubble = layoutVipBubble;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.movieTip = movieTip;
    this.permissionLayout = permissionLayout;
    this.premiumExpiredTime = premiumExpiredTime;
    this.premiumLayout = premiumLayout;
    this.removeAds = removeAds;
    this.renewNow = renewNow;
    this.tvReport = tvReport;
    this.unPremiumDownTip = unPremiumDownTip;
    this.unPremiumLayout = unPremiumLayout;
    this.unPremiumLayoutSubscribeButton = unPremiumLayoutSubscribeButton;
    this.unPremiumLayoutSubscribeVipTip = unPremiumLayoutSubscribeVipTip;
    this.unPremiumLayoutSubscribeVipTip1 = unPremiumLayoutSubscribeVipTip1;
    this.unPremiumMovieTip = unPremiumMovieTip;
    this.unPremiumRemoveAds = unPremiumRemoveAds;
    this.unPremiumVipAd = unPremiumVipAd;
    this.unPremiumVipDown = unPremiumVipDown;
    this.unPremiumVipMovie = unPremiumVipMovie;
    this.vipAd = vipAd;
    this.vipDown = vipDown;
    this.vipMovie = vipMovie;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root with its concrete
   * type and need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the caller must
   * attach it, for example via setContentView(binding.getRoot()).
   */
  @NonNull
  public static MineVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false and addView is called separately. This lets the root pick up
   * LayoutParams generated by parent while the inflater still returns the root itself instead of
   * parent. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static MineVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. So with attachToParent true, a missing view throws
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree shaped like mine_vip_layout, not only one from inflate. Each lookup writes
   * its resource id to id before searching, so when the labeled block is left early, id still
   * names the failed view. If all twenty-eight views are found, the method returns from inside the
   * block and the code after it never runs.
   */
  @NonNull
  public static MineVipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deadline;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The result is cast to the variable's declared type.
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.down_tip;
      TextView downTip = ViewBindings.findChildViewById(rootView, id);
      if (downTip == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layout_vip_bubble;
      VipBubbleLayout layoutVipBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipBubble == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.movie_tip;
      TextView movieTip = ViewBindings.findChildViewById(rootView, id);
      if (movieTip == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.premium_expired_time;
      TextView premiumExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (premiumExpiredTime == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      TextView removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.renew_now;
      TextView renewNow = ViewBindings.findChildViewById(rootView, id);
      if (renewNow == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.un_premium_down_tip;
      TextView unPremiumDownTip = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumDownTip == null) {
        break missingId;
      }

      id = R.id.un_premium_layout;
      ConstraintLayout unPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumLayout == null) {
        break missingId;
      }

      id = R.id.un_premium_layout_subscribe_button;
      TextView unPremiumLayoutSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumLayoutSubscribeButton == null) {
        break missingId;
      }

      id = R.id.un_premium_layout_subscribe_vip_tip;
      TextView unPremiumLayoutSubscribeVipTip = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumLayoutSubscribeVipTip == null) {
        break missingId;
      }

      id = R.id.un_premium_layout_subscribe_vip_tip1;
      TextView unPremiumLayoutSubscribeVipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumLayoutSubscribeVipTip1 == null) {
        break missingId;
      }

      id = R.id.un_premium_movie_tip;
      TextView unPremiumMovieTip = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumMovieTip == null) {
        break missingId;
      }

      id = R.id.un_premium_remove_ads;
      TextView unPremiumRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumRemoveAds == null) {
        break missingId;
      }

      id = R.id.un_premium_vip_ad;
      ImageView unPremiumVipAd = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumVipAd == null) {
        break missingId;
      }

      id = R.id.un_premium_vip_down;
      ImageView unPremiumVipDown = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumVipDown == null) {
        break missingId;
      }

      id = R.id.un_premium_vip_movie;
      ImageView unPremiumVipMovie = ViewBindings.findChildViewById(rootView, id);
      if (unPremiumVipMovie == null) {
        break missingId;
      }

      id = R.id.vip_ad;
      ImageView vipAd = ViewBindings.findChildViewById(rootView, id);
      if (vipAd == null) {
        break missingId;
      }

      id = R.id.vip_down;
      ImageView vipDown = ViewBindings.findChildViewById(rootView, id);
      if (vipDown == null) {
        break missingId;
      }

      id = R.id.vip_movie;
      ImageView vipMovie = ViewBindings.findChildViewById(rootView, id);
      if (vipMovie == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A tree whose top view is another class
      // passes every lookup and then fails here with a ClassCastException.
      return new MineVipLayoutBinding((LinearLayout) rootView, deadline, downTip, ivReport,
          layoutVipBubble, linearLayout1, linearLayout2, linearLayout3, linearLayout4, movieTip,
          permissionLayout, premiumExpiredTime, premiumLayout, removeAds, renewNow, tvReport,
          unPremiumDownTip, unPremiumLayout, unPremiumLayoutSubscribeButton,
          unPremiumLayoutSubscribeVipTip, unPremiumLayoutSubscribeVipTip1, unPremiumMovieTip,
          unPremiumRemoveAds, unPremiumVipAd, unPremiumVipDown, unPremiumVipMovie, vipAd, vipDown,
          vipMovie);
    }
    // getResourceName turns the numeric id back into the package:type/entry form, so the message
    // ends in id/deadline when deadline is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
