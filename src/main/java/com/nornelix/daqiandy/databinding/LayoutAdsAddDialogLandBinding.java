/*
 * Gives typed access to the layout_ads_add_dialog_land view tree: a LinearLayout root and four
 * TextViews. inflate builds the tree and passes its root to bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves every child by id before calling the private constructor,
 * so each public field is non-null once an instance exists.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutAdsAddDialogLandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvVip;

    private LayoutAdsAddDialogLandBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
                                          @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvVip = tvVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdsAddDialogLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdsAddDialogLandBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means the parent only supplies layout params, and
        // the view returned is the layout's own root. The addView below does the attaching, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ads_add_dialog_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdsAddDialogLandBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that failed. For
        // example, if tv_confirm is missing, tv_cancel has already been found and the exception
        // names tv_confirm.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new LayoutAdsAddDialogLandBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    tvContent, tvVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
