/*
 * Binds a small layout whose ConstraintLayout root holds one image view, found by id. inflate
 * inflates the layout and passes its root to bind, which throws with the image's id name if that
 * view is absent. The root is exposed twice, through getRoot and through the public ctRoot field,
 * and both refer to the same view.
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

public final class LayoutAdBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adBottomImg;

  /**
   * Same object as the root returned by getRoot; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout ctRoot;

  private LayoutAdBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adBottomImg,
      @NonNull ConstraintLayout ctRoot) {
    this.rootView = rootView;
    this.adBottomImg = adBottomImg;
    this.ctRoot = ctRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root comes back; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_ad_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only one lookup can fail here, so a thrown message can name only the ad_bottom_img id.
    missingId: {
      id = R.id.ad_bottom_img;
      ImageView adBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (adBottomImg == null) {
        break missingId;
      }

      // A cast, because findChildViewById never returns the root itself; a root of another type
      // throws ClassCastException.
      ConstraintLayout ctRoot = (ConstraintLayout) rootView;

      return new LayoutAdBottomBinding((ConstraintLayout) rootView, adBottomImg, ctRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
