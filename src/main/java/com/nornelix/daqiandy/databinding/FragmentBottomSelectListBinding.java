/*
 * Binds the list-selection layout, a ConstraintLayout root holding a RecyclerView and a TextView
 * title. bind looks up rlv_list and then title, passing both to the private constructor, or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvList;

  /**
   * A plain TextView found under the title id, with no nested binding around it.
   */
  @NonNull
  public final TextView title;

  private FragmentBottomSelectListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlvList, @NonNull TextView title) {
    this.rootView = rootView;
    this.rlvList = rlvList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSelectListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so when both views are missing, rlv_list is the id reported.
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentBottomSelectListBinding((ConstraintLayout) rootView, rlvList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
