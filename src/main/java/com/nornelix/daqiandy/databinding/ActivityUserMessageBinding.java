/*
 * Wraps the inflated activity_user_message layout, whose root is a LinearLayout, and exposes five
 * of its children as final fields. Callers either use inflate, which builds the view tree and then
 * delegates to bind, or call bind directly on a tree that already exists. Both paths end in the
 * private constructor, so a returned binding has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_user_message.
 */
public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSave;

  private ActivityUserMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull ImageView imgAvatar, @NonNull EditText etNickname, @NonNull TextView tvGender, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.imgAvatar = imgAvatar;
    this.etNickname = etNickname;
    this.tvGender = tvGender;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is created detached and
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while attachment is left to the addView call below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view. For example, with tv_back present and img_avatar absent, the message names img_avatar
    // and the later three ids are never checked.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityUserMessageBinding((LinearLayout) rootView, tvBack, imgAvatar, etNickname, tvGender, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
