/*
 * Gives typed access to the layout_advertise_video1 view tree: a ConstraintLayout root holding a
 * TextureVideoView, two ImageViews, a FrameLayout and two views typed only as View. inflate
 * creates the tree and hands its root to bind. bind finds the six children by id in the order the
 * fields are declared and builds the instance only when every lookup succeeds; otherwise it throws
 * before any instance exists.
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
import com.nornelix.daqiandy.widgets.player.TextureVideoView;

public final class LayoutAdvertiseVideo1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, as is poster2, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View foreViewBlack;

    /**
     * Bound as a TextureVideoView, whereas LayoutAdvertiseVideoBinding binds the same id as a
     * FilledVideoView. A view of another class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final TextureVideoView fvvBrandsVideoView;

    @NonNull
    public final ImageView ivPlayerMute;

    @NonNull
    public final ImageView poster1;

    @NonNull
    public final View poster2;

    @NonNull
    public final FrameLayout surfaceContainer;

    private LayoutAdvertiseVideo1Binding(@NonNull ConstraintLayout rootView,
                                         @NonNull View foreViewBlack, @NonNull TextureVideoView fvvBrandsVideoView,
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
    public static LayoutAdvertiseVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdvertiseVideo1Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lends layout params only. The layout is attached afterwards by
        // addView, which fails on a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_advertise_video1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdvertiseVideo1Binding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break carries the failing id to the error
        // path. With poster1 missing, fore_view_black, fvvBrandsVideoView and ivPlayerMute are
        // already found and poster1 is the one reported.
        missingId: {
            id = R.id.fore_view_black;
            View foreViewBlack = ViewBindings.findChildViewById(rootView, id);
            if (foreViewBlack == null) {
                break missingId;
            }

            id = R.id.fvvBrandsVideoView;
            TextureVideoView fvvBrandsVideoView = ViewBindings.findChildViewById(rootView, id);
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

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after all six children were found.
            return new LayoutAdvertiseVideo1Binding((ConstraintLayout) rootView, foreViewBlack,
                    fvvBrandsVideoView, ivPlayerMute, poster1, poster2, surfaceContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
