/*
 * Binds the activity_film_rank layout to an object holding its six required views, among them two
 * rank-type text views and one RecyclerView. A caller gets an instance from either inflate
 * overload or from bind on an existing root. All three routes end in bind, which returns an
 * instance only when every id is present beneath the root.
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
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_film_rank.
 */
public final class ActivityFilmRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRankType1;

  @NonNull
  public final TextView tvRankType2;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rlvRank;

  private ActivityFilmRankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView tvRankType1, @NonNull TextView tvRankType2, @NonNull TextView tvEmpty, @NonNull RecyclerView rlvRank) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvRankType1 = tvRankType1;
    this.tvRankType2 = tvRankType2;
    this.tvEmpty = tvEmpty;
    this.rlvRank = rlvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the layout's own
    // root; with attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_film_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: any null result breaks out with id still set
    // to the id just searched.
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

      // Both rank-type views are required, so a layout that drops tv_rank_type2 fails here even
      // when tv_rank_type1 was found.
      id = R.id.tv_rank_type1;
      TextView tvRankType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankType1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_type2;
      TextView tvRankType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankType2 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_rank;
      RecyclerView rlvRank = ViewBindings.findChildViewById(rootView, id);
      if (rlvRank == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since it is cast before the constructor runs.
      return new ActivityFilmRankBinding((LinearLayout) rootView, tvBack, tvTitle, tvRankType1, tvRankType2, tvEmpty, rlvRank);
    }
    // getResourceName turns the stored int into a readable name for the message, so the exception
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
