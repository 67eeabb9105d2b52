/*
 * Gives typed access to the views of the rlv_report_item layout, which are its ConstraintLayout
 * root and the tv_title text. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up tv_title under that view and throws if it is absent, so a
 * returned binding always holds a non-null title view.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvReportItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private RlvReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootView_2, @NonNull TextView textView) {
        this.rootView_ = rootView;
        // bind passes one ConstraintLayout for both parameters, so rootView and the private
        // rootView_ that getRoot returns are the same object.
        this.rootView = rootView_2;
        this.tvTitle = textView;
    }

    @NonNull
    public static RlvReportItemBinding bind(@NonNull View view) {
        // This cast assumes the layout's top element is a ConstraintLayout; any other root type
        // throws ClassCastException here, before tv_title is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (textView != null) {
            return new RlvReportItemBinding(constraintLayout, constraintLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }

    @NonNull
    public static RlvReportItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static RlvReportItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached, so viewGroup still supplies layout params, and is added
        // with addView only when attachToParent is true; that case needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.rlv_report_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
