/*
 * Binds layout_special_price_mine: inflate builds the view tree, and bind looks up eight views
 * under the root (the hour, minute, money and second benefit texts, the second benefit tip, the
 * month and tip texts and the sepcial_price_root view), then stores them with the root in final
 * fields. The lookups run in a fixed order and stop at the first missing view, so a binding only
 * exists with all eight present.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutSpecialPriceMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitHour;

  @NonNull
  public final TextView benefitMinute;

  @NonNull
  public final TextView benefitMoney;

  @NonNull
  public final TextView benefitSecond;

  @NonNull
  public final TextView benefitTip2;

  @NonNull
  public final TextView month;

  @NonNull
  public final View sepcialPriceRoot;

  @NonNull
  public final TextView tip;

  private LayoutSpecialPriceMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefitHour, @NonNull TextView benefitMinute, @NonNull TextView benefitMoney, @NonNull TextView benefitSecond, @NonNull TextView benefitTip2, @NonNull TextView month, @NonNull View sepcialPriceRoot, @NonNull TextView tip) {
    this.rootView = rootView;
    this.benefitHour = benefitHour;
    this.benefitMinute = benefitMinute;
    this.benefitMoney = benefitMoney;
    this.benefitSecond = benefitSecond;
    this.benefitTip2 = benefitTip2;
    this.month = month;
    this.sepcialPriceRoot = sepcialPriceRoot;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecialPriceMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecialPriceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_special_price_mine, parent, false);
    // The root was inflated without attaching, so it is added here only on request; a null parent
    // with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecialPriceMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break id names the first missing view;
    // e.g. with benefit_tip2 absent, the four benefit lookups before it succeed and the exception
    // names benefit_tip2.
    missingId: {
      id = R.id.benefit_hour;
      TextView benefitHour = ViewBindings.findChildViewById(rootView, id);
      if (benefitHour == null) {
        break missingId;
      }

      id = R.id.benefit_minute;
      TextView benefitMinute = ViewBindings.findChildViewById(rootView, id);
      if (benefitMinute == null) {
        break missingId;
      }

      id = R.id.benefit_money;
      TextView benefitMoney = ViewBindings.findChildViewById(rootView, id);
      if (benefitMoney == null) {
        break missingId;
      }

      id = R.id.benefit_second;
      TextView benefitSecond = ViewBindings.findChildViewById(rootView, id);
      if (benefitSecond == null) {
        break missingId;
      }

      id = R.id.benefit_tip2;
      TextView benefitTip2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitTip2 == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.sepcial_price_root;
      // This one is looked up as a plain View, so any view type under sepcial_price_root is
      // accepted, unlike the TextView lookups around it.
      View sepcialPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (sepcialPriceRoot == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException even
      // after all eight lookups succeed.
      return new LayoutSpecialPriceMineBinding((ConstraintLayout) rootView, benefitHour, benefitMinute, benefitMoney, benefitSecond, benefitTip2, month, sepcialPriceRoot, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
