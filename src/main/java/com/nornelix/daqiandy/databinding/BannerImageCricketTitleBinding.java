/*
 * Binds the cricket banner title layout. Its ConstraintLayout root holds a banner image, two
 * CricketCircularImageViews with left and right name TextViews, a Lottie live indicator, date
 * TextViews, scrolling MarqueeTextView titles, three LinearLayouts and two Guidelines. inflate
 * builds the layout and hands its root to bind. bind looks up the children in field order and
 * builds an instance only when all of them exist. The first id not found stops the lookups and is
 * named in a NullPointerException, so a returned instance has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.CricketCircularImageView;
import com.nornelix.daqiandy.widgets.MarqueeTextView;

public final class BannerImageCricketTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  /**
   * The Guidelines are looked up like any other view, so removing guideline3 or guideline4 from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CricketCircularImageView imgLeft;

  @NonNull
  public final CricketCircularImageView imgRight;

  /**
   * Held as a LottieAnimationView, so the element with the lav_live id must be that class or a
   * subclass. A different class at that id fails in bind with a ClassCastException on assignment,
   * not with the missing-view error.
   */
  @NonNull
  public final LottieAnimationView lavLive;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llType;

  /**
   * Set in bind by casting rootView rather than by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  /**
   * tvTitle, tvTypeName and tvTypeName1 are typed as MarqueeTextView, so the layout must use that
   * class at those three ids.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final MarqueeTextView tvTypeName;

  @NonNull
  public final MarqueeTextView tvTypeName1;

  private BannerImageCricketTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerTitle, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView image, @NonNull CricketCircularImageView imgLeft,
      @NonNull CricketCircularImageView imgRight, @NonNull LottieAnimationView lavLive,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llType, @NonNull ConstraintLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvDate1, @NonNull TextView tvLeftName, @NonNull TextView tvRightName,
      @NonNull MarqueeTextView tvTitle, @NonNull MarqueeTextView tvTypeName,
      @NonNull MarqueeTextView tvTypeName1) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.image = image;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.lavLive = lavLive;
    this.linearLayout = linearLayout;
    this.llLive = llLive;
    this.llType = llType;
    this.root = root;
    this.tvDate = tvDate;
    this.tvDate1 = tvDate1;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
    this.tvTypeName1 = tvTypeName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageCricketTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageCricketTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the banner root itself is returned, with layout params resolved
    // from parent. Attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.banner_image_cricket_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageCricketTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to the value
    // assigned just before it, and the later lookups are skipped.
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_left;
      CricketCircularImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      CricketCircularImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.lav_live;
      LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // Taken by a cast rather than found, because findChildViewById searches only the children of
      // rootView and would never return the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, once the first ten lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      MarqueeTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_type_name1;
      MarqueeTextView tvTypeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName1 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. rootView is passed twice: once
      // cast for getRoot and once as root.
      return new BannerImageCricketTitleBinding((ConstraintLayout) rootView, bannerTitle,
          guideline3, guideline4, image, imgLeft, imgRight, lavLive, linearLayout, llLive, llType,
          root, tvDate, tvDate1, tvLeftName, tvRightName, tvTitle, tvTypeName, tvTypeName1);
    }
    // Reached only after a break, so id always holds the id that was not found. getResourceName
    // gives its full name, such as package:id/tv_type_name1 when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
