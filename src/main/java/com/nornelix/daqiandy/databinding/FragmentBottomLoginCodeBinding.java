/*
 * Binds fragment_bottom_login_code to a PasswordInputView, a nested LayoutCommonTitleBinding and
 * four TextViews, under a ConstraintLayout root. inflate builds the tree and forwards the root to
 * bind. bind resolves piv, casts the root, finds the title view and builds its nested binding,
 * then resolves the four TextViews; the first missing one makes bind throw with its resource name.
 * The root ends up both in the private rootView_ behind getRoot and in the public rootView field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.base.view.PasswordInputView;
import com.nornelix.daqiandy.R;

public final class FragmentBottomLoginCodeBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final PasswordInputView piv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by bind from the title view; no other path in this class creates it.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTopTip;

  private FragmentBottomLoginCodeBinding(@NonNull ConstraintLayout rootView_, @NonNull PasswordInputView piv, @NonNull ConstraintLayout rootView, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvError, @NonNull TextView tvQuestion, @NonNull TextView tvResend, @NonNull TextView tvTopTip) {
    this.rootView_ = rootView_;
    this.piv = piv;
    this.rootView = rootView;
    this.title = title;
    this.tvError = tvError;
    this.tvQuestion = tvQuestion;
    this.tvResend = tvResend;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBottomLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand below, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomLoginCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.piv;
      PasswordInputView piv = ViewBindings.findChildViewById(rootView, id);
      if (piv == null) {
        break missingId;
      }

      // Runs after piv is found but before the title lookup, so a root that is not a
      // ConstraintLayout raises ClassCastException ahead of any later missing-view error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built as soon as the title view is confirmed present, before tv_error and the rest are
      // checked.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The first argument becomes rootView_ and the local rootView_ becomes the public rootView;
      // both are the same cast root.
      return new FragmentBottomLoginCodeBinding((ConstraintLayout) rootView, piv, rootView_, binding_title, tvError, tvQuestion, tvResend, tvTopTip);
    }
    // Example: with only tv_top_tip absent, the earlier steps pass, id stays R.id.tv_top_tip and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
