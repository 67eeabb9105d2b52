/*
 * Binds the activity_log_off layout, a LinearLayout root holding a Button and a title TextView,
 * into an object with one final field for each. Either inflate overload builds the views and calls
 * bind, which fails fast if either id is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvLogOffTitle;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull TextView tvLogOffTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvLogOffTitle = tvLogOffTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false, then add manually, so the returned root is this layout's own view
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    int id;
    // btn_next is searched first, so when both views are missing the message names btn_next.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_log_off_title;
      TextView tvLogOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOffTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root itself is cast to LinearLayout.
      return new ActivityLogOffBinding((LinearLayout) rootView, btnNext, tvLogOffTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
