/*
 * Wraps the fragment_download layout so callers get typed references to its 22 child views and its
 * ConstraintLayout root without repeated lookups. Either inflate overload turns the layout into a
 * view tree and hands it to bind. bind finds every child by ID in a fixed order, then either
 * builds the holder or throws, naming the first ID it could not find. All fields are final and set
 * once in the private constructor, so a caller holding an instance can read any view without null
 * checks. getRoot returns the top view that a fragment or activity installs as its content.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;

/**
 * Instances come only from bind, because the constructor is private; both inflate methods end in
 * bind.
 */
public final class FragmentDownloadBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
     * the root it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NativeAdsView adsView;

    @NonNull
    public final ConstraintLayout clNotification;

    @NonNull
    public final ConstraintLayout clStorage;

    @NonNull
    public final ConstraintLayout ctEmpty;

    @NonNull
    public final TextView freeSapce;

    @NonNull
    public final ImageView imgEmpty;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final LinearLayout llChange;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final LinearLayout llSelectClick;

    @NonNull
    public final TextView openDeviceStorageManager;

    @NonNull
    public final RecyclerView rlvDownload;

    @NonNull
    public final Switch switchNotification;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvEmptyTip2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView viewDownloadRanking;

    private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdsView adsView,
            @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clStorage,
            @NonNull ConstraintLayout ctEmpty, @NonNull TextView freeSapce, @NonNull ImageView imgEmpty,
            @NonNull ImageView imgSelect, @NonNull LinearLayout llChange, @NonNull LinearLayout llClear,
            @NonNull LinearLayout llLayout, @NonNull LinearLayout llSelect, @NonNull LinearLayout llSelectClick,
            @NonNull TextView openDeviceStorageManager, @NonNull RecyclerView rlvDownload,
            @NonNull Switch switchNotification, @NonNull TextView textView2, @NonNull TextView tv1,
            @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvEmptyTip2,
            @NonNull TextView tvTitle, @NonNull TextView viewDownloadRanking) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.clNotification = clNotification;
        this.clStorage = clStorage;
        this.ctEmpty = ctEmpty;
        this.freeSapce = freeSapce;
        this.imgEmpty = imgEmpty;
        this.imgSelect = imgSelect;
        this.llChange = llChange;
        this.llClear = llClear;
        this.llLayout = llLayout;
        this.llSelect = llSelect;
        this.llSelectClick = llSelectClick;
        this.openDeviceStorageManager = openDeviceStorageManager;
        this.rlvDownload = rlvDownload;
        this.switchNotification = switchNotification;
        this.textView2 = textView2;
        this.tv1 = tv1;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvEmptyTip2 = tvEmptyTip2;
        this.tvTitle = tvTitle;
        this.viewDownloadRanking = viewDownloadRanking;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the tree is left detached and the
        // caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so a non-null parent only supplies LayoutParams for the
        // root. Attaching separately keeps the returned view the layout's own root rather than
        // parent, and bind needs that root to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        // parent must be non-null whenever attachToParent is true; the one-argument overload never
        // takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, and a null result breaks out with id
        // still naming that view. For example, if ll_change is absent, seven lookups succeed, id
        // equals R.id.ll_change, and the message ends with a name of the form
        // package:id/ll_change. Lookups stop at the first miss, so only one missing view is
        // reported even when several are absent.
        missingId: {
            id = R.id.adsView;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself. A view of another class registered under this ID fails with a
            // ClassCastException when assigned here, not with the missing-ID message.
            NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.cl_notification;
            ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
            if (clNotification == null) {
                break missingId;
            }

            id = R.id.cl_storage;
            ConstraintLayout clStorage = ViewBindings.findChildViewById(rootView, id);
            if (clStorage == null) {
                break missingId;
            }

            id = R.id.ct_empty;
            ConstraintLayout ctEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ctEmpty == null) {
                break missingId;
            }

            id = R.id.free_sapce;
            TextView freeSapce = ViewBindings.findChildViewById(rootView, id);
            if (freeSapce == null) {
                break missingId;
            }

            id = R.id.img_empty;
            ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgEmpty == null) {
                break missingId;
            }

            id = R.id.img_select;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.ll_change;
            LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
            if (llChange == null) {
                break missingId;
            }

            id = R.id.ll_clear;
            LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
            if (llClear == null) {
                break missingId;
            }

            id = R.id.ll_layout;
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLayout == null) {
                break missingId;
            }

            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.ll_select_click;
            LinearLayout llSelectClick = ViewBindings.findChildViewById(rootView, id);
            if (llSelectClick == null) {
                break missingId;
            }

            id = R.id.open_device_storage_manager;
            TextView openDeviceStorageManager = ViewBindings.findChildViewById(rootView, id);
            if (openDeviceStorageManager == null) {
                break missingId;
            }

            id = R.id.rlv_download;
            RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlvDownload == null) {
                break missingId;
            }

            id = R.id.switch_notification;
            Switch switchNotification = ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_empty_tip2;
            TextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTip2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_download_ranking;
            TextView viewDownloadRanking = ViewBindings.findChildViewById(rootView, id);
            if (viewDownloadRanking == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeed. The cast of rootView comes after them, so
            // a missing child is reported before a root of the wrong type could raise
            // ClassCastException.
            return new FragmentDownloadBinding((ConstraintLayout) rootView, adsView, clNotification, clStorage,
                    ctEmpty, freeSapce, imgEmpty, imgSelect, llChange, llClear, llLayout, llSelect, llSelectClick,
                    openDeviceStorageManager, rlvDownload, switchNotification, textView2, tv1, tvDelete, tvEdit,
                    tvEmptyTip2, tvTitle, viewDownloadRanking);
        }
        // Runs only on the failure path, turning the integer ID into its package:type/entry name
        // so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means every caller of inflate or bind gets either a
        // complete binding or an exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
