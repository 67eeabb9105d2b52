/*
 * Wraps the name recommendation row, whose root is a ConstraintLayout, and exposes its report
 * TextView and select ImageView as fields. inflate builds the layout and passes the root to bind.
 * bind resolves the two children by id and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class AdapterNameRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final ImageView selectReport;

  private AdapterNameRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull TextView reportText,
      @NonNull ImageView selectReport) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.reportText = reportText;
    this.selectReport = selectReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNameRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNameRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row itself with layout params from parent.
    // Attaching happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_name_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNameRecommendItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup runs.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.select_report;
      ImageView selectReport = ViewBindings.findChildViewById(rootView, id);
      if (selectReport == null) {
        break missingId;
      }

      return new AdapterNameRecommendItemBinding((ConstraintLayout) rootView, itemView, reportText,
          selectReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
