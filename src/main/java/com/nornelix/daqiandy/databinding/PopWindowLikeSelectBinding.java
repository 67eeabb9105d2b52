/*
 * Binds pop_window_like_select, a RelativeLayout root also exposed as rlBg, plus four required
 * RelativeLayout children. bind casts the root first and then looks up the four ids in order. It
 * throws a NullPointerException naming the first missing id. inflate only inflates and forwards
 * the root.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowLikeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDislike;

  @NonNull
  public final RelativeLayout rlLike;

  private PopWindowLikeSelectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlDislike, @NonNull RelativeLayout rlLike) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.rlClose = rlClose;
    this.rlContent = rlContent;
    this.rlDislike = rlDislike;
    this.rlLike = rlLike;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowLikeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowLikeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; with attachToParent set, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pop_window_like_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowLikeSelectBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if all four children exist.
    RelativeLayout rlBg = (RelativeLayout) rootView;
    // Holds the id being resolved, so on failure it names the missing child.
    int id;
    missingId: {
      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_dislike;
      RelativeLayout rlDislike = ViewBindings.findChildViewById(rootView, id);
      if (rlDislike == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlBg.
      return new PopWindowLikeSelectBinding((RelativeLayout) rootView, rlBg, rlClose, rlContent,
          rlDislike, rlLike);
    }
    // Reached only after a break, so id is the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
