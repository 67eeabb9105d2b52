/*
 * Resolves the four required views of the fragment_gender_select_bottom layout into final fields.
 * inflate builds the tree and calls bind. bind looks up ll_man, ll_women, select_iv_man and
 * select_iv_women in that order and, only when all four are present, casts the root to
 * ConstraintLayout and constructs the binding. Otherwise it throws a NullPointerException whose
 * message names the first id not found.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentGenderSelectBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llWomen;

  @NonNull
  public final ImageView selectIvMan;

  @NonNull
  public final ImageView selectIvWomen;

  private FragmentGenderSelectBottomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMan, @NonNull LinearLayout llWomen, @NonNull ImageView selectIvMan, @NonNull ImageView selectIvWomen) {
    this.rootView = rootView;
    this.llMan = llMan;
    this.llWomen = llWomen;
    this.selectIvMan = selectIvMan;
    this.selectIvWomen = selectIvWomen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gender_select_bottom, parent, false);
    // Passing true with a null parent makes this call throw a NullPointerException, so attaching
    // requires a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so the return below is reached only when every
    // view was found.
    missingId: {
      id = R.id.ll_man;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_women;
      LinearLayout llWomen = ViewBindings.findChildViewById(rootView, id);
      if (llWomen == null) {
        break missingId;
      }

      id = R.id.select_iv_man;
      ImageView selectIvMan = ViewBindings.findChildViewById(rootView, id);
      if (selectIvMan == null) {
        break missingId;
      }

      id = R.id.select_iv_women;
      ImageView selectIvWomen = ViewBindings.findChildViewById(rootView, id);
      if (selectIvWomen == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGenderSelectBottomBinding((ConstraintLayout) rootView, llMan, llWomen, selectIvMan, selectIvWomen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if select_iv_man is missing, the two LinearLayouts have already been found, the
    // block exits, and the message names R.id.select_iv_man.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
