/*
 * Gives typed access to the rlv_search_condition_hide_parent_item layout: a LinearLayout root
 * holding an image, a RecyclerView named rlvCondition and the tv_type_name text. bind locates the
 * three children in order and throws naming the first that is absent. The inflate overloads create
 * the layout from the inflater and then call bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvSearchConditionHideParentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgType;
    /**
     * The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView rlvCondition;
    @NonNull
    public final TextView tvTypeName;

    private RlvSearchConditionHideParentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull RecyclerView rlvCondition, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imgType = imageView;
        this.rlvCondition = rlvCondition;
        this.tvTypeName = textView;
    }

    @NonNull
    public static RlvSearchConditionHideParentItemBinding bind(@NonNull View view) {
        // i is set just before each lookup. So if img_type and rlv_condition resolve but
        // tv_type_name does not, the thrown message names R.id.tv_type_name.
        int i = R.id.img_type;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_type);
        if (imageView != null) {
            i = R.id.rlv_condition;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rlv_condition);
            if (recyclerView != null) {
                i = R.id.tv_type_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_type_name);
                if (textView != null) {
                    // The root is cast to LinearLayout, matching the getRoot return type; a
                    // different root element throws ClassCastException.
                    return new RlvSearchConditionHideParentItemBinding((LinearLayout) view, imageView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RlvSearchConditionHideParentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchConditionHideParentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the inflated view is added to viewGroup, which then must
        // not be null.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_condition_hide_parent_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
