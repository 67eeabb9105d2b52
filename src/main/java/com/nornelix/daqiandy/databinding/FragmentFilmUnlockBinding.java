/*
 * Gives typed access to the five required child views of the fragment_film_unlock layout, whose
 * root is a ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind
 * looks up ll_trial, ll_unlock, ll_vip, tv_title_des and tv_unlock_content in that order and
 * constructs the binding only if all are found; otherwise it throws naming the first absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentFilmUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTrial;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvUnlockContent;

  /**
   * Only bind calls this, after every lookup returned a view, so no field is ever null.
   */
  private FragmentFilmUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTrial, @NonNull LinearLayout llUnlock, @NonNull LinearLayout llVip, @NonNull TextView tvTitleDes, @NonNull TextView tvUnlockContent) {
    this.rootView = rootView;
    this.llTrial = llTrial;
    this.llUnlock = llUnlock;
    this.llVip = llVip;
    this.tvTitleDes = tvTitleDes;
    this.tvUnlockContent = tvUnlockContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, since that
    // would make inflate return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_film_unlock, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block early. It skips the return and falls through
    // to the exception below with id still set to the view that was missing.
    missingId: {
      id = R.id.ll_trial;
      LinearLayout llTrial = ViewBindings.findChildViewById(rootView, id);
      if (llTrial == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_title_des;
      TextView tvTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tv_unlock_content;
      TextView tvUnlockContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockContent == null) {
        break missingId;
      }

      return new FragmentFilmUnlockBinding((ConstraintLayout) rootView, llTrial, llUnlock, llVip, tvTitleDes, tvUnlockContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
