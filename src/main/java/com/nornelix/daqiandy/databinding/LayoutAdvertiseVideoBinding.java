/*
 * Gives typed access to the layout_advertise_video view tree, a ConstraintLayout root with a
 * FilledVideoView, two ImageViews, a FrameLayout and two plain Views. The one-argument inflate
 * delegates with no parent. The three-argument inflate creates the tree and forwards its root to
 * bind, which resolves every child by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.FilledVideoView;

public final class LayoutAdvertiseVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View foreViewBlack;

    /**
     * Declared as a FilledVideoView, while LayoutAdvertiseVideo1Binding binds the same id as a
     * TextureVideoView. A view of another class under this id makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final FilledVideoView fvvBrandsVideoView;

    @NonNull
    public final ImageView ivPlayerMute;

    @NonNull
    public final ImageView poster1;

    @NonNull
    public final View poster2;

    @NonNull
    public final FrameLayout surfaceContainer;

    private LayoutAdvertiseVideoBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull View foreViewBlack, @NonNull FilledVideoView fvvBrandsVideoView,
                                        @NonNull ImageView ivPlayerMute, @NonNull ImageView poster1, @NonNull View poster2,
                                        @NonNull FrameLayout surfaceContainer) {
        this.rootView = rootView;
        this.foreViewBlack = foreViewBlack;
        this.fvvBrandsVideoView = fvvBrandsVideoView;
        this.ivPlayerMute = ivPlayerMute;
        this.poster1 = poster1;
        this.poster2 = poster2;
        this.surfaceContainer = surfaceContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdvertiseVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false means the layout gets no parent layout params and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdvertiseVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind sees the layout's root. With attachToParent true,
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_advertise_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdvertiseVideoBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out to the code below the block. Since id is set first, a missing
        // surface_container is reported only after the other five children were found, because it
        // is the last check.
        missingId: {
            id = R.id.fore_view_black;
            View foreViewBlack = ViewBindings.findChildViewById(rootView, id);
            if (foreViewBlack == null) {
                break missingId;
            }

            id = R.id.fvvBrandsVideoView;
            FilledVideoView fvvBrandsVideoView = ViewBindings.findChildViewById(rootView, id);
            if (fvvBrandsVideoView == null) {
                break missingId;
            }

            id = R.id.ivPlayerMute;
            ImageView ivPlayerMute = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerMute == null) {
                break missingId;
            }

            id = R.id.poster1;
            ImageView poster1 = ViewBindings.findChildViewById(rootView, id);
            if (poster1 == null) {
                break missingId;
            }

            id = R.id.poster2;
            View poster2 = ViewBindings.findChildViewById(rootView, id);
            if (poster2 == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new LayoutAdvertiseVideoBinding((ConstraintLayout) rootView, foreViewBlack,
                    fvvBrandsVideoView, ivPlayerMute, poster1, poster2, surfaceContainer);
        }
        // getResourceName converts the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
