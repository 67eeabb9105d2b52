/*
 * Binds the fragment_full_screen_select_channel layout, a ConstraintLayout root with a
 * SmartRefreshLayout, a RecyclerView and a TextView that callers reach through final fields.
 * inflate inflates the layout and hands off to bind. bind finds refresh_layout, rlv_news and
 * tv_forbidden_view in turn and throws a NullPointerException naming the first one that is
 * missing.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFullScreenSelectChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvNews;

  @NonNull
  public final TextView tvForbiddenView;

  /**
   * Only bind constructs instances, so all three views are known to be non-null.
   */
  private FragmentFullScreenSelectChannelBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvNews, @NonNull TextView tvForbiddenView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlvNews = rlvNews;
    this.tvForbiddenView = tvForbiddenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below keeps bind working on this
    // layout's root instead of on the parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenSelectChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_news;
      RecyclerView rlvNews = ViewBindings.findChildViewById(rootView, id);
      if (rlvNews == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_view;
      TextView tvForbiddenView = ViewBindings.findChildViewById(rootView, id);
      if (tvForbiddenView == null) {
        break missingId;
      }

      return new FragmentFullScreenSelectChannelBinding((ConstraintLayout) rootView, refreshLayout, rlvNews, tvForbiddenView);
    }
    // id still holds the lookup that failed, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
