/*
 * Binds fragment_bottom_email_login to its views, including a PasteEditText, a LinearLayout and a
 * nested LayoutCommonTitleBinding built from the view with id title. inflate creates the tree and
 * forwards the root to bind. bind resolves the children in order, casts the root, binds the nested
 * title and throws naming the first missing id. The root is exposed twice, through getRoot and
 * through the public rootView field, and both hold the same ConstraintLayout.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.nornelix.daqiandy.widgets.PasteEditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomEmailLoginBinding implements ViewBinding {
  /**
   * Backs getRoot; it receives the first constructor argument, the cast root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final PasteEditText etEmail;

  @NonNull
  public final LinearLayout llClearNum;

  /**
   * Public field also set to the bound root: bind passes its local rootView_ here, which is the
   * same object as the private rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included title view, created inside bind once that view has been found.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  private FragmentBottomEmailLoginBinding(@NonNull ConstraintLayout rootView_, @NonNull PasteEditText etEmail, @NonNull LinearLayout llClearNum, @NonNull ConstraintLayout rootView, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvError, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy) {
    this.rootView_ = rootView_;
    this.etEmail = etEmail;
    this.llClearNum = llClearNum;
    this.rootView = rootView;
    this.title = title;
    this.tvError = tvError;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBottomEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_email;
      PasteEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_clear_num;
      LinearLayout llClearNum = ViewBindings.findChildViewById(rootView, id);
      if (llClearNum == null) {
        break missingId;
      }

      // This cast runs before the title, tv_error, tv_login and tv_privacy lookups, so a root that
      // is not a ConstraintLayout fails with ClassCastException even if later views are missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      // Looked up as a plain View and then handed to LayoutCommonTitleBinding.bind, which builds
      // the nested binding from it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same root object: the first fills rootView_, and
      // the local rootView_ fills the public rootView.
      return new FragmentBottomEmailLoginBinding((ConstraintLayout) rootView, etEmail, llClearNum, rootView_, binding_title, tvError, tvLogin, tvPrivacy);
    }
    // A failed step leaves id on the absent view, for example R.id.tv_error if only that one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
