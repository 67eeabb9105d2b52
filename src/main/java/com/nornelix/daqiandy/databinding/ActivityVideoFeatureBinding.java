/*
 * Binds the activity_video_feature layout, a LinearLayout root holding four TextViews and one
 * RecyclerView. inflate creates the tree and passes it to bind. bind fetches every child by id,
 * throws on the first one that is absent, and otherwise hands all five to the private constructor,
 * so a binding exists only with every field set.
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
 * Holds one typed reference for each view with an id in R.layout.activity_video_feature.
 */
public final class ActivityVideoFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView rlvContent;

  private ActivityVideoFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView tvIntro, @NonNull TextView tvEmpty, @NonNull RecyclerView rlvContent) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvIntro = tvIntro;
    this.tvEmpty = tvEmpty;
    this.rlvContent = rlvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: a null parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it is attached separately by addView. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFeatureBinding bind(@NonNull View rootView) {
    int id;
    // The five ids are checked in order, tv_back first. If tv_back and tv_title exist but tv_intro
    // does not, id still equals R.id.tv_intro at the break, so the thrown message names tv_intro.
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

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView rlvContent = ViewBindings.findChildViewById(rootView, id);
      if (rlvContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoFeatureBinding((LinearLayout) rootView, tvBack, tvTitle, tvIntro, tvEmpty, rlvContent);
    }
    // Reached only through a break. The resource name of the first missing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
