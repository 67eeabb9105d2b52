/*
 * Wraps R.layout.activity_episode_download in a holder of its ConstraintLayout root, two
 * ImageViews, three LinearLayouts, a RecyclerView, two TextViews and a nested
 * LayoutCommonTitleBinding. The inflate overloads inflate the layout without attaching it, add it
 * to the parent only on request, and call bind. bind resolves the ids in the listed order; the
 * title view is first found as a plain View and then passed to LayoutCommonTitleBinding.bind to
 * get its own holder. The first lookup that returns null stops the sequence and produces a
 * NullPointerException naming that id.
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

/**
 * Unlike its plain view fields, title holds another binding, so code reaches the title's views
 * through title rather than through this class.
 */
public final class ActivityEpisodeDownloadBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, and getRoot and the cast in bind use that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final LinearLayout llDetailInfo;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSelectClick;

  @NonNull
  public final RecyclerView rlvDownload;

  @NonNull
  public final TextView startBtn;

  /**
   * A nested holder for the view found under R.id.title, built in bind once that view has been
   * found.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvDelete;

  /**
   * Every argument has already passed a null check in bind; title is the nested holder, not the
   * raw view.
   */
  private ActivityEpisodeDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSelect, @NonNull ImageView imgStart, @NonNull LinearLayout llDetailInfo, @NonNull LinearLayout llSelect, @NonNull LinearLayout llSelectClick, @NonNull RecyclerView rlvDownload, @NonNull TextView startBtn, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.imgStart = imgStart;
    this.llDetailInfo = llDetailInfo;
    this.llSelect = llSelect;
    this.llSelectClick = llSelectClick;
    this.rlvDownload = rlvDownload;
    this.startBtn = startBtn;
    this.title = title;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_episode_download, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order, so a missing img_select is reported even if later ids
    // are missing too.
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.ll_detail_info;
      LinearLayout llDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDetailInfo == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_select_click;
      LinearLayout llSelectClick = ViewBindings.findChildViewById(rootView, id);
      if (llSelectClick == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because only the nested binding, not this class, needs its concrete
      // type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null; any
      // exception it throws leaves this method before tv_delete is looked up.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type fails
      // here with ClassCastException.
      return new ActivityEpisodeDownloadBinding((ConstraintLayout) rootView, imgSelect, imgStart, llDetailInfo, llSelect, llSelectClick, rlvDownload, startBtn, binding_title, tvDelete);
    }
    // If the title view is absent, the message ends with "com.nornelix.daqiandy:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
