/*
 * Binds the rlv_first_recharge_one_item layout: a ConstraintLayout root containing one required
 * ImageView. Both inflate overloads end in bind, which checks for img and otherwise throws naming
 * that id. The root field holds the same object as rootView.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFirstRechargeOneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout root;

  private RlvFirstRechargeOneItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.img = img;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFirstRechargeOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFirstRechargeOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.rlv_first_recharge_one_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFirstRechargeOneItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Filled by casting the root, not by lookup; a root of another type throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new RlvFirstRechargeOneItemBinding((ConstraintLayout) rootView, img, root);
    }
    // Only reached when img is absent, so the message always names img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
