/*
 * Gives typed access to the rlv_bottom_flim_download_item layout: a ConstraintLayout root with
 * enter, img and img_down images, a Lottie animation view and a type-name text. All creation paths
 * end in bind, which resolves the children in order. An instance exists only when each child is
 * present. The root is exposed twice, through getRoot and through the public root field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;

public final class RlvBottomFlimDownloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView enter;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final LottieAnimationView latDownloadPre;

  /**
   * Refers to the root view itself, not a child; bind casts rootView into this field as well as
   * into rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTypeName;

  private RlvBottomFlimDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView enter, @NonNull ImageView img, @NonNull ImageView imgDown,
      @NonNull LottieAnimationView latDownloadPre, @NonNull ConstraintLayout root,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.enter = enter;
    this.img = img;
    this.imgDown = imgDown;
    this.latDownloadPre = latDownloadPre;
    this.root = root;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomFlimDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached; a true attachToParent then relies on a non-null parent for addView.
   */
  @NonNull
  public static RlvBottomFlimDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_bottom_flim_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomFlimDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.lat_download_pre;
      // Typed as LottieAnimationView, so lat_download_pre must be that widget class in the layout
      // or the assignment fails with a cast error.
      LottieAnimationView latDownloadPre = ViewBindings.findChildViewById(rootView, id);
      if (latDownloadPre == null) {
        break missingId;
      }

      // The root needs no lookup. This cast sits between lookups, so a root that is not a
      // ConstraintLayout throws here before tv_type_name is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is still updated first, so a missing tv_type_name breaks with id naming it.
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new RlvBottomFlimDownloadItemBinding((ConstraintLayout) rootView, enter, img, imgDown,
          latDownloadPre, root, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
