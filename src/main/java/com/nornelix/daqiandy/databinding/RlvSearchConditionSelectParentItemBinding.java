/*
 * Gives typed access to the rlv_search_condition_select_parent_item layout, a ConstraintLayout
 * root with the rlvSelect RecyclerView as its one bound child. Callers inflate through either
 * overload or hand an existing view to bind, which throws with the rlv_select resource name if
 * that child is missing.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvSearchConditionSelectParentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView rlvSelect;

    private RlvSearchConditionSelectParentItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rlvSelect = recyclerView;
    }

    @NonNull
    public static RlvSearchConditionSelectParentItemBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rlv_select);
        if (recyclerView != null) {
            // The cast assumes a ConstraintLayout root; another root type throws
            // ClassCastException after the child lookup succeeds.
            return new RlvSearchConditionSelectParentItemBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rlv_select)));
    }

    @NonNull
    public static RlvSearchConditionSelectParentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlvSearchConditionSelectParentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the result is added to viewGroup, so that case needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.rlv_search_condition_select_parent_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
