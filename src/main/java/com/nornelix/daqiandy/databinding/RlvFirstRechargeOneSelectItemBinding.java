/*
 * Binds the rlv_first_recharge_one_select_item layout. Its shape matches the one-item binding: a
 * ConstraintLayout root with one required ImageView. inflate creates the view from its own layout
 * resource and hands it to bind, which returns the binding or throws naming img. The root field
 * and getRoot refer to one object.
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

public final class RlvFirstRechargeOneSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout root;

  private RlvFirstRechargeOneSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ConstraintLayout root) {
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
  public static RlvFirstRechargeOneSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFirstRechargeOneSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the view is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.rlv_first_recharge_one_select_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFirstRechargeOneSelectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; throws ClassCastException if the layout root
      // is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new RlvFirstRechargeOneSelectItemBinding((ConstraintLayout) rootView, img, root);
    }
    // img is the only id checked, so it is always the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
