/*
 * Wraps the views of the activity_short_video_play layout: four TextViews, a JzvdStd player and a
 * RecyclerView under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * checks the six ids in order and constructs the binding only when all are present. A missing id
 * produces a NullPointerException with that id's resource name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.jzvd.JzvdStd;
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_short_video_play.
 */
public final class ActivityShortVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as the JzvdStd type itself, so its player methods are available without a cast.
   */
  @NonNull
  public final JzvdStd player;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final RecyclerView rlvEpisodes;

  /**
   * Only bind calls this, after each view has been found non-null.
   */
  private ActivityShortVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull JzvdStd player, @NonNull TextView tvTip, @NonNull TextView tvEpisodes, @NonNull RecyclerView rlvEpisodes) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.player = player;
    this.tvTip = tvTip;
    this.tvEpisodes = tvEpisodes;
    this.rlvEpisodes = rlvEpisodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching is done separately so that bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_short_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If player is missing, the third check breaks with id =
    // R.id.player, and tv_tip, tv_episodes and rlv_episodes are not searched.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.player;
      JzvdStd player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.rlv_episodes;
      RecyclerView rlvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rlvEpisodes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityShortVideoPlayBinding((LinearLayout) rootView, tvBack, tvTitle, player, tvTip, tvEpisodes, rlvEpisodes);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
