/*
 * Gives typed access to the views of the pop_window_player_track_select layout. Both inflate
 * methods end in bind, and bind can also take a view that was inflated elsewhere. bind looks up
 * each required child by id and passes them to the private constructor, so every public field is
 * non-null once an instance exists. Any missing child stops the build with a NullPointerException
 * that names its resource.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowPlayerTrackSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root view for both constructor arguments; it is
   * the root itself, not a child.
   */
  @NonNull
  public final ConstraintLayout clPopWindowBg;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final RecyclerView rvSelectAudio;

  @NonNull
  public final RecyclerView rvSelectSubtitle;

  @NonNull
  public final TextView tvNoSubtitle;

  private PopWindowPlayerTrackSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopWindowBg, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llSubtitle, @NonNull RecyclerView rvSelectAudio,
      @NonNull RecyclerView rvSelectSubtitle, @NonNull TextView tvNoSubtitle) {
    this.rootView = rootView;
    this.clPopWindowBg = clPopWindowBg;
    this.llAudio = llAudio;
    this.llSubtitle = llSubtitle;
    this.rvSelectAudio = rvSelectAudio;
    this.rvSelectSubtitle = rvSelectSubtitle;
    this.tvNoSubtitle = tvNoSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerTrackSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout params. A true
   * attachToParent then adds the view through addView, which needs a non-null parent.
   */
  @NonNull
  public static PopWindowPlayerTrackSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_player_track_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerTrackSelectBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails this cast before any child lookup runs.
    ConstraintLayout clPopWindowBg = (ConstraintLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the absent
    // view. For example, if llSubtitle is missing, id is left at R.id.llSubtitle and the llAudio
    // already found is discarded.
    missingId: {
      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llSubtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.rvSelectAudio;
      RecyclerView rvSelectAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectAudio == null) {
        break missingId;
      }

      id = R.id.rvSelectSubtitle;
      RecyclerView rvSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNoSubtitle;
      TextView tvNoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubtitle == null) {
        break missingId;
      }

      return new PopWindowPlayerTrackSelectBinding((ConstraintLayout) rootView, clPopWindowBg,
          llAudio, llSubtitle, rvSelectAudio, rvSelectSubtitle, tvNoSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
