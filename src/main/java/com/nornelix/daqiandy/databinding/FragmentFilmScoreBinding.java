/*
 * Wraps the views of the fragment_film_score layout in typed final fields. Each inflate overload
 * builds the view tree and hands its root to bind. bind finds eleven required child views by id in
 * a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. If any view is absent, bind throws a NullPointerException naming it, so no partly
 * filled binding is ever returned.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentFilmScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ct1;

  @NonNull
  public final ConstraintLayout ct2;

  @NonNull
  public final ConstraintLayout ct3;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llAwards;

  @NonNull
  public final LinearLayout llWriters;

  @NonNull
  public final TextView tvAwards;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvWriters;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentFilmScoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ct1, @NonNull ConstraintLayout ct2, @NonNull ConstraintLayout ct3, @NonNull ImageView imgClose, @NonNull LinearLayout llAwards, @NonNull LinearLayout llWriters, @NonNull TextView tvAwards, @NonNull TextView tvScore, @NonNull TextView tvScore2, @NonNull TextView tvScore3, @NonNull TextView tvWriters) {
    this.rootView = rootView;
    this.ct1 = ct1;
    this.ct2 = ct2;
    this.ct3 = ct3;
    this.imgClose = imgClose;
    this.llAwards = llAwards;
    this.llWriters = llWriters;
    this.tvAwards = tvAwards;
    this.tvScore = tvScore;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvWriters = tvWriters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. The parent still
    // supplies layout params, and the attach is done by hand below. That way bind receives this
    // layout's own root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_film_score, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmScoreBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a failed lookup it still names the missing
    // view for the error message.
    int id;
    missingId: {
      id = R.id.ct1;
      ConstraintLayout ct1 = ViewBindings.findChildViewById(rootView, id);
      if (ct1 == null) {
        break missingId;
      }

      id = R.id.ct2;
      ConstraintLayout ct2 = ViewBindings.findChildViewById(rootView, id);
      if (ct2 == null) {
        break missingId;
      }

      id = R.id.ct3;
      ConstraintLayout ct3 = ViewBindings.findChildViewById(rootView, id);
      if (ct3 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_awards;
      LinearLayout llAwards = ViewBindings.findChildViewById(rootView, id);
      if (llAwards == null) {
        break missingId;
      }

      id = R.id.ll_writers;
      LinearLayout llWriters = ViewBindings.findChildViewById(rootView, id);
      if (llWriters == null) {
        break missingId;
      }

      id = R.id.tv_awards;
      TextView tvAwards = ViewBindings.findChildViewById(rootView, id);
      if (tvAwards == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_writers;
      TextView tvWriters = ViewBindings.findChildViewById(rootView, id);
      if (tvWriters == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new FragmentFilmScoreBinding((ConstraintLayout) rootView, ct1, ct2, ct3, imgClose, llAwards, llWriters, tvAwards, tvScore, tvScore2, tvScore3, tvWriters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ct2 is absent, id is still R.id.ct2 when the block is left, so the message
    // ends with that resource's full name and the later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
