/*
 * Binds the item_short_select_episode layout: its root RelativeLayout plus seven children found by
 * id, namely four ImageViews, two LottieAnimationViews and one DINMittelschriftStdTextView.
 * inflate creates the tree and hands it to bind; bind resolves the children in declaration order
 * and either returns an instance with every field set or throws naming the first absent id. All
 * fields are final and assigned once in the private constructor.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class ItemShortSelectEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDownloadDinish;

  @NonNull
  public final ImageView imgDownloadNormal;

  @NonNull
  public final LottieAnimationView imgDownloadPre;

  @NonNull
  public final ImageView imgTrailer;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LottieAnimationView lavEpisodeSelected;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlEpisodeItemBg;

  @NonNull
  public final DINMittelschriftStdTextView tvEpisodeNum;

  private ItemShortSelectEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDownloadDinish, @NonNull ImageView imgDownloadNormal,
      @NonNull LottieAnimationView imgDownloadPre, @NonNull ImageView imgTrailer,
      @NonNull ImageView imgVip, @NonNull LottieAnimationView lavEpisodeSelected,
      @NonNull RelativeLayout rlEpisodeItemBg,
      @NonNull DINMittelschriftStdTextView tvEpisodeNum) {
    this.rootView = rootView;
    this.imgDownloadDinish = imgDownloadDinish;
    this.imgDownloadNormal = imgDownloadNormal;
    this.imgDownloadPre = imgDownloadPre;
    this.imgTrailer = imgTrailer;
    this.imgVip = imgVip;
    this.lavEpisodeSelected = lavEpisodeSelected;
    this.rlEpisodeItemBg = rlEpisodeItemBg;
    this.tvEpisodeNum = tvEpisodeNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root's layout_ attributes are not applied and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; a true attachToParent is handled by the
    // explicit addView below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_short_select_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortSelectEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps to the throw after this block; only the return inside it can
    // complete normally.
    missingId: {
      // id always holds the last id tried, so if img_trailer and img_vip are both missing the
      // error reports img_trailer, the earlier check.
      id = R.id.img_download_dinish;
      ImageView imgDownloadDinish = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadDinish == null) {
        break missingId;
      }

      id = R.id.img_download_normal;
      ImageView imgDownloadNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadNormal == null) {
        break missingId;
      }

      id = R.id.img_download_pre;
      LottieAnimationView imgDownloadPre = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadPre == null) {
        break missingId;
      }

      id = R.id.img_trailer;
      ImageView imgTrailer = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailer == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.lavEpisodeSelected;
      LottieAnimationView lavEpisodeSelected = ViewBindings.findChildViewById(rootView, id);
      if (lavEpisodeSelected == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, after the six lookups
      // above have already succeeded.
      RelativeLayout rlEpisodeItemBg = (RelativeLayout) rootView;

      id = R.id.tvEpisodeNum;
      DINMittelschriftStdTextView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNum == null) {
        break missingId;
      }

      return new ItemShortSelectEpisodeBinding((RelativeLayout) rootView, imgDownloadDinish,
          imgDownloadNormal, imgDownloadPre, imgTrailer, imgVip, lavEpisodeSelected, rlEpisodeItemBg,
          tvEpisodeNum);
    }
    // Converts the failing id to its resource name for the message carried by the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
