/*
 * Binds the activity_watchlis_new layout, whose root is a ConstraintLayout. It exposes eight
 * children found by id, among them a SmartRefreshLayout from the SmartRefresh library and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind looks up all eight ids in a
 * fixed order, throws on the first missing one, and otherwise builds the binding, so every public
 * field is non-null once a binding exists.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWatchlisNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backgroundOverlay;

  /**
   * A ConstraintLayout found below the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout ctStart;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvWatch;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvTitle;

  private ActivityWatchlisNewBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundOverlay, @NonNull ConstraintLayout ctStart, @NonNull LinearLayout llClose, @NonNull LinearLayout llStart, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvWatch, @NonNull TextView textView3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.ctStart = ctStart;
    this.llClose = llClose;
    this.llStart = llStart;
    this.refreshLayout = refreshLayout;
    this.rlvWatch = rlvWatch;
    this.textView3 = textView3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchlisNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchlisNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root using parent's layout params but does not attach it. The addView
    // below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_watchlis_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchlisNewBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in order. For example, if rlv_watch is absent, the five lookups before it have
    // succeeded, id still holds R.id.rlv_watch at the break, and text_view3 and tv_title are never
    // searched.
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.ct_start;
      ConstraintLayout ctStart = ViewBindings.findChildViewById(rootView, id);
      if (ctStart == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_watch;
      RecyclerView rlvWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlvWatch == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast here is to ConstraintLayout, matching getRoot's return type; a root of another
      // type throws ClassCastException.
      return new ActivityWatchlisNewBinding((ConstraintLayout) rootView, backgroundOverlay, ctStart, llClose, llStart, refreshLayout, rlvWatch, textView3, tvTitle);
    }
    // The name resolved is that of the id current at the break, which is the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
