/*
 * Binds the detail "similar" layout. inflate loads the layout and passes its root to bind, which
 * looks up ten required children by id in a fixed order: an ad view, a nested ConstraintLayout, a
 * LinearLayout, two plain Views, three RecyclerViews and two TextViews. If all are found, bind
 * passes them with the root, cast to ConstraintLayout, to the private constructor. Otherwise the
 * first id that could not be found is reported in a NullPointerException.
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
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;

public final class FragmentDetailNavSimilarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NativeAdsView widget from this app. The typed assignment in bind checks its class when the
   * binding is made.
   */
  @NonNull
  public final NativeAdsView adsView;

  /**
   * A ConstraintLayout found as a child by id, separate from the private root that is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFunctions;

  @NonNull
  public final LinearLayout llSelectMore;

  /**
   * moreSeason and sortList are kept only as View, so bind checks that they exist but not their
   * class.
   */
  @NonNull
  public final View moreSeason;

  @NonNull
  public final RecyclerView rvDetailActors;

  @NonNull
  public final RecyclerView rvDetailDramas;

  @NonNull
  public final RecyclerView rvDetailSimilar;

  @NonNull
  public final View sortList;

  @NonNull
  public final TextView tvDetailIntroduction;

  @NonNull
  public final TextView tvDetailSelectLabel;

  private FragmentDetailNavSimilarBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdsView adsView, @NonNull ConstraintLayout clFunctions, @NonNull LinearLayout llSelectMore, @NonNull View moreSeason, @NonNull RecyclerView rvDetailActors, @NonNull RecyclerView rvDetailDramas, @NonNull RecyclerView rvDetailSimilar, @NonNull View sortList, @NonNull TextView tvDetailIntroduction, @NonNull TextView tvDetailSelectLabel) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.clFunctions = clFunctions;
    this.llSelectMore = llSelectMore;
    this.moreSeason = moreSeason;
    this.rvDetailActors = rvDetailActors;
    this.rvDetailDramas = rvDetailDramas;
    this.rvDetailSimilar = rvDetailSimilar;
    this.sortList = sortList;
    this.tvDetailIntroduction = tvDetailIntroduction;
    this.tvDetailSelectLabel = tvDetailSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects. The root is
    // attached afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_nav_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the absent view. For example, if
    // rv_detail_dramas is missing, the five earlier lookups succeed, the break fires, and
    // R.id.rv_detail_dramas is reported.
    missingId: {
      id = R.id.ads_view;
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.cl_functions;
      // The generic result is cast to the variable's type, so a view of another class under
      // cl_functions throws ClassCastException here instead of reaching the missing-view path.
      ConstraintLayout clFunctions = ViewBindings.findChildViewById(rootView, id);
      if (clFunctions == null) {
        break missingId;
      }

      id = R.id.ll_select_more;
      LinearLayout llSelectMore = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMore == null) {
        break missingId;
      }

      id = R.id.more_season;
      View moreSeason = ViewBindings.findChildViewById(rootView, id);
      if (moreSeason == null) {
        break missingId;
      }

      id = R.id.rv_detail_actors;
      RecyclerView rvDetailActors = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailActors == null) {
        break missingId;
      }

      id = R.id.rv_detail_dramas;
      RecyclerView rvDetailDramas = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailDramas == null) {
        break missingId;
      }

      id = R.id.rv_detail_similar;
      RecyclerView rvDetailSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailSimilar == null) {
        break missingId;
      }

      id = R.id.sort_list;
      View sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.tv_detail_introduction;
      TextView tvDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_detail_select_label;
      TextView tvDetailSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelectLabel == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of another type fails here
      // with ClassCastException.
      return new FragmentDetailNavSimilarBinding((ConstraintLayout) rootView, adsView, clFunctions, llSelectMore, moreSeason, rvDetailActors, rvDetailDramas, rvDetailSimilar, sortList, tvDetailIntroduction, tvDetailSelectLabel);
    }
    // Only a break reaches this point; the numeric id left in id is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
