/*
 * Binds fragment_bottom_film_launage_download_new to eleven child views plus its ConstraintLayout
 * root: two ImageViews, two LinearLayouts, a plain View, three TextViews and three RecyclerViews.
 * inflate builds the tree and hands the root to bind, which resolves the children one by one in a
 * fixed order. The first null result ends the lookup and leads to a NullPointerException naming
 * that id. Because the constructor is private and every field is final, a binding exists only with
 * all eleven views resolved, and its fields never change afterwards.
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

public final class FragmentBottomFilmLaunageDownloadNewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioArrow;

  @NonNull
  public final ImageView ivQualityArrow;

  @NonNull
  public final LinearLayout llAudioSelected;

  @NonNull
  public final LinearLayout llQualitySelected;

  /**
   * Typed as View, so the lookup succeeds whatever widget class carries remain_layout.
   */
  @NonNull
  public final View remainLayout;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final RecyclerView rlvDownload;

  @NonNull
  public final RecyclerView rlvResolution;

  @NonNull
  public final RecyclerView rlvTrack;

  @NonNull
  public final TextView tvAudioSelected;

  @NonNull
  public final TextView tvQualitySelected;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentBottomFilmLaunageDownloadNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAudioArrow, @NonNull ImageView ivQualityArrow, @NonNull LinearLayout llAudioSelected, @NonNull LinearLayout llQualitySelected, @NonNull View remainLayout, @NonNull TextView remainTime, @NonNull RecyclerView rlvDownload, @NonNull RecyclerView rlvResolution, @NonNull RecyclerView rlvTrack, @NonNull TextView tvAudioSelected, @NonNull TextView tvQualitySelected) {
    this.rootView = rootView;
    this.ivAudioArrow = ivAudioArrow;
    this.ivQualityArrow = ivQualityArrow;
    this.llAudioSelected = llAudioSelected;
    this.llQualitySelected = llQualitySelected;
    this.remainLayout = remainLayout;
    this.remainTime = remainTime;
    this.rlvDownload = rlvDownload;
    this.rlvResolution = rlvResolution;
    this.rlvTrack = rlvTrack;
    this.tvAudioSelected = tvAudioSelected;
    this.tvQualitySelected = tvQualitySelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from parent without attaching;
    // the addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_film_launage_download_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadNewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by the return means success; leaving it by any break means id names a
    // missing view.
    missingId: {
      // id is reassigned before every lookup, so after a break it refers to the failed step, not
      // the last success.
      id = R.id.iv_audio_arrow;
      // The found view is assigned directly to the declared type, so a view of another class under
      // this id would fail with ClassCastException rather than the missing-view error.
      ImageView ivAudioArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioArrow == null) {
        break missingId;
      }

      id = R.id.iv_quality_arrow;
      ImageView ivQualityArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQualityArrow == null) {
        break missingId;
      }

      id = R.id.ll_audio_selected;
      LinearLayout llAudioSelected = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSelected == null) {
        break missingId;
      }

      id = R.id.ll_quality_selected;
      LinearLayout llQualitySelected = ViewBindings.findChildViewById(rootView, id);
      if (llQualitySelected == null) {
        break missingId;
      }

      id = R.id.remain_layout;
      View remainLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.rlv_resolution;
      RecyclerView rlvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlvResolution == null) {
        break missingId;
      }

      id = R.id.rlv_track;
      RecyclerView rlvTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlvTrack == null) {
        break missingId;
      }

      id = R.id.tv_audio_selected;
      TextView tvAudioSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSelected == null) {
        break missingId;
      }

      id = R.id.tv_quality_selected;
      TextView tvQualitySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvQualitySelected == null) {
        break missingId;
      }

      // The root cast happens last, after all eleven lookups, so missing views are reported before
      // a wrong root type.
      return new FragmentBottomFilmLaunageDownloadNewBinding((ConstraintLayout) rootView, ivAudioArrow, ivQualityArrow, llAudioSelected, llQualitySelected, remainLayout, remainTime, rlvDownload, rlvResolution, rlvTrack, tvAudioSelected, tvQualitySelected);
    }
    // For example, if rlv_track is absent, the eight earlier lookups succeed, id holds
    // R.id.rlv_track and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
