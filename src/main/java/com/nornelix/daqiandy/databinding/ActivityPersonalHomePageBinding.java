/*
 * Binds the activity_personal_home_page layout to typed fields. The two inflate methods turn the
 * layout into a view tree and hand its root to bind. bind looks up each required child by id and
 * calls the private constructor only when all are found. The title is held as its own
 * LayoutCommonTitleBinding rather than as a plain view. The root stays private behind getRoot. The
 * first id that cannot be found ends binding with a NullPointerException naming it.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornelix.daqiandy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fields are assigned once in the constructor and never reassigned, and none is null because bind
 * refuses to build an object when a lookup fails.
 */
public final class ActivityPersonalHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llFens;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Wraps the included title view; its own children are reached through this nested binding, since
   * this class has no fields for them.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFensNum;

  @NonNull
  public final TextView tvHeadDefault;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found under the
   * same root.
   */
  private ActivityPersonalHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead, @NonNull LinearLayout llAttention, @NonNull LinearLayout llFens, @NonNull MagicIndicator magicIndicator, @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvAttention, @NonNull TextView tvAttentionNum, @NonNull TextView tvEdit, @NonNull TextView tvFensNum, @NonNull TextView tvHeadDefault, @NonNull TextView tvLikesNum, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llAttention = llAttention;
    this.llFens = llFens;
    this.magicIndicator = magicIndicator;
    this.title = title;
    this.tvAttention = tvAttention;
    this.tvAttentionNum = tvAttentionNum;
    this.tvEdit = tvEdit;
    this.tvFensNum = tvFensNum;
    this.tvHeadDefault = tvHeadDefault;
    this.tvLikesNum = tvLikesNum;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root; with true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // For example, if img_head is found but ll_attention is not, the second check breaks and the
    // message ends in the resource name of ll_attention.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_fens;
      LinearLayout llFens = ViewBindings.findChildViewById(rootView, id);
      if (llFens == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View and handed to LayoutCommonTitleBinding.bind, which builds the
      // nested binding from it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fens_num;
      TextView tvFensNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFensNum == null) {
        break missingId;
      }

      id = R.id.tv_head_default;
      TextView tvHeadDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadDefault == null) {
        break missingId;
      }

      id = R.id.tv_likes_num;
      TextView tvLikesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesNum == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPersonalHomePageBinding((ConstraintLayout) rootView, imgHead, llAttention, llFens, magicIndicator, binding_title, tvAttention, tvAttentionNum, tvEdit, tvFensNum, tvHeadDefault, tvLikesNum, vp);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
