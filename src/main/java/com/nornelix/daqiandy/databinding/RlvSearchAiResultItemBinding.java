/*
 * Gives typed access to the rlv_search_ai_result_item layout: two image views, a plain View named
 * line and the tv_name text, all under a ConstraintLayout root. inflate builds the layout and
 * hands it to bind. bind checks each required child in a fixed order and either returns a binding
 * with every field set or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvSearchAiResultItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvName;

    private RlvSearchAiResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View line, @NonNull TextView textView) {
        this.rootView = rootView;
        this.img = imageView;
        this.imgArrow = imageView2;
        this.line = line;
        this.tvName = textView;
    }

    @NonNull
    public static RlvSearchAiResultItemBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the single throw at the end reports whichever id
        // failed first. For example, if img and img_arrow are found but line is not, i holds
        // R.id.line and the message names that resource.
        int i = R.id.img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
        if (imageView != null) {
            i = R.id.img_arrow;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_arrow);
            if (imageView2 != null) {
                i = R.id.line;
                // The result is kept as a plain View, so any view type with this id is accepted.
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.line);
                if (findChildViewById != null) {
                    i = R.id.tv_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (textView != null) {
                        return new RlvSearchAiResultItemBinding((ConstraintLayout) view, imageView, imageView2, findChildViewById, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RlvSearchAiResultItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchAiResultItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The one-argument inflate passes a null parent and false, leaving the view detached; when
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_ai_result_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
