/*
 * Exposes the root RelativeLayout of the item_speed layout and its two child views, an ImageView
 * and a TextView. inflate creates the tree and delegates to bind, which finds each child by id and
 * throws on the first one missing.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ItemSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Refers to the root view itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlSpeedItemBg;

  @NonNull
  public final TextView tvSpeedText;

  private ItemSpeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSelected,
      @NonNull RelativeLayout rlSpeedItemBg, @NonNull TextView tvSpeedText) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.rlSpeedItemBg = rlSpeedItemBg;
    this.tvSpeedText = tvSpeedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block on failure; id then still holds the id that failed, so the
    // message names img_selected if both children are absent.
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // Cast, not lookup: the root must be a RelativeLayout or this throws ClassCastException.
      RelativeLayout rlSpeedItemBg = (RelativeLayout) rootView;

      id = R.id.tvSpeedText;
      TextView tvSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedText == null) {
        break missingId;
      }

      return new ItemSpeedBinding((RelativeLayout) rootView, imgSelected, rlSpeedItemBg,
          tvSpeedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
