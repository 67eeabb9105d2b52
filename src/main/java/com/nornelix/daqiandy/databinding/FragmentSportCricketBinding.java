/*
 * Gives typed access to the views of R.layout.fragment_sport_cricket, whose root is a
 * NestedScrollView. inflate builds the tree and calls bind, which takes the root itself as
 * nsvCricket and looks up two RecyclerViews, four TextViews and a ViewPager2 by id. The result
 * holds all eight views in final fields, or bind throws before any binding exists.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.fragment_sport_cricket.
 */
public final class FragmentSportCricketBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not looked up by id: bind fills it from the root cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView nsvCricket;

  @NonNull
  public final RecyclerView rlvHot;

  @NonNull
  public final RecyclerView rlvSchedule;

  /**
   * Required like the other children: a layout without tv_empty makes bind throw.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvScheduleAll;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final ViewPager2 vpBanner;

  private FragmentSportCricketBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsvCricket, @NonNull RecyclerView rlvHot,
      @NonNull RecyclerView rlvSchedule, @NonNull TextView tvEmpty, @NonNull TextView tvHotTitle,
      @NonNull TextView tvScheduleAll, @NonNull TextView tvScheduleTitle,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.nsvCricket = nsvCricket;
    this.rlvHot = rlvHot;
    this.rlvSchedule = rlvSchedule;
    this.tvEmpty = tvEmpty;
    this.tvHotTitle = tvHotTitle;
    this.tvScheduleAll = tvScheduleAll;
    this.tvScheduleTitle = tvScheduleTitle;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportCricketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportCricketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below does it, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_sport_cricket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportCricketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException even when all ids exist.
      NestedScrollView nsvCricket = (NestedScrollView) rootView;

      // id is updated before each of the seven lookups, so on a break it names the view that was
      // missing; the order rlv_hot, rlv_schedule, tv_empty, tv_hot_title, tv_schedule_all,
      // tv_schedule_title, vp_banner decides which id is reported when several are absent.
      id = R.id.rlv_hot;
      RecyclerView rlvHot = ViewBindings.findChildViewById(rootView, id);
      if (rlvHot == null) {
        break missingId;
      }

      id = R.id.rlv_schedule;
      RecyclerView rlvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_all;
      TextView tvScheduleAll = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAll == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new FragmentSportCricketBinding((NestedScrollView) rootView, nsvCricket, rlvHot,
          rlvSchedule, tvEmpty, tvHotTitle, tvScheduleAll, tvScheduleTitle, vpBanner);
    }
    // Only reached through a break; the message gives the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
