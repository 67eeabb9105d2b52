/*
 * Gives typed access to the layout_ads_banner view tree, whose ConstraintLayout root holds an
 * AdvertisePlayer, a FrameLayout and a TextView. inflate creates the tree and hands its root to
 * bind. bind looks up the children by id in a fixed order. It either throws a NullPointerException
 * naming the first one it cannot find, or returns an instance whose fields all point into that
 * tree.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer;

public final class LayoutAdsBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvertisePlayer adPlayer;

    /**
     * Same object as rootView: bind takes both from the root view itself.
     */
    @NonNull
    public final ConstraintLayout ctlAds;

    @NonNull
    public final FrameLayout flAdsContainer;

    @NonNull
    public final TextView tvAdTag;

    private LayoutAdsBannerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AdvertisePlayer adPlayer, @NonNull ConstraintLayout ctlAds,
                                   @NonNull FrameLayout flAdsContainer, @NonNull TextView tvAdTag) {
        this.rootView = rootView;
        this.adPlayer = adPlayer;
        this.ctlAds = ctlAds;
        this.flAdsContainer = flAdsContainer;
        this.tvAdTag = tvAdTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only provides layout params here. Attaching is done by addView so that
        // bind always receives the inflated root, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ads_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdsBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adPlayer;
            AdvertisePlayer adPlayer = ViewBindings.findChildViewById(rootView, id);
            if (adPlayer == null) {
                break missingId;
            }

            // Taken by cast rather than by lookup, since findChildViewById searches only below the
            // root. A root of another type throws ClassCastException here, after adPlayer has been
            // found.
            ConstraintLayout ctlAds = (ConstraintLayout) rootView;

            id = R.id.flAdsContainer;
            FrameLayout flAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdsContainer == null) {
                break missingId;
            }

            id = R.id.tv_ad_tag;
            TextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAdTag == null) {
                break missingId;
            }

            return new LayoutAdsBannerBinding((ConstraintLayout) rootView, adPlayer, ctlAds,
                    flAdsContainer, tvAdTag);
        }
        // Reached only through a break, with id still holding the failed lookup. For example, it
        // is R.id.tv_ad_tag when only the tag is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
