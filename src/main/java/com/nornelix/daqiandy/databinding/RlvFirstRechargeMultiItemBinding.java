/*
 * Binds the rlv_first_recharge_multi_item layout: a FrameLayout root with two ImageViews. bind
 * looks up img, takes the root itself as itemView, then looks up iv_selected_view. The first
 * lookup that fails ends in a NullPointerException naming its id. Both inflate overloads end in
 * bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFirstRechargeMultiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Refers to the same FrameLayout as rootView; no separate child view is involved.
   */
  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final ImageView ivSelectedView;

  private RlvFirstRechargeMultiItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull FrameLayout itemView, @NonNull ImageView ivSelectedView) {
    this.rootView = rootView;
    this.img = img;
    this.itemView = itemView;
    this.ivSelectedView = ivSelectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFirstRechargeMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFirstRechargeMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; adding the view is done below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rlv_first_recharge_multi_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFirstRechargeMultiItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it cannot trigger the missing-id path. A root
      // that is not a FrameLayout throws ClassCastException instead.
      FrameLayout itemView = (FrameLayout) rootView;

      id = R.id.iv_selected_view;
      ImageView ivSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedView == null) {
        break missingId;
      }

      return new RlvFirstRechargeMultiItemBinding((FrameLayout) rootView, img, itemView,
          ivSelectedView);
    }
    // If img is missing, iv_selected_view is never searched and the message names img only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
