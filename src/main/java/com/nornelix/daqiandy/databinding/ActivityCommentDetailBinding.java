/*
 * Builds a typed holder for R.layout.activity_comment_detail: a LinearLayout root plus three
 * TextViews and a RecyclerView. inflate inflates the layout without attaching it, adds it to the
 * parent only on request, and passes the root to bind. bind checks the four ids one after another
 * and throws a NullPointerException naming the first id that has no view.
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

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and runs only after all four lookups succeed.
 */
public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final RecyclerView rvReply;

  private ActivityCommentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommentName, @NonNull TextView tvCommentContent, @NonNull TextView tvPraiseNum, @NonNull RecyclerView rvReply) {
    this.rootView = rootView;
    this.tvCommentName = tvCommentName;
    this.tvCommentContent = tvCommentContent;
    this.tvPraiseNum = tvPraiseNum;
    this.rvReply = rvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and falls through to the throw below,
    // with id still set to the lookup that came back null.
    missingId: {
      id = R.id.tvCommentName;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.rvReply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      return new ActivityCommentDetailBinding((LinearLayout) rootView, tvCommentName, tvCommentContent, tvPraiseNum, rvReply);
    }
    // getResourceName gives the full package:type/entry name; if the reply list is missing, the
    // message ends with "com.nornelix.daqiandy:id/rvReply".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
