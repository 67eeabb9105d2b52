/*
 * Binds a second layout resource to the same four views as LayoutAdCloseBinding: two images, a
 * nested ConstraintLayout and a text view, all under a ConstraintLayout root. Field names, lookup
 * order and error handling match that class field for field. Both layouts must therefore keep the
 * same ids and view types, or bind on the one that differs throws. inflate inflates this class's
 * own resource and passes the root to bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutAdCloseLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAdClose;

  @NonNull
  public final ConstraintLayout ctTime;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after all four views have been found.
   */
  private LayoutAdCloseLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAdClose, @NonNull ConstraintLayout ctTime, @NonNull ImageView img,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addAdClose = addAdClose;
    this.ctTime = ctTime;
    this.img = img;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdCloseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdCloseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what bind receives; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_ad_close_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdCloseLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id holding the failed lookup; if ct_time is missing, id is R.id.ct_time,
    // and img and tv_time are not searched.
    missingId: {
      id = R.id.add_ad_close;
      ImageView addAdClose = ViewBindings.findChildViewById(rootView, id);
      if (addAdClose == null) {
        break missingId;
      }

      id = R.id.ct_time;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on assignment
      // instead of being reported as missing.
      ConstraintLayout ctTime = ViewBindings.findChildViewById(rootView, id);
      if (ctTime == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips the view it is
      // given.
      return new LayoutAdCloseLandBinding((ConstraintLayout) rootView, addAdClose, ctTime, img,
          tvTime);
    }
    // The message carries the resource name of the first missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
