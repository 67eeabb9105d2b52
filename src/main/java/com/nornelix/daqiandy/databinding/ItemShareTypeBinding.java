/*
 * Keeps the ConstraintLayout root of the item_share_type layout together with its image and name
 * views. inflate builds the view tree and passes it to bind, which fetches both children by id and
 * throws if either is absent, so a returned instance never holds a null field.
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

public final class ItemShareTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlatform;

  @NonNull
  public final TextView tvPlatformName;

  private ItemShareTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlatform,
      @NonNull TextView tvPlatformName) {
    this.rootView = rootView;
    this.imgPlatform = imgPlatform;
    this.tvPlatformName = tvPlatformName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_type, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_platform is checked before tv_platform_name; id keeps the last attempted value, so the
      // exception names the first view not found.
      id = R.id.img_platform;
      ImageView imgPlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform_name;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other type makes this cast throw.
      return new ItemShareTypeBinding((ConstraintLayout) rootView, imgPlatform, tvPlatformName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
