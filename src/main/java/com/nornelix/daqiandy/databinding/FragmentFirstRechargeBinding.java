/*
 * Holds typed references into the fragment_first_recharge layout, whose root is a
 * ConstraintLayout. bind, reached directly or through either inflate overload, resolves
 * countdown_view, img_bg, img_close, img_now, ll_time and rlv_offers in that order. It builds the
 * binding once all six exist. If any is absent, it stops at that one and throws a
 * NullPointerException carrying the id's resource name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.CountDownView;

public final class FragmentFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own CountDownView, so the layout must declare that class for this id or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CountDownView countdownView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNow;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rlvOffers;

  private FragmentFirstRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull CountDownView countdownView, @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgNow, @NonNull LinearLayout llTime, @NonNull RecyclerView rlvOffers) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgNow = imgNow;
    this.llTime = llTime;
    this.rlvOffers = rlvOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is requested, the view is added to the
    // parent afterwards, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: a break skips the constructor and leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.countdown_view;
      CountDownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_now;
      ImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rlv_offers;
      RecyclerView rlvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rlvOffers == null) {
        break missingId;
      }

      return new FragmentFirstRechargeBinding((ConstraintLayout) rootView, countdownView, imgBg, imgClose, imgNow, llTime, rlvOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without img_now makes bind stop after img_close and throw with the
    // name of R.id.img_now, without looking for ll_time or rlv_offers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
