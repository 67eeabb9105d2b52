/*
 * Binds the episode-selection layout. inflate loads the layout and passes its root to bind, which
 * finds four required children by id and hands them, with the root cast to ConstraintLayout, to
 * the private constructor. A missing child ends the search, and that child is reported by resource
 * name in a NullPointerException.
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

public final class FragmentBottomSelectEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvEpisodes;

  @NonNull
  public final RecyclerView rlvNum;

  /**
   * Held only as a plain View, so callers must cast to reach anything more specific.
   */
  @NonNull
  public final View sortList;

  @NonNull
  public final TextView tvUpdateTime;

  private FragmentBottomSelectEpisodesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlvEpisodes, @NonNull RecyclerView rlvNum, @NonNull View sortList, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.rlvEpisodes = rlvEpisodes;
    this.rlvNum = rlvNum;
    this.sortList = sortList;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return the parent instead of the root
    // that bind needs. Attachment happens through addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_select_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the absent view.
    // For example, a missing rlv_num leaves id at R.id.rlv_num and skips the constructor.
    missingId: {
      id = R.id.rlv_episodes;
      RecyclerView rlvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rlvEpisodes == null) {
        break missingId;
      }

      id = R.id.rlv_num;
      RecyclerView rlvNum = ViewBindings.findChildViewById(rootView, id);
      if (rlvNum == null) {
        break missingId;
      }

      id = R.id.sort_list;
      View sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a root of another type ends in
      // ClassCastException rather than the missing-view error.
      return new FragmentBottomSelectEpisodesBinding((ConstraintLayout) rootView, rlvEpisodes, rlvNum, sortList, tvUpdateTime);
    }
    // Only a break reaches this point; the resource name of the absent id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
