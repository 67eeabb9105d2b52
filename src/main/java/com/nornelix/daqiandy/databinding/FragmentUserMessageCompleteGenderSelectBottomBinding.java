/*
 * Gives typed access to R.layout.fragment_user_message_complete_gender_select_bottom: bind finds
 * three LinearLayouts and a text view by id under a ConstraintLayout root and keeps them in final
 * fields. inflate builds the tree and delegates to bind, so either entry point goes through the
 * same checks.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentUserMessageCompleteGenderSelectBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llMan, llOther and llWomen are plain LinearLayouts here; this class sets no listeners on them.
   */
  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llWomen;

  @NonNull
  public final TextView tvCancel;

  private FragmentUserMessageCompleteGenderSelectBottomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMan, @NonNull LinearLayout llOther, @NonNull LinearLayout llWomen, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llMan = llMan;
    this.llOther = llOther;
    this.llWomen = llWomen;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMessageCompleteGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller places getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMessageCompleteGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is done by addView below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_message_complete_gender_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMessageCompleteGenderSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_man, ll_other, ll_women, tv_cancel and stop at the first null; id is set just
    // before each, so e.g. a missing ll_other leaves id on ll_other and ll_women is never
    // searched.
    missingId: {
      id = R.id.ll_man;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_women;
      LinearLayout llWomen = ViewBindings.findChildViewById(rootView, id);
      if (llWomen == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FragmentUserMessageCompleteGenderSelectBottomBinding((ConstraintLayout) rootView, llMan, llOther, llWomen, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
