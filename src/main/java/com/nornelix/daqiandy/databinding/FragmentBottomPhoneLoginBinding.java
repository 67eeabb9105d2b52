/*
 * Binds the phone-login layout to typed view references. inflate loads the layout resource and
 * passes its root to bind, which looks up each required child by id and hands them all to the
 * private constructor. The search stops at the first missing id, and that id is reported by
 * resource name in a NullPointerException. The included title section is wrapped in its own
 * LayoutCommonTitleBinding, built from the child view found under the title id. All fields are
 * final, so an instance keeps the views that were present when bind ran.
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

public final class FragmentBottomPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final PasteEditText etPhone;

  @NonNull
  public final LinearLayout llClearNum;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included title section rather than a raw view, so the title's children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  private FragmentBottomPhoneLoginBinding(@NonNull ConstraintLayout rootView_, @NonNull PasteEditText etPhone, @NonNull LinearLayout llClearNum, @NonNull LinearLayout llCountryCode, @NonNull ConstraintLayout rootView, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCountryCode, @NonNull TextView tvError, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy) {
    this.rootView_ = rootView_;
    this.etPhone = etPhone;
    this.llClearNum = llClearNum;
    this.llCountryCode = llCountryCode;
    this.rootView = rootView;
    this.title = title;
    this.tvCountryCode = tvCountryCode;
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
  public static FragmentBottomPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate returns the
    // parent rather than the new root when it attaches, and bind needs the root. Because addView
    // is then called on parent, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the exact view that was
    // absent. Lookup order decides which id is reported: with both et_phone and tv_login missing,
    // et_phone is the one named.
    int id;
    missingId: {
      id = R.id.et_phone;
      PasteEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_clear_num;
      LinearLayout llClearNum = ViewBindings.findChildViewById(rootView, id);
      if (llClearNum == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once et_phone, ll_clear_num and
      // ll_country_code were found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding before the remaining text views are searched,
      // and anything that bind call throws propagates straight out of this method.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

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

      return new FragmentBottomPhoneLoginBinding((ConstraintLayout) rootView, etPhone, llClearNum, llCountryCode, rootView_, binding_title, tvCountryCode, tvError, tvLogin, tvPrivacy);
    }
    // Reached only through a break; it turns the numeric id still held in id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
