/*
 * Binds the activity_personal_home_page_setting layout to typed fields: a LinearLayout root
 * holding a back ImageView and three SwitchCompat toggles. inflate builds the view tree and passes
 * its root to bind. bind finds the four children in order and constructs the object only when all
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityPersonalHomePageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchCompat swHistory;

  @NonNull
  public final SwitchCompat swLib;

  @NonNull
  public final SwitchCompat swLike;

  /**
   * Reachable only from bind, so every stored view is known to be present.
   */
  private ActivityPersonalHomePageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull SwitchCompat swHistory, @NonNull SwitchCompat swLib,
      @NonNull SwitchCompat swLike) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swHistory = swHistory;
    this.swLib = swLib;
    this.swLike = swLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation apply its layout params, while false keeps the view unattached
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_personal_home_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding bind(@NonNull View rootView) {
    int id;
    // If sw_history is missing, id is still R.id.sw_history when the break runs. The message then
    // names that id, and sw_lib and sw_like are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_history;
      SwitchCompat swHistory = ViewBindings.findChildViewById(rootView, id);
      if (swHistory == null) {
        break missingId;
      }

      id = R.id.sw_lib;
      SwitchCompat swLib = ViewBindings.findChildViewById(rootView, id);
      if (swLib == null) {
        break missingId;
      }

      id = R.id.sw_like;
      SwitchCompat swLike = ViewBindings.findChildViewById(rootView, id);
      if (swLike == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityPersonalHomePageSettingBinding((LinearLayout) rootView, ivBack, swHistory,
          swLib, swLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
