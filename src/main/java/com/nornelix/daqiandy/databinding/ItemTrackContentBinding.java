/*
 * Holds the root RelativeLayout of the item_track_content layout and three children found by id:
 * one ImageView and two TextViews. inflate builds the tree and calls bind, which checks each child
 * in order and throws naming the first id missing, so a returned instance has no null field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ItemTrackContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root, not by id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvContent;

  private ItemTrackContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSelected,
      @NonNull RelativeLayout root, @NonNull TextView tvAi, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.root = root;
    this.tvAi = tvAi;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root's layout_ attributes are not turned into LayoutParams,
    // and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_track_content, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout; otherwise this cast throws after
      // img_selected was found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when img_selected and tv_ai were both found.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemTrackContentBinding((RelativeLayout) rootView, imgSelected, root, tvAi,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
