/*
 * Gives typed access to the layout_ads_native view tree: a ConstraintLayout root with a
 * FrameLayout, an AdvertisePlayer, an ImageView, a RoundRelativeLayout and a TextView beneath it.
 * inflate builds the tree and passes it to bind, which resolves the five children by id. It then
 * calls the private constructor with the root supplied twice, once as rootView and once as ctlAds.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.RoundRelativeLayout;
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer;

public final class LayoutAdsNativeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdvertisePlayer adPlayer;

    /**
     * Not looked up by id: it is the root view itself, so this field and getRoot return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout ctlAds;

    @NonNull
    public final ImageView imgCloseSelf;

    @NonNull
    public final RoundRelativeLayout playerContainer;

    @NonNull
    public final TextView tvAdTag;

    private LayoutAdsNativeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout adContainer, @NonNull AdvertisePlayer adPlayer,
                                   @NonNull ConstraintLayout ctlAds, @NonNull ImageView imgCloseSelf,
                                   @NonNull RoundRelativeLayout playerContainer, @NonNull TextView tvAdTag) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adPlayer = adPlayer;
        this.ctlAds = ctlAds;
        this.imgCloseSelf = imgCloseSelf;
        this.playerContainer = playerContainer;
        this.tvAdTag = tvAdTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdsNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdsNativeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the root view, not the parent, is what reaches bind. When
        // attachToParent is true the addView call needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_ads_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdsNativeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order ad_container, adPlayer, img_close_self, playerContainer,
        // tv_ad_tag and stop at the first null. So when both adPlayer and tv_ad_tag are absent,
        // only adPlayer is named in the exception.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adPlayer;
            AdvertisePlayer adPlayer = ViewBindings.findChildViewById(rootView, id);
            if (adPlayer == null) {
                break missingId;
            }

            // The cast comes after the first two lookups. A root of the wrong type that also lacks
            // ad_container therefore fails with the missing-id exception rather than a
            // ClassCastException.
            ConstraintLayout ctlAds = (ConstraintLayout) rootView;

            id = R.id.img_close_self;
            ImageView imgCloseSelf = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseSelf == null) {
                break missingId;
            }

            id = R.id.playerContainer;
            RoundRelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.tv_ad_tag;
            TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAdTag == null) {
                break missingId;
            }

            return new LayoutAdsNativeBinding((ConstraintLayout) rootView, adContainer, adPlayer,
                    ctlAds, imgCloseSelf, playerContainer, tvAdTag);
        }
        // id is whatever the last lookup used, and getResourceName turns it into the full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
