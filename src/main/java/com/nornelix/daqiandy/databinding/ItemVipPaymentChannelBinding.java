/*
 * Collects the ConstraintLayout root of the item_vip_payment_channel layout and nine descendants
 * found by id: two nested ConstraintLayouts, a LinearLayout, four ImageViews, a TextView and a
 * plain View. inflate creates the tree and passes it to bind; bind resolves the descendants one by
 * one and either returns an instance whose every field is set or throws naming the first id it
 * could not find. Fields are final and the object keeps no other state.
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

public final class ItemVipPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigLogo;

  @NonNull
  public final ConstraintLayout channel1;

  @NonNull
  public final ConstraintLayout channel2;

  @NonNull
  public final LinearLayout indiaTypeRoot;

  /**
   * Same object as rootView: bind fills it by casting the root, so it matches getRoot().
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivChannel1Bg;

  @NonNull
  public final ImageView ivChannel2Bg;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so any view class carrying root_view_bg satisfies the lookup.
   */
  @NonNull
  public final View rootViewBg;

  private ItemVipPaymentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bigLogo, @NonNull ConstraintLayout channel1,
      @NonNull ConstraintLayout channel2, @NonNull LinearLayout indiaTypeRoot,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivChannel1Bg,
      @NonNull ImageView ivChannel2Bg, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull View rootViewBg) {
    this.rootView = rootView;
    this.bigLogo = bigLogo;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.indiaTypeRoot = indiaTypeRoot;
    this.itemRoot = itemRoot;
    this.ivChannel1Bg = ivChannel1Bg;
    this.ivChannel2Bg = ivChannel2Bg;
    this.logo = logo;
    this.name = name;
    this.rootViewBg = rootViewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller must add getRoot() to a container and
    // provide its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams creation here; attachment is deferred to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block with id left at the failing value;
    // e.g. if channel2 and logo are both absent, channel2 is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.big_logo;
      ImageView bigLogo = ViewBindings.findChildViewById(rootView, id);
      if (bigLogo == null) {
        break missingId;
      }

      id = R.id.channel1;
      // The lookup is generic, so its result is cast to the declared type on assignment; a view of
      // another class under this id fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel2;
      ConstraintLayout channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.india_type_root;
      LinearLayout indiaTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (indiaTypeRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after the first four lookups
      // succeed.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_channel1_bg;
      ImageView ivChannel1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel1Bg == null) {
        break missingId;
      }

      id = R.id.iv_channel2_bg;
      ImageView ivChannel2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel2Bg == null) {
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

      id = R.id.root_view_bg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      return new ItemVipPaymentChannelBinding((ConstraintLayout) rootView, bigLogo, channel1,
          channel2, indiaTypeRoot, itemRoot, ivChannel1Bg, ivChannel2Bg, logo, name, rootViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
