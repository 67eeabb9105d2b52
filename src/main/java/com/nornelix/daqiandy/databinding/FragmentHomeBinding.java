/*
 * Binds the fragment_home layout, whose root is a LinearLayout, exposing an ImageView, a
 * TabLayout, a TextView and a ViewPager2 as final fields. Both inflate overloads end in bind,
 * which resolves the four ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nornelix.daqiandy.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeBanner;

  @NonNull
  public final TabLayout tabHome;

  @NonNull
  public final TextView tvHomeMessage;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeBanner,
      @NonNull TabLayout tabHome, @NonNull TextView tvHomeMessage, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.ivHomeBanner = ivHomeBanner;
    this.tabHome = tabHome;
    this.tvHomeMessage = tvHomeMessage;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root because attachToRoot is false. If the flag were passed
    // through as true, inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_home_banner;
      ImageView ivHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBanner == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tv_home_message;
      TextView tvHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMessage == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager2 vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type and throws ClassCastException if the
      // layout root has another type.
      return new FragmentHomeBinding((LinearLayout) rootView, ivHomeBanner, tabHome, tvHomeMessage,
          vpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of id, which still holds the first lookup that
    // came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
