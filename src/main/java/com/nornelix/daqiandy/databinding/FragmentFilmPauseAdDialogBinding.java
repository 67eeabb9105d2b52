/*
 * Binds the pause-ad dialog layout. inflate loads the layout and passes its root to bind, which
 * looks up three required children in order: an AdvertisePlayer1 player, an inner ConstraintLayout
 * and a close ImageView. bind then builds the binding with the root cast to ConstraintLayout. A
 * missing child stops the search and is reported by resource name in a NullPointerException.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer1;

public final class FragmentFilmPauseAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An app-specific player view. The typed assignment in bind fails with ClassCastException if
   * another class sits under ad_player_pre_ad.
   */
  @NonNull
  public final AdvertisePlayer1 adPlayerPreAd;

  /**
   * A ConstraintLayout found as a child by id, distinct from the private root.
   */
  @NonNull
  public final ConstraintLayout ctPreviewBottomAd;

  @NonNull
  public final ImageView imgPreAdClose;

  private FragmentFilmPauseAdDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AdvertisePlayer1 adPlayerPreAd, @NonNull ConstraintLayout ctPreviewBottomAd, @NonNull ImageView imgPreAdClose) {
    this.rootView = rootView;
    this.adPlayerPreAd = adPlayerPreAd;
    this.ctPreviewBottomAd = ctPreviewBottomAd;
    this.imgPreAdClose = imgPreAdClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmPauseAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmPauseAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root bind needs; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_film_pause_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmPauseAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if both the player and the close image are missing, the
    // player's id is the one reported.
    missingId: {
      id = R.id.ad_player_pre_ad;
      AdvertisePlayer1 adPlayerPreAd = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerPreAd == null) {
        break missingId;
      }

      id = R.id.ct_preview_bottom_ad;
      ConstraintLayout ctPreviewBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (ctPreviewBottomAd == null) {
        break missingId;
      }

      id = R.id.img_pre_ad_close;
      ImageView imgPreAdClose = ViewBindings.findChildViewById(rootView, id);
      if (imgPreAdClose == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a root of another type fails
      // here with ClassCastException.
      return new FragmentFilmPauseAdDialogBinding((ConstraintLayout) rootView, adPlayerPreAd, ctPreviewBottomAd, imgPreAdClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
