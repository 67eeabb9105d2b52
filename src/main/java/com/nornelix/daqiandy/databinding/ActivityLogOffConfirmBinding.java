/*
 * Turns the activity_log_off_confirm layout into a holder of nineteen required views under a
 * ConstraintLayout root: two edit texts, three images, two linear rows, eleven text views and a
 * nested title section. The title section is not stored as a raw view. bind finds its view and
 * wraps it with LayoutCommonTitleBinding.bind, and callers get that binding object through the
 * title field. inflate feeds bind, which returns an instance only after every id, title included,
 * is found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityLogOffConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Holds a binding object rather than a View; bind builds it from the view with id title.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDefaultHead;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLogOff;

  @NonNull
  public final TextView tvEmailName;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Called only from bind, with every argument already checked for null; title arrives as the
   * nested binding, not the raw view.
   */
  private ActivityLogOffConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edCode, @NonNull EditText edEmail, @NonNull ImageView imgEmail, @NonNull ImageView imgHead, @NonNull ImageView ivCopy, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvAccountName, @NonNull TextView tvCode, @NonNull TextView tvDefaultHead, @NonNull TextView tvEmail, @NonNull TextView tvEmailLogOff, @NonNull TextView tvEmailName, @NonNull TextView tvLoginType, @NonNull TextView tvLogOff, @NonNull TextView tvPhoneNumber, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.edEmail = edEmail;
    this.imgEmail = imgEmail;
    this.imgHead = imgHead;
    this.ivCopy = ivCopy;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.title = title;
    this.tvAccountName = tvAccountName;
    this.tvCode = tvCode;
    this.tvDefaultHead = tvDefaultHead;
    this.tvEmail = tvEmail;
    this.tvEmailLogOff = tvEmailLogOff;
    this.tvEmailName = tvEmailName;
    this.tvLoginType = tvLoginType;
    this.tvLogOff = tvLogOff;
    this.tvPhoneNumber = tvPhoneNumber;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done after inflation so bind
    // always receives this layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_off_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. The first null breaks out with id set to
    // that view's id, leaving later ids unchecked.
    missingId: {
      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only its existence is checked here; typed access comes
      // from the nested binding built below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs as soon as the title view is found, before any later id is searched, and is handed
      // the title view as its own root. Anything that bind throws leaves this method without
      // reaching the missing-id message.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_default_head;
      TextView tvDefaultHead = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultHead == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_log_off;
      TextView tvEmailLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLogOff == null) {
        break missingId;
      }

      id = R.id.tv_email_name;
      TextView tvEmailName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailName == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // user_id and user_name are looked up last, so they are reached only once every earlier
      // view, including the title, is present.
      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // binding_title, not the title View, fills the LayoutCommonTitleBinding slot. The remaining
      // arguments are positional, so reordering same-typed TextViews would still compile but swap
      // fields.
      return new ActivityLogOffConfirmBinding((ConstraintLayout) rootView, edCode, edEmail, imgEmail, imgHead, ivCopy, llEmail, llPhone, binding_title, tvAccountName, tvCode, tvDefaultHead, tvEmail, tvEmailLogOff, tvEmailName, tvLoginType, tvLogOff, tvPhoneNumber, userId, userName);
    }
    // Builds the error text from the resource name. For example, a missing ed_email gives a
    // message ending in that id's full resource name, which the root's Resources looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
