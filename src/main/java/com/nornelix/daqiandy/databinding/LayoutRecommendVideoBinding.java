/*
 * Binds layout_recommend_video: after inflating, bind looks up the FilledVideoView and the poster
 * ImageView under the root and keeps both, with the root, in final fields. Inflating with attach
 * false and then adding the root lets the parent provide layout params while the caller chooses
 * whether to attach.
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
import com.nornelix.daqiandy.widgets.player.FilledVideoView;

public final class LayoutRecommendVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilledVideoView fvvBrandsVideoView;

  @NonNull
  public final ImageView poster1;

  private LayoutRecommendVideoBinding(@NonNull ConstraintLayout rootView, @NonNull FilledVideoView fvvBrandsVideoView, @NonNull ImageView poster1) {
    this.rootView = rootView;
    this.fvvBrandsVideoView = fvvBrandsVideoView;
    this.poster1 = poster1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recommend_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break from this block leaves it on the missing view;
    // e.g. if poster1 is absent, id is R.id.poster1 when the exception is built.
    missingId: {
      id = R.id.fvvBrandsVideoView;
      // findChildViewById is generic, so the declared type acts as the cast; a view of another
      // type under this id fails with ClassCastException.
      FilledVideoView fvvBrandsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fvvBrandsVideoView == null) {
        break missingId;
      }

      id = R.id.poster1;
      ImageView poster1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1 == null) {
        break missingId;
      }

      return new LayoutRecommendVideoBinding((ConstraintLayout) rootView, fvvBrandsVideoView, poster1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
