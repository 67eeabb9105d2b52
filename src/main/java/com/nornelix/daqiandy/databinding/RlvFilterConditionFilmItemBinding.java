/*
 * Binds the filter-condition film row: a FrameLayout root containing one required RecyclerView.
 * inflate creates the view and passes it to bind. bind checks for the child and returns a binding,
 * or throws with the missing id's resource name. The public root field and getRoot return the same
 * FrameLayout object.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFilterConditionFilmItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlvFilm;

  @NonNull
  public final FrameLayout root;

  private RlvFilterConditionFilmItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rlvFilm, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.rlvFilm = rlvFilm;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.rlv_filter_condition_film_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rlv_film;
      RecyclerView rlvFilm = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilm == null) {
        break missingId;
      }

      // The root is not looked up by id; the layout root itself fills this field. The cast fails
      // with ClassCastException if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new RlvFilterConditionFilmItemBinding((FrameLayout) rootView, rlvFilm, root);
    }
    // Only reachable when rlv_film was not found, so id always equals R.id.rlv_film here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
