/*
 * Gives typed access to the rlv_search_condition_item layout: img_type and imgVip images, tv_name
 * and tv_name_txt_type texts, and the ConstraintLayout root. The root is available both as the
 * public root field and through getRoot. Either inflate overload builds the view and passes it to
 * bind, which resolves the four children in order and throws if one is missing.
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

public final class RlvSearchConditionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final ImageView imgVip;
    /**
     * Same object as rootView, since bind hands the one cast view to both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameTxtType;

    private RlvSearchConditionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout root, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.imgType = imageView;
        this.imgVip = imageView2;
        this.root = root;
        this.tvName = textView;
        this.tvNameTxtType = textView2;
    }

    @NonNull
    public static RlvSearchConditionItemBinding bind(@NonNull View view) {
        // i names the child being searched at each step. When img_type is missing, the throw
        // reports R.id.img_type and no later lookup runs.
        int i = R.id.img_type;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_type);
        if (imageView != null) {
            i = R.id.imgVip;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgVip);
            if (imageView2 != null) {
                // The root is cast only after both images are found; a root that is not a
                // ConstraintLayout therefore throws ClassCastException here rather than the
                // missing-view error.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.tv_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (textView != null) {
                    i = R.id.tv_name_txt_type;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name_txt_type);
                    if (textView2 != null) {
                        return new RlvSearchConditionItemBinding((ConstraintLayout) view, imageView, imageView2, constraintLayout, textView, textView2);
                    }
                }
            }
        }
        // The message uses the resource name of i, so it shows the id's full name rather than its
        // integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RlvSearchConditionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchConditionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added to viewGroup only when attachToParent is true;
        // that path needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_condition_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
