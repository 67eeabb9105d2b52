/*
 * Binds the activity_user_message_complete layout: a LinearLayout root with six children found by
 * id, including an EditText and a RecyclerView. inflate builds the tree and hands it to bind. bind
 * can also be called alone on a tree inflated elsewhere, and it either returns a binding with
 * every field filled or throws before any binding is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_user_message_complete.
 */
public final class ActivityUserMessageCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final RecyclerView rlvNames;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSkip;

  private ActivityUserMessageCompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etNickname, @NonNull RecyclerView rlvNames, @NonNull TextView tvGender, @NonNull TextView tvSave, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etNickname = etNickname;
    this.rlvNames = rlvNames;
    this.tvGender = tvGender;
    this.tvSave = tvSave;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params during inflation. Attaching
    // happens through the explicit addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_message_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, tv_title through tv_skip, and stop at the first null. id is
    // updated before each lookup, so if rlv_names is absent the message names rlv_names even when
    // tv_gender, tv_save or tv_skip are also absent.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.rlv_names;
      RecyclerView rlvNames = ViewBindings.findChildViewById(rootView, id);
      if (rlvNames == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // All six views were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityUserMessageCompleteBinding((LinearLayout) rootView, tvTitle, etNickname, rlvNames, tvGender, tvSave, tvSkip);
    }
    // Converts the numeric id that was current at the break into its resource name so the message
    // is readable. Callers see a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
