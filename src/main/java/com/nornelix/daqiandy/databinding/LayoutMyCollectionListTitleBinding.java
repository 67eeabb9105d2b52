/*
 * Wraps R.layout.layout_my_collection_list_title without any child view fields: inflate builds the
 * tree and bind casts its root to ConstraintLayout.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

public final class LayoutMyCollectionListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutMyCollectionListTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCollectionListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root has no container layout params until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCollectionListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on inflate; the addView below does the attaching when attachToParent is
    // true, needing a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_collection_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCollectionListTitleBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id error; only a root of another type fails, via
    // ClassCastException.
    return new LayoutMyCollectionListTitleBinding((ConstraintLayout) rootView);
  }
}
