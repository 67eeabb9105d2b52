/*
 * Gives typed access to the rlv_bottom_episodes_title_item layout: a LinearLayout root with
 * tv_indicator, tv_name and a vip_tip image. Every creation path ends in bind, which resolves the
 * three children in that order. It builds the instance only when all of them exist.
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

public final class RlvBottomEpisodesTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vipTip;

  private RlvBottomEpisodesTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIndicator, @NonNull TextView tvName, @NonNull ImageView vipTip) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomEpisodesTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, so parent only provides layout params. Attaching is done afterwards by
   * addView and needs a non-null parent.
   */
  @NonNull
  public static RlvBottomEpisodesTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_bottom_episodes_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomEpisodesTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A missing vip_tip therefore leaves id at R.id.vip_tip when
    // the block is exited, after tv_indicator and tv_name were found.
    missingId: {
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      ImageView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The root cast throws if the layout's top view is not a LinearLayout.
      return new RlvBottomEpisodesTitleItemBinding((LinearLayout) rootView, tvIndicator, tvName,
          vipTip);
    }
    // Only runs after a break; the resource name lets the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
