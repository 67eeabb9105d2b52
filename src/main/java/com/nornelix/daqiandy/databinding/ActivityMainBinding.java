/*
 * Binds the activity_main layout: a ConstraintLayout root holding a BottomNavigationView, a
 * ViewPager2 and a FrameLayout, each required. inflate builds the tree and passes it to bind. bind
 * checks the three ids in that order and returns the holder or throws, naming the first absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornelix.daqiandy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMainNavigation;

  /**
   * Declared as ViewPager2, so the view carrying fl_main_layout must be a ViewPager2, or bind
   * fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ViewPager2 flMainLayout;

  @NonNull
  public final FrameLayout sellersManagementContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bnvMainNavigation, @NonNull ViewPager2 flMainLayout, @NonNull FrameLayout sellersManagementContainer) {
    this.rootView = rootView;
    this.bnvMainNavigation = bnvMainNavigation;
    this.flMainLayout = flMainLayout;
    this.sellersManagementContainer = sellersManagementContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the inflater returns the layout's root rather than the
    // parent, which is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the view that was missing.
    // For example, a missing sellers_management_container is reported after the first two were
    // found.
    missingId: {
      id = R.id.bnv_main_navigation;
      BottomNavigationView bnvMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvMainNavigation == null) {
        break missingId;
      }

      id = R.id.fl_main_layout;
      ViewPager2 flMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayout == null) {
        break missingId;
      }

      id = R.id.sellers_management_container;
      FrameLayout sellersManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellersManagementContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are confirmed.
      return new ActivityMainBinding((ConstraintLayout) rootView, bnvMainNavigation, flMainLayout, sellersManagementContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
