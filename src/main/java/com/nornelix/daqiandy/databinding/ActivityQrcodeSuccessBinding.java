/*
 * Binds the activity_qrcode_success layout to typed fields: a ConstraintLayout root holding a
 * close FrameLayout and two TextViews. inflate produces the view tree and passes its root to bind.
 * bind must find all three children before the private constructor runs; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Instances exist only after a full, successful bind, so callers can use every field without null
 * checks.
 */
public final class ActivityQrcodeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final TextView tvPreTitle;

  @NonNull
  public final TextView tvSubscribe;

  private ActivityQrcodeSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flClose, @NonNull TextView tvPreTitle, @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.tvPreTitle = tvPreTitle;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_success, parent, false);
    // When true, parent must not be null. The view is attached after inflation so that the binding
    // still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If tv_pre_title is absent, the second check breaks with id equal to R.id.tv_pre_title, and
    // tv_subscribe is not searched.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.tv_pre_title;
      TextView tvPreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityQrcodeSuccessBinding((ConstraintLayout) rootView, flClose, tvPreTitle, tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
