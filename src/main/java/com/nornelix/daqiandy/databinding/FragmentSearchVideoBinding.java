/*
 * Wraps R.layout.fragment_search_video, whose root is itself the RecyclerView, so bind does no id
 * lookup and stores the one view in both fields.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

public final class FragmentSearchVideoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; getRoot and this field give the same RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvSearchResult;

  private FragmentSearchVideoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rlvSearchResult) {
    this.rootView = rootView;
    this.rlvSearchResult = rlvSearchResult;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVideoBinding bind(@NonNull View rootView) {
    // With no lookup there is no missing-id case; the only failures are a null root, reported as
    // NullPointerException with message rootView, and a non-RecyclerView root, which fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView rlvSearchResult = (RecyclerView) rootView;
    return new FragmentSearchVideoBinding(rlvSearchResult, rlvSearchResult);
  }
}
