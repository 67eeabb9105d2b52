/*
 * Gives typed access to the rank_head_view_layout layout: a ConstraintLayout root, the bg2 image,
 * three head images and three film-name texts. The layout is inflated unattached and added through
 * addView when asked. bind then resolves all seven children and constructs the instance, so no
 * field of a built binding is null.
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

public final class RankHeadViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final TextView tvFilmName1;

  @NonNull
  public final TextView tvFilmName2;

  @NonNull
  public final TextView tvFilmName3;

  private RankHeadViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg2,
      @NonNull ImageView ivHead1, @NonNull ImageView ivHead2, @NonNull ImageView ivHead3,
      @NonNull TextView tvFilmName1, @NonNull TextView tvFilmName2, @NonNull TextView tvFilmName3) {
    this.rootView = rootView;
    this.bg2 = bg2;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.tvFilmName1 = tvFilmName1;
    this.tvFilmName2 = tvFilmName2;
    this.tvFilmName3 = tvFilmName3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_head_view_layout, parent, false);
    // addView is called on the nullable parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankHeadViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and stop at the first null, and the labeled block
    // routes every failure to one throw site. For example, a layout lacking iv_head3 reports
    // iv_head3, and the film-name texts are never checked.
    missingId: {
      id = R.id.bg2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_head3;
      ImageView ivHead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead3 == null) {
        break missingId;
      }

      id = R.id.tv_film_name1;
      TextView tvFilmName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName1 == null) {
        break missingId;
      }

      id = R.id.tv_film_name2;
      TextView tvFilmName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName2 == null) {
        break missingId;
      }

      id = R.id.tv_film_name3;
      TextView tvFilmName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmName3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; all children are already
      // resolved by this point.
      return new RankHeadViewLayoutBinding((ConstraintLayout) rootView, bg2, ivHead1, ivHead2,
          ivHead3, tvFilmName1, tvFilmName2, tvFilmName3);
    }
    // Reached only through a break; the integer id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
