/*
 * Binds the layout_payment_is_success layout: inflate builds the view tree, and bind looks up the
 * no, close and yes views under its root, in that order, keeping them in final fields with the
 * root. A binding only exists when all three views are found; otherwise bind throws a
 * NullPointerException.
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

public final class LayoutPaymentIsSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View noButton;

  @NonNull
  public final View viewClose;

  @NonNull
  public final View yesButton;

  private LayoutPaymentIsSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View noButton, @NonNull View viewClose, @NonNull View yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.viewClose = viewClose;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentIsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentIsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_is_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentIsSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labelled block leaves id on
    // the first view that was missing; e.g. with view_close absent, no_button is found, id becomes
    // R.id.view_close and the block exits there.
    missingId: {
      id = R.id.no_button;
      View noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.yes_button;
      View yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new LayoutPaymentIsSuccessBinding((ConstraintLayout) rootView, noButton, viewClose, yesButton);
    }
    // getResourceName turns the id into its full resource name, so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
