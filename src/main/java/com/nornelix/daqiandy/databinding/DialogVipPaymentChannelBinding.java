/*
 * Binds dialog_vip_payment_channel to four TextViews, two RecyclerViews and the ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind resolves the six children in a
 * fixed order, stops at the first missing one and throws a NullPointerException naming it. Fields
 * are final and set once in the private constructor, so a returned binding always holds all six
 * views.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class DialogVipPaymentChannelBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPremiumCode;

  @NonNull
  public final RecyclerView officialChannelRecyclerView;

  @NonNull
  public final TextView officialChannelText;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final TextView paymentTip;

  @NonNull
  public final TextView tvPrice;

  private DialogVipPaymentChannelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPremiumCode, @NonNull RecyclerView officialChannelRecyclerView, @NonNull TextView officialChannelText, @NonNull RecyclerView paymentRecyclerView, @NonNull TextView paymentTip, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnPremiumCode = btnPremiumCode;
    this.officialChannelRecyclerView = officialChannelRecyclerView;
    this.officialChannelText = officialChannelText;
    this.paymentRecyclerView = paymentRecyclerView;
    this.paymentTip = paymentTip;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root keeps no layout params derived from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the flag is honoured by the explicit addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup; a null result breaks out of this block with id still
    // pointing at the absent view.
    missingId: {
      id = R.id.btn_premium_code;
      TextView btnPremiumCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumCode == null) {
        break missingId;
      }

      id = R.id.official_channel_recycler_view;
      // The result is assigned straight to RecyclerView, so a view with this id of another type
      // would fail with ClassCastException instead of the missing-view error.
      RecyclerView officialChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (officialChannelRecyclerView == null) {
        break missingId;
      }

      id = R.id.official_channel_text;
      TextView officialChannelText = ViewBindings.findChildViewById(rootView, id);
      if (officialChannelText == null) {
        break missingId;
      }

      id = R.id.payment_recycler_view;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_tip;
      TextView paymentTip = ViewBindings.findChildViewById(rootView, id);
      if (paymentTip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogVipPaymentChannelBinding((ConstraintLayout) rootView, btnPremiumCode, officialChannelRecyclerView, officialChannelText, paymentRecyclerView, paymentTip, tvPrice);
    }
    // For example, if payment_tip is missing but the three views before it were found, id equals
    // R.id.payment_tip and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
