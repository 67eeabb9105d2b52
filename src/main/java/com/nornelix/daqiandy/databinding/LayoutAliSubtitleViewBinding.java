/*
 * Gives typed access to the layout_ali_subtitle_view view tree: a ConstraintLayout root with one
 * SubtitleView child. inflate creates the tree and passes it to bind, which returns an instance
 * only when that child is found.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.subtitle.SubtitleView;
import com.nornelix.daqiandy.R;

public final class LayoutAliSubtitleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SubtitleView svSubtitleViewAli;

    private LayoutAliSubtitleViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull SubtitleView svSubtitleViewAli) {
        this.rootView = rootView;
        this.svSubtitleViewAli = svSubtitleViewAli;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAliSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAliSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root. Attaching afterwards needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ali_subtitle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAliSubtitleViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child. If it is absent, id still holds R.id.svSubtitleViewAli and
            // the exception names it.
            id = R.id.svSubtitleViewAli;
            SubtitleView svSubtitleViewAli = ViewBindings.findChildViewById(rootView, id);
            if (svSubtitleViewAli == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutAliSubtitleViewBinding((ConstraintLayout) rootView, svSubtitleViewAli);
        }
        // Reached only when the lookup above returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
