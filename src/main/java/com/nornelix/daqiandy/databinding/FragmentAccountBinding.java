/*
 * Binds the fragment_account layout, whose root is a LinearLayout, to one ImageView and six
 * TextViews. The static inflate methods create the view tree and forward its root to bind. bind
 * resolves the seven children in declaration order and either builds the binding or throws naming
 * the first absent id. A caller that already holds an inflated root can call bind directly and
 * skip inflation.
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

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountHead;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountUpdate;

  @NonNull
  public final TextView tvAccountCache;

  @NonNull
  public final TextView tvAccountPrivacy;

  @NonNull
  public final TextView tvAccountAgreement;

  @NonNull
  public final TextView tvAccountLogout;

  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccountHead, @NonNull TextView tvAccountName, @NonNull TextView tvAccountUpdate, @NonNull TextView tvAccountCache, @NonNull TextView tvAccountPrivacy, @NonNull TextView tvAccountAgreement, @NonNull TextView tvAccountLogout) {
    this.rootView = rootView;
    this.ivAccountHead = ivAccountHead;
    this.tvAccountName = tvAccountName;
    this.tvAccountUpdate = tvAccountUpdate;
    this.tvAccountCache = tvAccountCache;
    this.tvAccountPrivacy = tvAccountPrivacy;
    this.tvAccountAgreement = tvAccountAgreement;
    this.tvAccountLogout = tvAccountLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent is applied by hand below, so it must not
    // be true with a null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one labeled block: a null from any of them breaks to the throw after the
    // block and skips the remaining lookups.
    missingId: {
      // Setting id first keeps it equal to the id of whichever lookup fails, which the error
      // message relies on.
      id = R.id.iv_account_head;
      ImageView ivAccountHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountHead == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_update;
      TextView tvAccountUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUpdate == null) {
        break missingId;
      }

      id = R.id.tv_account_cache;
      TextView tvAccountCache = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCache == null) {
        break missingId;
      }

      id = R.id.tv_account_privacy;
      TextView tvAccountPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_account_agreement;
      TextView tvAccountAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAgreement == null) {
        break missingId;
      }

      id = R.id.tv_account_logout;
      TextView tvAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogout == null) {
        break missingId;
      }

      // The LinearLayout cast follows the seven successful lookups; a different root type fails
      // here with ClassCastException.
      return new FragmentAccountBinding((LinearLayout) rootView, ivAccountHead, tvAccountName, tvAccountUpdate, tvAccountCache, tvAccountPrivacy, tvAccountAgreement, tvAccountLogout);
    }
    // Example: if only tv_account_logout is absent, all six earlier checks pass, id holds
    // R.id.tv_account_logout and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
