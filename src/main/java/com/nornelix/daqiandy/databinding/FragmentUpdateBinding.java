/*
 * Gives typed access to R.layout.fragment_update: bind finds a LinearLayout, a ProgressBar, a
 * RelativeLayout and two text views by id under a ConstraintLayout root. inflate builds the tree
 * and delegates to bind; all five lookups must succeed or bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  /**
   * Found by id like the rest; because the field type is ProgressBar, the view with id pb must be
   * one or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdate;

  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llClose, @NonNull ProgressBar pb, @NonNull RelativeLayout rlPb, @NonNull TextView tvContent, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.pb = pb;
    this.rlPb = rlPb;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the addView below does it when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id on the missing view; with both
    // rl_pb and tv_update absent, for example, only rl_pb is reported because the chain stops
    // there.
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new FragmentUpdateBinding((ConstraintLayout) rootView, llClose, pb, rlPb, tvContent, tvUpdate);
    }
    // getResourceName maps the numeric id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
