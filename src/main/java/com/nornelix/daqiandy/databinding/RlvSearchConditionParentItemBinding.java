/*
 * Gives typed access to the rlv_search_condition_parent_item layout, a LinearLayout root whose
 * only bound child is the rlvCondition RecyclerView. bind checks for rlv_condition and throws with
 * its resource name if it is absent, and both inflate overloads end in bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvSearchConditionParentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rlvCondition;

    private RlvSearchConditionParentItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rlvCondition = recyclerView;
    }

    @NonNull
    public static RlvSearchConditionParentItemBinding bind(@NonNull View view) {
        // With only one required child there is no id tracker; the fixed id is reused in the error
        // message below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rlv_condition);
        if (recyclerView != null) {
            // The root must be a LinearLayout, matching the return type of getRoot.
            return new RlvSearchConditionParentItemBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rlv_condition)));
    }

    @NonNull
    public static RlvSearchConditionParentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchConditionParentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is added to viewGroup only when attachToParent is true, which then requires
        // viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_condition_parent_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
