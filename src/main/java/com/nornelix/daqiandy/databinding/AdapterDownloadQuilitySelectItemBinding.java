/*
 * Holds typed references to the views of the download quality selection row: a LinearLayout root
 * with two ImageViews and a TextView. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind called directly on a root that is already
 * inflated. bind looks up each child by id and fails fast with a NullPointerException naming the
 * first id it cannot find, so a returned instance has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class AdapterDownloadQuilitySelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvName;

  private AdapterDownloadQuilitySelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDownloadQuilitySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDownloadQuilitySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the row layout params from parent but
    // still returns the row itself. Attaching is done by addView below, so passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_download_quility_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDownloadQuilitySelectItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterDownloadQuilitySelectItemBinding((LinearLayout) rootView, ivSelected, ivVip,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
