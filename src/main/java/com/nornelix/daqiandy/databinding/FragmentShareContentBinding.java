/*
 * Wraps R.layout.fragment_share_content: bind finds a text view and three ConstraintLayout
 * children by id under a ConstraintLayout root and stores them in final fields, while inflate
 * builds the tree and delegates to bind. A failing lookup ends in a NullPointerException carrying
 * the resource name of the absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * ctCopyLink, ctMore and ctShareApk share rootView's type but come from id lookups, not from the
   * root cast.
   */
  @NonNull
  public final ConstraintLayout ctCopyLink;

  @NonNull
  public final ConstraintLayout ctMore;

  @NonNull
  public final ConstraintLayout ctShareApk;

  private FragmentShareContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull ConstraintLayout ctCopyLink, @NonNull ConstraintLayout ctMore, @NonNull ConstraintLayout ctShareApk) {
    this.rootView = rootView;
    this.content = content;
    this.ctCopyLink = ctCopyLink;
    this.ctMore = ctMore;
    this.ctShareApk = ctShareApk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null because it
    // receives addView below.
    View root = inflater.inflate(R.layout.fragment_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is content, ct_copy_link, ct_more, ct_share_apk; the first one not found stops
    // the chain and id still holds it, so e.g. a layout lacking ct_more reports ct_more even if
    // ct_share_apk is also absent.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ct_copy_link;
      ConstraintLayout ctCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ctCopyLink == null) {
        break missingId;
      }

      id = R.id.ct_more;
      ConstraintLayout ctMore = ViewBindings.findChildViewById(rootView, id);
      if (ctMore == null) {
        break missingId;
      }

      id = R.id.ct_share_apk;
      ConstraintLayout ctShareApk = ViewBindings.findChildViewById(rootView, id);
      if (ctShareApk == null) {
        break missingId;
      }

      return new FragmentShareContentBinding((ConstraintLayout) rootView, content, ctCopyLink, ctMore, ctShareApk);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
