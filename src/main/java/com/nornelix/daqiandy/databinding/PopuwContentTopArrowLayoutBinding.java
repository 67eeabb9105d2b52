/*
 * Gives typed access to the FrameLayout root, the two arrow images and the text of the
 * popuw_content_top_arrow_layout layout. Both inflate methods inflate without attaching,
 * optionally add the view to parent, and hand it to bind. bind resolves the children in order and
 * builds the instance.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopuwContentTopArrowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView upArrow;

  private PopuwContentTopArrowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downArrow, @NonNull TextView tipText, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.tipText = tipText;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwContentTopArrowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root the parent's layout params even when the view
   * is not attached.
   */
  @NonNull
  public static PopuwContentTopArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popuw_content_top_arrow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwContentTopArrowLayoutBinding bind(@NonNull View rootView) {
    // Lookups run down_arrow, tip_text, up_arrow, and the first null leaves id on that view. For
    // example, a missing tip_text gives a message naming tip_text, and up_arrow is never checked.
    int id;
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PopuwContentTopArrowLayoutBinding((FrameLayout) rootView, downArrow, tipText,
          upArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
