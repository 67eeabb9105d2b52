/*
 * Binds the player_item layout, a LinearLayout root with ten required children, to typed final
 * fields. One of those children is the custom RoundRelativeLayout rlHead. inflate creates the view
 * hierarchy and defers to bind. bind resolves each id in turn and constructs the binding only
 * after every lookup returns a view; otherwise it throws a NullPointerException carrying the name
 * of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.RoundRelativeLayout;

public final class PlayerItemBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGetCard;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSubstitution;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llSubstitution;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundRelativeLayout rlHead;

  @NonNull
  public final TextView tvCaptain;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSubstitutionMin;

  private PlayerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGetCard,
      @NonNull ImageView ivHead, @NonNull ImageView ivSubstitution, @NonNull LinearLayout llGold,
      @NonNull LinearLayout llSubstitution, @NonNull TextView name,
      @NonNull RoundRelativeLayout rlHead, @NonNull TextView tvCaptain, @NonNull TextView tvHead,
      @NonNull TextView tvSubstitutionMin) {
    this.rootView = rootView;
    this.ivGetCard = ivGetCard;
    this.ivHead = ivHead;
    this.ivSubstitution = ivSubstitution;
    this.llGold = llGold;
    this.llSubstitution = llSubstitution;
    this.name = name;
    this.rlHead = rlHead;
    this.tvCaptain = tvCaptain;
    this.tvHead = tvHead;
    this.tvSubstitutionMin = tvSubstitutionMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the returned root
    // is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root. Attachment, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a failed lookup it is the id reported in the
    // exception.
    int id;
    // Every lookup below is required. The first null breaks out and skips the rest, so later ids
    // are never checked.
    missingId: {
      id = R.id.iv_get_card;
      ImageView ivGetCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCard == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_substitution;
      ImageView ivSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (ivSubstitution == null) {
        break missingId;
      }

      id = R.id.ll_gold;
      LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.ll_substitution;
      LinearLayout llSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (llSubstitution == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The lookup returns the custom RoundRelativeLayout type directly, so the view with this id
      // must be of that class.
      RoundRelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_captain;
      TextView tvCaptain = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptain == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_substitution_min;
      TextView tvSubstitutionMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSubstitutionMin == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout raises
      // ClassCastException here.
      return new PlayerItemBinding((LinearLayout) rootView, ivGetCard, ivHead, ivSubstitution,
          llGold, llSubstitution, name, rlHead, tvCaptain, tvHead, tvSubstitutionMin);
    }
    // Only reached through a break, so id names the first missing view. That id's resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
