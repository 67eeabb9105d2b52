/*
 * Binds fragment_bottom_film_launage_download to its ConstraintLayout root, a plain View, a
 * TextView and two RecyclerViews. inflate creates the tree and forwards the root to bind. bind
 * resolves the four children in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the first missing id's name.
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

public final class FragmentBottomFilmLaunageDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as View, so the layout may use any widget type for remain_layout without breaking the
   * lookup.
   */
  @NonNull
  public final View remainLayout;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final RecyclerView rlvDownload;

  @NonNull
  public final RecyclerView rlvResolution;

  private FragmentBottomFilmLaunageDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull View remainLayout, @NonNull TextView remainTime, @NonNull RecyclerView rlvDownload, @NonNull RecyclerView rlvResolution) {
    this.rootView = rootView;
    this.remainLayout = remainLayout;
    this.remainTime = remainTime;
    this.rlvDownload = rlvDownload;
    this.rlvResolution = rlvResolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; when attachToParent is true, the root is added to parent
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_film_launage_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by a break means a lookup returned null, and id then holds the id that
    // failed.
    missingId: {
      id = R.id.remain_layout;
      View remainLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.rlv_resolution;
      RecyclerView rlvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlvResolution == null) {
        break missingId;
      }

      // Reached with all four views found; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentBottomFilmLaunageDownloadBinding((ConstraintLayout) rootView, remainLayout, remainTime, rlvDownload, rlvResolution);
    }
    // For example, a layout lacking rlv_resolution passes the first three checks and reports
    // rlv_resolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
