/*
 * Binds the comments layout to typed references. inflate loads the layout and passes its root to
 * bind, which looks up nine required children in a fixed order, among them a send button, a reply
 * field, a SmartRefreshLayout and the comment RecyclerView. It then builds the binding through the
 * private constructor. The first id that cannot be found stops the search and is named in a
 * NullPointerException.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDetailNavCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The send control is a TextView, not a Button, so it exposes only TextView methods.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText edtReply;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final TextView tvCommentNew;

  /**
   * Held as a plain View; bind checks only that it exists, not its class.
   */
  @NonNull
  public final View viewKeyboard;

  private FragmentDetailNavCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend, @NonNull EditText edtReply, @NonNull LinearLayout llInput, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvCommentList, @NonNull TextView tvCommentHot, @NonNull TextView tvCommentNew, @NonNull View viewKeyboard) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtReply = edtReply;
    this.llInput = llInput;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rvCommentList = rvCommentList;
    this.tvCommentHot = tvCommentHot;
    this.tvCommentNew = tvCommentNew;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent rather than the new
    // root. The root is attached afterwards through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_nav_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if only rv_comment_list is missing, the five lookups before it succeed, then the
    // break leaves id at R.id.rv_comment_list.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_reply;
      EditText edtReply = ViewBindings.findChildViewById(rootView, id);
      if (edtReply == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A SmartRefreshLayout is found the same way as the platform views. Assigning the generic
      // result to this typed variable casts it, so a view of another class under this id throws
      // ClassCastException here.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.tv_comment_hot;
      TextView tvCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHot == null) {
        break missingId;
      }

      id = R.id.tv_comment_new;
      TextView tvCommentNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNew == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      View viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // The root cast comes last, after all nine lookups have passed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentDetailNavCommentsBinding((ConstraintLayout) rootView, btnSend, edtReply, llInput, refreshLayout, rlRoot, rvCommentList, tvCommentHot, tvCommentNew, viewKeyboard);
    }
    // Only a break reaches this point, and it turns the failing numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
