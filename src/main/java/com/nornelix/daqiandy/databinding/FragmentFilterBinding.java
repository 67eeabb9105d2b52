/*
 * Binds the fragment_filter layout: inflate builds the tree, bind locates eight required child
 * views by id, and the constructor stores them with the root. The root ConstraintLayout is kept
 * twice, once in the private rootView_ returned by getRoot and once in the public rootView field,
 * and both refer to the same object. A missing child makes bind throw a NullPointerException
 * naming the first id it could not find.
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
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final NativeAdsView adsView;

  @NonNull
  public final ImageView ivFilterSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvFilter;

  /**
   * Same object as rootView_. bind passes the cast root for both parameters, so this field is not
   * found by an id lookup and never differs from getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView tvSearch;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView_, @NonNull NativeAdsView adsView, @NonNull ImageView ivFilterSearch, @NonNull LinearLayout llSearch, @NonNull LinearLayout llTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvFilter, @NonNull ConstraintLayout rootView, @NonNull TagLayout tagLayout, @NonNull TextView tvSearch) {
    this.rootView_ = rootView_;
    this.adsView = adsView;
    this.ivFilterSearch = ivFilterSearch;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
    this.rlvFilter = rlvFilter;
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is done manually below so that bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_view;
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.iv_filter_search;
      ImageView ivFilterSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_filter;
      RecyclerView rlvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilter == null) {
        break missingId;
      }

      // The root is not found by id, because findChildViewById searches only below rootView; it is
      // taken by a cast instead. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException before tag_layout is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tag_layout;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Arguments one and eight are the same root, filling rootView_ and rootView respectively.
      return new FragmentFilterBinding((ConstraintLayout) rootView, adsView, ivFilterSearch, llSearch, llTitle, refreshLayout, rlvFilter, rootView_, tagLayout, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
