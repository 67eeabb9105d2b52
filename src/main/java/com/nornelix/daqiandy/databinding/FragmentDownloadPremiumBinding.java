/*
 * Gives typed access to the fragment_download_premium layout: its ConstraintLayout root plus eight
 * views, namely two nested ConstraintLayouts, three ImageViews and three TextViews. inflate builds
 * the view tree and passes it to bind. bind looks up each child by ID and returns a holder whose
 * final fields are all non-null, or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class FragmentDownloadPremiumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctContent;

    @NonNull
    public final ConstraintLayout ctPremium;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgPre;

    @NonNull
    public final ImageView imgPreBlack;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpgrade;

    private FragmentDownloadPremiumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctContent, @NonNull ConstraintLayout ctPremium,
            @NonNull ImageView imgClose, @NonNull ImageView imgPre, @NonNull ImageView imgPreBlack,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
        this.rootView = rootView;
        this.ctContent = ctContent;
        this.ctPremium = ctPremium;
        this.imgClose = imgClose;
        this.imgPre = imgPre;
        this.imgPreBlack = imgPreBlack;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvUpgrade = tvUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: there is no parent to supply LayoutParams and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind casts; a
        // non-null parent only contributes LayoutParams.
        View root = inflater.inflate(R.layout.fragment_download_premium, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadPremiumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each search and left unchanged on break, so it names the first
        // missing view. For example, if img_pre is absent, three lookups succeed and the error
        // names img_pre. tv_title and img_close also appear in fragment_download and
        // fragment_film_ad_unlock, but each search covers only the views under this rootView.
        missingId: {
            id = R.id.ct_content;
            ConstraintLayout ctContent = ViewBindings.findChildViewById(rootView, id);
            if (ctContent == null) {
                break missingId;
            }

            id = R.id.ct_premium;
            ConstraintLayout ctPremium = ViewBindings.findChildViewById(rootView, id);
            if (ctPremium == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_pre;
            ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
            if (imgPre == null) {
                break missingId;
            }

            id = R.id.img_pre_black;
            ImageView imgPreBlack = ViewBindings.findChildViewById(rootView, id);
            if (imgPreBlack == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException rather than the missing-ID
            // message.
            return new FragmentDownloadPremiumBinding((ConstraintLayout) rootView, ctContent,
                    ctPremium, imgClose, imgPre, imgPreBlack, tvContent, tvTitle, tvUpgrade);
        }
        // Runs only on the failure path, converting the integer ID into a readable resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
