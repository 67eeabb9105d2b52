/*
 * Binds a layout whose root is itself a RecyclerView, with no other children bound. Because of
 * this, bind does no id lookups: it checks the root for null, casts it, and stores the same object
 * as both the root and rlvHighlights.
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

public final class FragmentDetailNavHighlightsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object that getRoot returns, so either reference reaches the one RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvHighlights;

  private FragmentDetailNavHighlightsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rlvHighlights) {
    this.rootView = rootView;
    this.rlvHighlights = rlvHighlights;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RecyclerView itself; attachToParent true
    // still needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_detail_nav_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard on input, since there are no child lookups that could
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView rlvHighlights = (RecyclerView) rootView;
    return new FragmentDetailNavHighlightsBinding(rlvHighlights, rlvHighlights);
  }
}
