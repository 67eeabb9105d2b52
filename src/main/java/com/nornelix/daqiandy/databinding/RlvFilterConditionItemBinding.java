/*
 * Binds the filter-condition header row: a ConstraintLayout root holding a nested
 * ConstraintLayout, four ImageViews, two RecyclerViews, two LinearLayouts, a TagLayout and two
 * TextViews. Either inflate overload ends in bind. bind takes the root itself as ctCondition, then
 * resolves twelve children by id in a fixed order. The first failed lookup aborts with a
 * NullPointerException naming that id. All fields are final and set once in the private
 * constructor, so instances come only through inflate or bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.TagLayout;

public final class RlvFilterConditionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout ctCondition;

  @NonNull
  public final ConstraintLayout ctFilter;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgFilterHor;

  @NonNull
  public final ImageView imgFilterSort;

  @NonNull
  public final ImageView imgFilterVer;

  /**
   * Typed as RecyclerView. If the view with id ll_condition is another type, the generic lookup's
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public final RecyclerView llCondition;

  @NonNull
  public final LinearLayout llFilterSort;

  @NonNull
  public final LinearLayout llMoreFilters;

  @NonNull
  public final RecyclerView rlvFilter;

  /**
   * Custom widget from the app's widgets package; bind requires the tagLayout id to be present.
   */
  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFilterSort;

  private RlvFilterConditionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctCondition, @NonNull ConstraintLayout ctFilter,
      @NonNull ImageView imgFilter, @NonNull ImageView imgFilterHor,
      @NonNull ImageView imgFilterSort, @NonNull ImageView imgFilterVer,
      @NonNull RecyclerView llCondition, @NonNull LinearLayout llFilterSort,
      @NonNull LinearLayout llMoreFilters, @NonNull RecyclerView rlvFilter,
      @NonNull TagLayout tagLayout, @NonNull TextView tvFilter, @NonNull TextView tvFilterSort) {
    this.rootView = rootView;
    this.ctCondition = ctCondition;
    this.ctFilter = ctFilter;
    this.imgFilter = imgFilter;
    this.imgFilterHor = imgFilterHor;
    this.imgFilterSort = imgFilterSort;
    this.imgFilterVer = imgFilterVer;
    this.llCondition = llCondition;
    this.llFilterSort = llFilterSort;
    this.llMoreFilters = llMoreFilters;
    this.rlvFilter = rlvFilter;
    this.tagLayout = tagLayout;
    this.tvFilter = tvFilter;
    this.tvFilterSort = tvFilterSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilterConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilterConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never adds the view itself; the parent only supplies layout params, and
    // attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.rlv_filter_condition_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilterConditionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-id check is reached.
      ConstraintLayout ctCondition = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both ct_filter and tv_filter are absent, only ct_filter
      // is reported.
      id = R.id.ct_filter;
      ConstraintLayout ctFilter = ViewBindings.findChildViewById(rootView, id);
      if (ctFilter == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_filter_hor;
      ImageView imgFilterHor = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterHor == null) {
        break missingId;
      }

      id = R.id.img_filter_sort;
      ImageView imgFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterSort == null) {
        break missingId;
      }

      id = R.id.img_filter_ver;
      ImageView imgFilterVer = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterVer == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      // The lookup result is cast to the declared type. A view with this id of another type throws
      // ClassCastException instead of reaching the missing-id error.
      RecyclerView llCondition = ViewBindings.findChildViewById(rootView, id);
      if (llCondition == null) {
        break missingId;
      }

      id = R.id.ll_filter_sort;
      LinearLayout llFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSort == null) {
        break missingId;
      }

      id = R.id.ll_more_filters;
      LinearLayout llMoreFilters = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilters == null) {
        break missingId;
      }

      id = R.id.rlv_filter;
      RecyclerView rlvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilter == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_sort;
      TextView tvFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSort == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ctCondition.
      return new RlvFilterConditionItemBinding((ConstraintLayout) rootView, ctCondition, ctFilter,
          imgFilter, imgFilterHor, imgFilterSort, imgFilterVer, llCondition, llFilterSort,
          llMoreFilters, rlvFilter, tagLayout, tvFilter, tvFilterSort);
    }
    // id still holds the last value assigned before the break. For example, it is R.id.tagLayout
    // when TagLayout was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
