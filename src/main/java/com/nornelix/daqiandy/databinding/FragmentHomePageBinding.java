/*
 * Gives typed access to a RecyclerView and a TextView inside the fragment_home_page layout, whose
 * root is a FrameLayout. inflate delegates to bind, which requires both views by id and throws a
 * NullPointerException naming whichever one it fails to find first.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHomePage;

  @NonNull
  public final TextView tvHistory;

  private FragmentHomePageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvHomePage, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.rvHomePage = rvHomePage;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. When attachToParent is true,
    // the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before tvHistory, so if both views are missing the error names rvHomePage.
      id = R.id.rvHomePage;
      RecyclerView rvHomePage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePage == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the FrameLayout cast must match the layout's
      // root type or it throws ClassCastException.
      return new FragmentHomePageBinding((FrameLayout) rootView, rvHomePage, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
