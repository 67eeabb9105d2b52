/*
 * Gives typed access to the layout_badge_view view tree: a ConstraintLayout root holding a
 * Guideline, an ImageView and a TextView. inflate builds the tree and hands it to bind. bind finds
 * the three children by id and either returns an instance holding them or throws a
 * NullPointerException naming the first missing one.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutBadgeViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Guideline is bound like any other child, so it must be present in the layout for bind to
     * succeed.
     */
    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView tvBadge;

    private LayoutBadgeViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull Guideline guideline6, @NonNull ImageView img,
                                   @NonNull TextView tvBadge) {
        this.rootView = rootView;
        this.guideline6 = guideline6;
        this.img = img;
        this.tvBadge = tvBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root reaches bind. The addView below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_badge_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order guideline6, img, tv_badge. With both img and tv_badge absent,
        // only img is reported.
        missingId: {
            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tv_badge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutBadgeViewBinding((ConstraintLayout) rootView, guideline6, img, tvBadge);
        }
        // id names the lookup that failed, and getResourceName gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
