/*
 * Binds the activity_report layout, whose root is a FrameLayout, to typed fields. These are an
 * EditText, an ImageView, a LinearLayout, two RecyclerViews, a nested title binding and two
 * TextViews. inflate produces the tree and passes its root to bind. bind looks each child up by id
 * in a fixed order and builds the binding only when every one is found. The title is checked
 * sixth, so a failure in the first five lookups happens before any nested binding is built, and a
 * missing view raises a NullPointerException carrying that id's resource name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Holds final references into one inflated tree; keeping a binding keeps that whole tree
 * reachable.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgBig;

  @NonNull
  public final LinearLayout llImgBig;

  @NonNull
  public final RecyclerView rlvImg;

  @NonNull
  public final RecyclerView rlvReport;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNum;

  private ActivityReportBinding(@NonNull FrameLayout rootView, @NonNull EditText etQuestion, @NonNull ImageView imgBig, @NonNull LinearLayout llImgBig, @NonNull RecyclerView rlvImg, @NonNull RecyclerView rlvReport, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCommit, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.imgBig = imgBig;
    this.llImgBig = llImgBig;
    this.rlvImg = rlvImg;
    this.rlvReport = rlvReport;
    this.title = title;
    this.tvCommit = tvCommit;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; with true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout missing rlv_report passes the first four checks and breaks at the fifth
    // with id = R.id.rlv_report. The title binding is then never built.
    missingId: {
      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.img_big;
      ImageView imgBig = ViewBindings.findChildViewById(rootView, id);
      if (imgBig == null) {
        break missingId;
      }

      id = R.id.ll_img_big;
      LinearLayout llImgBig = ViewBindings.findChildViewById(rootView, id);
      if (llImgBig == null) {
        break missingId;
      }

      id = R.id.rlv_img;
      RecyclerView rlvImg = ViewBindings.findChildViewById(rootView, id);
      if (rlvImg == null) {
        break missingId;
      }

      id = R.id.rlv_report;
      RecyclerView rlvReport = ViewBindings.findChildViewById(rootView, id);
      if (rlvReport == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is made from the included view found just above.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Casts to FrameLayout, so the layout root must be a FrameLayout or ClassCastException is
      // thrown.
      return new ActivityReportBinding((FrameLayout) rootView, etQuestion, imgBig, llImgBig, rlvImg, rlvReport, binding_title, tvCommit, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
