/*
 * Binds a purchase-option item, rooted at a ConstraintLayout, to typed references for seven child
 * views. inflate inflates the layout and hands its root to bind. bind finds each child by id in
 * order and throws, naming the first id it could not find. The root is held twice: once in the
 * private field that getRoot returns and once in the public rootView field, and bind sets both
 * from the same view.
 */
package com.nornelix.daqiandy.databinding;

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

import com.nornelix.daqiandy.R;

public final class ItemVipPurchaseBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which bind sets to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView activityRuleTip;

  @NonNull
  public final ImageView ivSelectedView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView lineMoney;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView_, exposed as a field so callers can reach the root layout without
   * calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView times;

  @NonNull
  public final TextView tvPriceAvg;

  /**
   * Only bind calls this, passing the cast root for both rootView_ and rootView.
   */
  private ItemVipPurchaseBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView activityRuleTip, @NonNull ImageView ivSelectedView, @NonNull ImageView ivTag,
      @NonNull TextView lineMoney, @NonNull TextView price, @NonNull ConstraintLayout rootView,
      @NonNull TextView times, @NonNull TextView tvPriceAvg) {
    this.rootView_ = rootView_;
    this.activityRuleTip = activityRuleTip;
    this.ivSelectedView = ivSelectedView;
    this.ivTag = ivTag;
    this.lineMoney = lineMoney;
    this.price = price;
    this.rootView = rootView;
    this.times = times;
    this.tvPriceAvg = tvPriceAvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break here jumps to the throw with id naming the failed lookup; if iv_tag is missing, id
    // is R.id.iv_tag, and line_money onward are never looked up.
    missingId: {
      id = R.id.activity_rule_tip;
      TextView activityRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (activityRuleTip == null) {
        break missingId;
      }

      id = R.id.iv_selected_view;
      ImageView ivSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedView == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line_money;
      TextView lineMoney = ViewBindings.findChildViewById(rootView, id);
      if (lineMoney == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup because findChildViewById searches only the root's
      // descendants; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.tv_price_avg;
      TextView tvPriceAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAvg == null) {
        break missingId;
      }

      return new ItemVipPurchaseBinding((ConstraintLayout) rootView, activityRuleTip, ivSelectedView,
          ivTag, lineMoney, price, rootView1, times, tvPriceAvg);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
