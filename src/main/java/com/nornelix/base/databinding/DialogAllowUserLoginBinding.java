/*
 * Binds the dialog_allow_user_login layout, which AllowUserLoginDialogFragment fills: it puts the
 * request text in content and sends 1 or 0 from clicks on allow and refuse. inflate builds the
 * views and hands the root to bind, which finds the three text views and keeps them in public
 * fields. ViewBindingUtil reaches the three-argument inflate by reflection, always with
 * attachToParent false.
 */
package com.nornelix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.base.R;

public final class DialogAllowUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView refuse;

  private DialogAllowUserLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView content, @NonNull TextView refuse) {
    this.rootView = rootView;
    this.allow = allow;
    this.content = content;
    this.refuse = refuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. The
    // root is added by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_allow_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowUserLoginBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labelled block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout, or the cast throws.
      return new DialogAllowUserLoginBinding((LinearLayout) rootView, allow, content, refuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
