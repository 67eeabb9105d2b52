/*
 * Binds R.layout.activity_edit_comment to a holder of its LinearLayout root, six TextViews and two
 * EditTexts. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and pass the root to bind. bind fetches the eight ids in order; on the first id
 * with no view it leaves the labeled block and throws a NullPointerException with that id's
 * resource name. Only when all eight are present does it call the private constructor.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_edit_comment.
 */
public final class ActivityEditCommentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvImages;

  /**
   * Reached only from bind, so all eight view fields are set from lookups that came back non-null.
   */
  private ActivityEditCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView tvSubmit, @NonNull EditText etTitle, @NonNull EditText etContent, @NonNull TextView tvGallery, @NonNull TextView tvCamera, @NonNull TextView tvImages) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.tvGallery = tvGallery;
    this.tvCamera = tvCamera;
    this.tvImages = tvImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root itself, and the
    // addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.activity_edit_comment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it identifies exactly the view that was
    // not found.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable it is assigned to, so a view of
      // another class under et_title would fail here with ClassCastException rather than a null.
      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_images;
      TextView tvImages = ViewBindings.findChildViewById(rootView, id);
      if (tvImages == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires that element type at the top of the layout.
      return new ActivityEditCommentBinding((LinearLayout) rootView, tvBack, tvTitle, tvSubmit, etTitle, etContent, tvGallery, tvCamera, tvImages);
    }
    // With tv_images missing, the message ends with "com.nornelix.daqiandy:id/tv_images".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
