/*
 * Wraps R.layout.fragment_sports, a LinearLayout root holding one RecyclerView: inflate builds the
 * tree and bind looks the list up by id, returning a binding or throwing with the absent id's
 * resource name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Binding for fragment_sports.
 */
public final class FragmentSportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvSport;

  private FragmentSportsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvSport) {
    this.rootView = rootView;
    this.rlvSport = rlvSport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false always; attachToParent is honoured by the addView below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv_sport;
      RecyclerView rlvSport = ViewBindings.findChildViewById(rootView, id);
      if (rlvSport == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing rlv_sport is reported before a wrong
      // root type would throw ClassCastException.
      return new FragmentSportsBinding((LinearLayout) rootView, rlvSport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
