/*
 * Binds the activity_question layout, a LinearLayout root, to typed fields. These cover a nested
 * title binding, three EditTexts, an image RecyclerView, a commit TextView, a LinearLayout and an
 * ImageView. inflate builds the tree and passes the root to bind, which fetches the views in
 * order, starting with the title. The title view becomes a LayoutCommonTitleBinding as soon as it
 * is found, before the remaining checks. Any missing id stops binding with a NullPointerException
 * naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title; it is the first field bind resolves.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final RecyclerView rlvImg;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final LinearLayout llImgBig;

  @NonNull
  public final ImageView imgBig;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityQuestionBinding(@NonNull LinearLayout rootView, @NonNull LayoutCommonTitleBinding title, @NonNull EditText etQuestion, @NonNull RecyclerView rlvImg, @NonNull EditText etEmail, @NonNull EditText etName, @NonNull TextView tvCommit, @NonNull LinearLayout llImgBig, @NonNull ImageView imgBig) {
    this.rootView = rootView;
    this.title = title;
    this.etQuestion = etQuestion;
    this.rlvImg = rlvImg;
    this.etEmail = etEmail;
    this.etName = etName;
    this.tvCommit = tvCommit;
    this.llImgBig = llImgBig;
    this.imgBig = imgBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if asked for, happens separately with
    // addView.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. For example, in a layout without et_email, the
    // checks for title, et_question and rlv_img pass, the fourth check breaks, and the message
    // names et_email.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built immediately, so if a later lookup such as tv_commit fails, this nested binding is
      // discarded along with the throw.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.rlv_img;
      RecyclerView rlvImg = ViewBindings.findChildViewById(rootView, id);
      if (rlvImg == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.ll_img_big;
      LinearLayout llImgBig = ViewBindings.findChildViewById(rootView, id);
      if (llImgBig == null) {
        break missingId;
      }

      id = R.id.img_big;
      ImageView imgBig = ViewBindings.findChildViewById(rootView, id);
      if (imgBig == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise the cast throws ClassCastException.
      return new ActivityQuestionBinding((LinearLayout) rootView, binding_title, etQuestion, rlvImg, etEmail, etName, tvCommit, llImgBig, imgBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
