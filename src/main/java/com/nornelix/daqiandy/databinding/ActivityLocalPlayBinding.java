/*
 * Binds the activity_local_play layout, whose ConstraintLayout root must contain one LocalPlayer
 * with id lp_player; inflate builds the tree and bind checks for that single view.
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
import com.nornelix.daqiandy.widgets.player.LocalPlayer;

public final class ActivityLocalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalPlayer lpPlayer;

  private ActivityLocalPlayBinding(@NonNull ConstraintLayout rootView, @NonNull LocalPlayer lpPlayer) {
    this.rootView = rootView;
    this.lpPlayer = lpPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlayBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup the block sets id before the search, so a missing lp_player is
    // named in the exception.
    missingId: {
      id = R.id.lp_player;
      LocalPlayer lpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lpPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, since only the child is
      // null-checked.
      return new ActivityLocalPlayBinding((ConstraintLayout) rootView, lpPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
