/*
 * Gives typed access to the views of R.layout.activity_cricket_schedule: one RecyclerView and six
 * TextViews under a LinearLayout root. The inflate overloads inflate the layout without attaching
 * it, add it to the parent only on request, and delegate to bind. bind checks the seven ids in a
 * fixed order and either returns a holder with all of them or throws, naming the first id that is
 * absent. A view that is already inflated can be passed straight to bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Holds one typed reference for each view with an id in R.layout.activity_cricket_schedule.
 */
public final class ActivityCricketScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvSchedule;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrev;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already checked for null by bind, so every public field is set exactly once and is
   * never null.
   */
  private ActivityCricketScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvSchedule, @NonNull TextView tvBack, @NonNull TextView tvDay,
      @NonNull TextView tvEmpty, @NonNull TextView tvNext, @NonNull TextView tvPrev,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlvSchedule = rlvSchedule;
    this.tvBack = tvBack;
    this.tvDay = tvDay;
    this.tvEmpty = tvEmpty;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCricketScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to build the root's layout params and, when attachToParent is true, as the
   * container it is added to; in that case it must not be null.
   */
  @NonNull
  public static ActivityCricketScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root itself and not
    // parent; the attach is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_cricket_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCricketScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups start with rlv_schedule and follow the field order, so when several ids are
    // missing only the earliest is reported; a root with none of them yields a message naming
    // rlv_schedule.
    missingId: {
      id = R.id.rlv_schedule;
      RecyclerView rlvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      TextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCricketScheduleBinding((LinearLayout) rootView, rlvSchedule, tvBack,
          tvDay, tvEmpty, tvNext, tvPrev, tvTitle);
    }
    // The exception is thrown rather than returning null, so callers never receive a partly bound
    // holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
