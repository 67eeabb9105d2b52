/*
 * Binds the pop_window_cast_screen layout, whose root is typed only as View and also serves as
 * castScreenBg. llCastScreenLine, llCastScreenTitle and tvTitle are optional: bind accepts null
 * for them, so those fields may be null. Every other view is required, and a missing one makes
 * bind throw a NullPointerException naming it. inflate builds the hierarchy and passes its root to
 * bind, which is the only place an instance is created.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowCastScreenBinding implements ViewBinding {
  /**
   * Stored as plain View because bind applies no cast to the root; the same object is also held in
   * castScreenBg.
   */
  @NonNull
  private final View rootView;

  /**
   * Not looked up by id; bind passes rootView for this argument, so it is identical to getRoot().
   */
  @NonNull
  public final View castScreenBg;

  @NonNull
  public final ImageView ivCastScreenClose;

  /**
   * May be null when the inflated layout lacks this id; check before use.
   */
  @Nullable
  public final View llCastScreenLine;

  /**
   * Optional like llCastScreenLine; may be null.
   */
  @Nullable
  public final LinearLayout llCastScreenTitle;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView rvCastScreenDevices;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvHelper;

  /**
   * Optional; may be null if the layout has no view with this id.
   */
  @Nullable
  public final TextView tvTitle;

  private PopWindowCastScreenBinding(@NonNull View rootView, @NonNull View castScreenBg,
      @NonNull ImageView ivCastScreenClose, @Nullable View llCastScreenLine,
      @Nullable LinearLayout llCastScreenTitle, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoDevice, @NonNull ProgressBar progressBar1,
      @NonNull RecyclerView rvCastScreenDevices, @NonNull TextView tipTextView,
      @NonNull TextView tvHelper, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.castScreenBg = castScreenBg;
    this.ivCastScreenClose = ivCastScreenClose;
    this.llCastScreenLine = llCastScreenLine;
    this.llCastScreenTitle = llCastScreenTitle;
    this.llLoading = llLoading;
    this.llNoDevice = llNoDevice;
    this.progressBar1 = progressBar1;
    this.rvCastScreenDevices = rvCastScreenDevices;
    this.tipTextView = tipTextView;
    this.tvHelper = tvHelper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; with attachToParent set, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_window_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowCastScreenBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it names the required view that
    // was missing.
    int id;
    missingId: {
      id = R.id.ivCastScreenClose;
      ImageView ivCastScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCastScreenClose == null) {
        break missingId;
      }

      id = R.id.llCastScreenLine;
      // No null check: a missing view is stored as null and id is simply overwritten by the next
      // lookup.
      View llCastScreenLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llCastScreenTitle;
      // Also optional; a null result passes through unchecked.
      LinearLayout llCastScreenTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rvCastScreenDevices;
      RecyclerView rvCastScreenDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvCastScreenDevices == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle is optional and checked last, so reaching the return depends only on the required
      // views found above.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // rootView appears twice: once as the root and once as castScreenBg.
      return new PopWindowCastScreenBinding(rootView, rootView, ivCastScreenClose, llCastScreenLine,
          llCastScreenTitle, llLoading, llNoDevice, progressBar1, rvCastScreenDevices, tipTextView,
          tvHelper, tvTitle);
    }
    // Reached only through a break from a required lookup, so id never refers to one of the
    // optional views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
