/*
 * Binds an inflated payment-channel list item, rooted at a LinearLayout, to typed references for
 * its eleven child views. Callers either call inflate, which inflates the item layout and passes
 * its root to bind, or call bind directly on a view already inflated from that layout. bind looks
 * each child up by id in a fixed order and builds the holder only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. getRoot returns the view that
 * callers place in a list or container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ItemVipPaymentChannelNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigLogo;

  @NonNull
  public final FrameLayout channel1;

  @NonNull
  public final FrameLayout channel2;

  @NonNull
  public final LinearLayout indiaTypeRoot;

  @NonNull
  public final FrameLayout itemRootSingle;

  @NonNull
  public final ImageView ivChannel1Bg;

  @NonNull
  public final ImageView ivChannel1BigLogo;

  @NonNull
  public final ImageView ivChannel2Bg;

  @NonNull
  public final ImageView ivChannel2BigLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each final field is
   * non-null from the start.
   */
  private ItemVipPaymentChannelNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView bigLogo,
      @NonNull FrameLayout channel1, @NonNull FrameLayout channel2,
      @NonNull LinearLayout indiaTypeRoot, @NonNull FrameLayout itemRootSingle,
      @NonNull ImageView ivChannel1Bg, @NonNull ImageView ivChannel1BigLogo,
      @NonNull ImageView ivChannel2Bg, @NonNull ImageView ivChannel2BigLogo,
      @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.bigLogo = bigLogo;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.indiaTypeRoot = indiaTypeRoot;
    this.itemRootSingle = itemRootSingle;
    this.ivChannel1Bg = ivChannel1Bg;
    this.ivChannel1BigLogo = ivChannel1BigLogo;
    this.ivChannel2Bg = ivChannel2Bg;
    this.ivChannel2BigLogo = ivChannel2BigLogo;
    this.logo = logo;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item root gets no layout params from a container.
   */
  @NonNull
  public static ItemVipPaymentChannelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView.
   */
  @NonNull
  public static ItemVipPaymentChannelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the item's own root is returned rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand afterwards so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_vip_payment_channel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPaymentChannelNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw with id still set to
    // the lookup that failed; for example, if channel2 is absent, id is R.id.channel2 when control
    // leaves, and the later lookups never run.
    missingId: {
      id = R.id.big_logo;
      ImageView bigLogo = ViewBindings.findChildViewById(rootView, id);
      if (bigLogo == null) {
        break missingId;
      }

      id = R.id.channel1;
      FrameLayout channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel2;
      FrameLayout channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.india_type_root;
      LinearLayout indiaTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (indiaTypeRoot == null) {
        break missingId;
      }

      id = R.id.item_root_single;
      FrameLayout itemRootSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemRootSingle == null) {
        break missingId;
      }

      id = R.id.iv_channel1_bg;
      ImageView ivChannel1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel1Bg == null) {
        break missingId;
      }

      id = R.id.iv_channel1_big_logo;
      ImageView ivChannel1BigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel1BigLogo == null) {
        break missingId;
      }

      id = R.id.iv_channel2_bg;
      ImageView ivChannel2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel2Bg == null) {
        break missingId;
      }

      id = R.id.iv_channel2_big_logo;
      ImageView ivChannel2BigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel2BigLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // given view; a root that is not a LinearLayout raises ClassCastException here.
      return new ItemVipPaymentChannelNewBinding((LinearLayout) rootView, bigLogo, channel1,
          channel2, indiaTypeRoot, itemRootSingle, ivChannel1Bg, ivChannel1BigLogo, ivChannel2Bg,
          ivChannel2BigLogo, logo, name);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing id
    // rather than printing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
