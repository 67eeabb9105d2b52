/*
 * Binds the dialog_notification_allow_layout layout: a ConstraintLayout root with three TextViews
 * and an ImageView found by id. inflate builds the tree and passes it to bind. bind resolves
 * content, image, tv_allow and tv_not_allow in that order and returns a binding only if all four
 * exist; otherwise it throws naming the first one missing.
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

public final class DialogNotificationAllowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvNotAllow;

  private DialogNotificationAllowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull ImageView image, @NonNull TextView tvAllow, @NonNull TextView tvNotAllow) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.tvAllow = tvAllow;
    this.tvNotAllow = tvNotAllow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationAllowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationAllowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params.
    // The explicit addView then attaches it and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_notification_allow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationAllowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If content and image are found but tv_allow is not, id still
    // equals R.id.tv_allow, the message names it, and tv_not_allow is never searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_not_allow;
      TextView tvNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAllow == null) {
        break missingId;
      }

      // All four views were found. The root cast throws ClassCastException for any type other than
      // ConstraintLayout.
      return new DialogNotificationAllowLayoutBinding((ConstraintLayout) rootView, content, image, tvAllow, tvNotAllow);
    }
    // The resource name comes from the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
