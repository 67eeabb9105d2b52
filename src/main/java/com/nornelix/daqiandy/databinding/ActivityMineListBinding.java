/*
 * Binds the activity_mine_list layout, a LinearLayout root with one RecyclerView and three text
 * views, to an object with a final field for each. The inflate overloads create the views and
 * delegate to bind, which requires all four ids and otherwise throws, naming the first one
 * missing.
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

public final class ActivityMineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvListDelete;

  @NonNull
  public final TextView tvListEdit;

  @NonNull
  public final TextView tvListTitle;

  /**
   * Private, so instances come only from bind, which passes the four views after null checks.
   */
  private ActivityMineListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvList,
      @NonNull TextView tvListDelete, @NonNull TextView tvListEdit, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.rlvList = rlvList;
    this.tvListDelete = tvListDelete;
    this.tvListEdit = tvListEdit;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is added separately so the inflater's
    // return value stays the layout root.
    View root = inflater.inflate(R.layout.activity_mine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineListBinding bind(@NonNull View rootView) {
    int id;
    // rlv_list is searched first, so if both rlv_list and tv_list_edit are absent, only rlv_list
    // is reported.
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_list_delete;
      TextView tvListDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvListDelete == null) {
        break missingId;
      }

      id = R.id.tv_list_edit;
      TextView tvListEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvListEdit == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-id exception.
      return new ActivityMineListBinding((LinearLayout) rootView, rlvList, tvListDelete, tvListEdit,
          tvListTitle);
    }
    // Reached only through a break, with id set to the missing view's id, which getResourceName
    // resolves to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
