/*
 * Binds pop_window_invite_score, a LinearLayout root with nine required child views, among them a
 * custom FlatProgressBar. inflate inflates the layout and forwards its root to bind. bind resolves
 * the ids in order and either builds the binding or throws a NullPointerException naming the first
 * missing view. getRoot returns the root for display.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.FlatProgressBar;

public final class PopWindowInviteScoreBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectContent;

  @NonNull
  public final FlatProgressBar fpbProgress;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llResultContent;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PopWindowInviteScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectContent, @NonNull FlatProgressBar fpbProgress,
      @NonNull ImageView ivCover, @NonNull ImageView ivDislike, @NonNull ImageView ivLike,
      @NonNull LinearLayout llResultContent, @NonNull TextView tvFeedbackContent,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSelectContent = clSelectContent;
    this.fpbProgress = fpbProgress;
    this.ivCover = ivCover;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.llResultContent = llResultContent;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowInviteScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowInviteScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to it is a separate step so
    // bind works on the layout root, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_invite_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowInviteScoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name exactly the id that failed.
    int id;
    // Each null result leaves the block at once. The constructor runs only if all nine views
    // resolve, so no field is ever null.
    missingId: {
      id = R.id.clSelectContent;
      ConstraintLayout clSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (clSelectContent == null) {
        break missingId;
      }

      id = R.id.fpbProgress;
      // The view with this id must be a FlatProgressBar, since the lookup result is typed as that
      // class.
      FlatProgressBar fpbProgress = ViewBindings.findChildViewById(rootView, id);
      if (fpbProgress == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llResultContent;
      LinearLayout llResultContent = ViewBindings.findChildViewById(rootView, id);
      if (llResultContent == null) {
        break missingId;
      }

      id = R.id.tvFeedbackContent;
      TextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not found by id; a root of another class raises ClassCastException.
      return new PopWindowInviteScoreBinding((LinearLayout) rootView, clSelectContent, fpbProgress,
          ivCover, ivDislike, ivLike, llResultContent, tvFeedbackContent, tvSubtitle, tvTitle);
    }
    // The numeric id becomes its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
