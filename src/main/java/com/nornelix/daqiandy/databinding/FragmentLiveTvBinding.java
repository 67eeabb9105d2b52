/*
 * Wraps the fragment_live_tv layout, a LinearLayout root with one required RecyclerView, so
 * callers get both views without calling findViewById. inflate builds the tree and passes it to
 * bind, which either returns a full binding or throws a NullPointerException naming rlv_channel.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Binding for fragment_live_tv.
 */
public final class FragmentLiveTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvChannel;

  /**
   * Private, so instances come only from bind, which has already found the RecyclerView.
   */
  private FragmentLiveTvBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvChannel) {
    this.rootView = rootView;
    this.rlvChannel = rlvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv_channel;
      RecyclerView rlvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlvChannel == null) {
        break missingId;
      }

      // Reached only if rlv_channel was found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentLiveTvBinding((LinearLayout) rootView, rlvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
