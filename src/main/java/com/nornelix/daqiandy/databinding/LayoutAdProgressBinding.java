/*
 * Binds a LinearLayout-rooted layout that holds a single MyProgressView, found by the id mpb.
 * inflate inflates the layout and hands its root to bind. bind either returns a holder with both
 * references set or throws, naming mpb as missing.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.MyProgressView;

public final class LayoutAdProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyProgressView mpb;

  /**
   * Only bind calls this, after the lookup has succeeded, so mpb is never null.
   */
  private LayoutAdProgressBinding(@NonNull LinearLayout rootView, @NonNull MyProgressView mpb) {
    this.rootView = rootView;
    this.mpb = mpb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ad_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mpb;
      // The generic result is checked against MyProgressView on assignment, so a view with id mpb
      // of another type throws ClassCastException rather than reaching the missing-id path.
      MyProgressView mpb = ViewBindings.findChildViewById(rootView, id);
      if (mpb == null) {
        break missingId;
      }

      return new LayoutAdProgressBinding((LinearLayout) rootView, mpb);
    }
    // With a single lookup, the only name this can report is the mpb id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
