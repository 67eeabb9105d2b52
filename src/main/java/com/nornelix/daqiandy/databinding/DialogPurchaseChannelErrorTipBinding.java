/*
 * Binds dialog_purchase_channel_error_tip to two child views, close and contactUs, held as plain
 * View references so any widget type with those ids passes the lookup. inflate creates the tree
 * and hands its root to bind. bind returns a binding only when both ids resolve and otherwise
 * throws with the missing id's name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class DialogPurchaseChannelErrorTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View close;

  @NonNull
  public final View contactUs;

  private DialogPurchaseChannelErrorTipBinding(@NonNull ConstraintLayout rootView, @NonNull View close, @NonNull View contactUs) {
    this.rootView = rootView;
    this.close = close;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseChannelErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseChannelErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching, if asked, happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_purchase_channel_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseChannelErrorTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is checked before contact_us, so if both are absent the error names close.
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_us;
      View contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      return new DialogPurchaseChannelErrorTipBinding((ConstraintLayout) rootView, close, contactUs);
    }
    // getResourceName converts the int id kept from the failed step into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
