/*
 * Binds the dialog_parental_controls_password layout: a ConstraintLayout root with six children
 * found by id. These are a plain View named close, an EditText for input, and four TextViews.
 * inflate creates the tree and passes it to bind. bind checks all six ids in a fixed order and
 * either returns a binding whose fields are all non-null or throws naming the first id it could
 * not find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class DialogParentalControlsPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText passWordInput;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipError;

  @NonNull
  public final TextView titleTip;

  private DialogParentalControlsPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull View close, @NonNull TextView forgetPassword, @NonNull EditText passWordInput, @NonNull TextView tipContent, @NonNull TextView tipError, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.close = close;
    this.forgetPassword = forgetPassword;
    this.passWordInput = passWordInput;
    this.tipContent = tipContent;
    this.tipError = tipError;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentalControlsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentalControlsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. Attachment is done by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_parental_controls_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentalControlsPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, close through title_tip, and stop at the first null. For example,
    // if pass_word_input is absent, close and forget_password have already been found, id holds
    // R.id.pass_word_input, and the three remaining ids are skipped.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.pass_word_input;
      EditText passWordInput = ViewBindings.findChildViewById(rootView, id);
      if (passWordInput == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_error;
      TextView tipError = ViewBindings.findChildViewById(rootView, id);
      if (tipError == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogParentalControlsPasswordBinding((ConstraintLayout) rootView, close, forgetPassword, passWordInput, tipContent, tipError, titleTip);
    }
    // Converts the id current at the break into its resource name, so the NullPointerException
    // message identifies the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
