/*
 * Gives typed access to the rlv_search_condition_select_item layout: img_selected and imgVip
 * images, the tv_name text and the ConstraintLayout root, which is also exposed as the public root
 * field. bind looks up the three children in order and returns a fully populated binding or throws
 * naming the first missing id. Both inflate overloads delegate to bind.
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

public final class RlvSearchConditionSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgSelected;
    @NonNull
    public final ImageView imgVip;
    /**
     * Refers to the same ConstraintLayout as the private rootView returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvName;

    private RlvSearchConditionSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout root, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imgSelected = imageView;
        this.imgVip = imageView2;
        this.root = root;
        this.tvName = textView;
    }

    @NonNull
    public static RlvSearchConditionSelectItemBinding bind(@NonNull View view) {
        // i is advanced before each search. For example, with img_selected and imgVip present but
        // tv_name absent, i ends as R.id.tv_name and that name appears in the exception.
        int i = R.id.img_selected;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_selected);
        if (imageView != null) {
            i = R.id.imgVip;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgVip);
            if (imageView2 != null) {
                // The root itself is not searched by id; the passed view is cast and used for both
                // rootView and root.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.tv_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (textView != null) {
                    return new RlvSearchConditionSelectItemBinding((ConstraintLayout) view, imageView, imageView2, constraintLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RlvSearchConditionSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchConditionSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached so viewGroup supplies layout params. With attachToParent
        // true, it is then added to a viewGroup that must be non-null.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_condition_select_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
