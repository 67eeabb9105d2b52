/*
 * Wraps R.layout.fragment_short_video, whose root FrameLayout is also the only bound view, so bind
 * does no id lookup.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, obtained from the root cast in bind rather than by id.
   */
  @NonNull
  public final FrameLayout flShortVideo;

  private FragmentShortVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flShortVideo) {
    this.rootView = rootView;
    this.flShortVideo = flShortVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; addView below attaches when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException and message rootView; a root that is not a
    // FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flShortVideo = (FrameLayout) rootView;

    return new FragmentShortVideoBinding((FrameLayout) rootView, flShortVideo);
  }
}
