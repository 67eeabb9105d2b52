/*
 * Binds the dialog_parental_detail_layout resource to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up eleven TextViews by resource id and wraps them, with
 * the ConstraintLayout root, in one object whose fields never change. Callers either inflate a
 * fresh tree or call bind on a root they already hold. In both cases a missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of an existing
 * instance is non-null.
 */
public final class DialogParentalDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDes3;

  @NonNull
  public final TextView tvDes4;

  @NonNull
  public final TextView tvDes5;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  @NonNull
  public final TextView tvLevel5;

  @NonNull
  public final TextView tvParentalSetting;

  private DialogParentalDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDes1, @NonNull TextView tvDes2, @NonNull TextView tvDes3, @NonNull TextView tvDes4, @NonNull TextView tvDes5, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvLevel4, @NonNull TextView tvLevel5, @NonNull TextView tvParentalSetting) {
    this.rootView = rootView;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvDes4 = tvDes4;
    this.tvDes5 = tvDes5;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvParentalSetting = tvParentalSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentalDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving the root detached; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_parental_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only when all are found;
   * the first absent one aborts the lookup.
   */
  @NonNull
  public static DialogParentalDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by the return at its end or by a break, so the code after
    // it runs only when a view was missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.tv_des1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_des3;
      TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes3 == null) {
        break missingId;
      }

      id = R.id.tv_des4;
      TextView tvDes4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes4 == null) {
        break missingId;
      }

      id = R.id.tv_des5;
      TextView tvDes5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes5 == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_level4;
      TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tv_level5;
      TextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5 == null) {
        break missingId;
      }

      id = R.id.tv_parental_setting;
      TextView tvParentalSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalSetting == null) {
        break missingId;
      }

      // The cast runs only after all eleven views are found; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new DialogParentalDetailLayoutBinding((ConstraintLayout) rootView, tvDes1, tvDes2, tvDes3, tvDes4, tvDes5, tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvParentalSetting);
    }
    // Turns the failed id into its resource name; for example, with tv_des1 and tv_des2 present
    // but tv_des3 absent, the message ends in id/tv_des3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
