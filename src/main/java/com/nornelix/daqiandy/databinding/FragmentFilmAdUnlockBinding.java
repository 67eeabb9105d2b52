/*
 * Gives typed access to the fragment_film_ad_unlock layout: its ConstraintLayout root and eight
 * children, namely two ConstraintLayouts, three ImageViews, one LinearLayout and two TextViews.
 * inflate builds the tree and passes it to bind. bind resolves the children by ID in field order
 * and returns a holder with every final field set, or throws a NullPointerException naming the
 * first missing ID. The img_close ID shared with the premium layout is resolved only inside this
 * tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentFilmAdUnlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adUnlockLayout;

    @NonNull
    public final ConstraintLayout ctBg;

    @NonNull
    public final ImageView imgAdPlay;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgStartPlay;

    @NonNull
    public final LinearLayout llStarPlayBtn;

    @NonNull
    public final TextView tvAdUnlock;

    @NonNull
    public final TextView tvStartPlayText;

    /**
     * Called only from bind, with each reference already checked for null, so the public fields
     * never hold null.
     */
    private FragmentFilmAdUnlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adUnlockLayout, @NonNull ConstraintLayout ctBg,
            @NonNull ImageView imgAdPlay, @NonNull ImageView imgClose, @NonNull ImageView imgStartPlay,
            @NonNull LinearLayout llStarPlayBtn, @NonNull TextView tvAdUnlock,
            @NonNull TextView tvStartPlayText) {
        this.rootView = rootView;
        this.adUnlockLayout = adUnlockLayout;
        this.ctBg = ctBg;
        this.imgAdPlay = imgAdPlay;
        this.imgClose = imgClose;
        this.imgStartPlay = imgStartPlay;
        this.llStarPlayBtn = llStarPlayBtn;
        this.tvAdUnlock = tvAdUnlock;
        this.tvStartPlayText = tvStartPlayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilmAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no LayoutParams from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilmAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's own root, which bind must
        // cast to ConstraintLayout; attaching happens below if requested.
        View root = inflater.inflate(R.layout.fragment_film_ad_unlock, parent, false);
        // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilmAdUnlockBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order follows field order, and id keeps the value of the search that failed. For
        // example, if only tvStartPlayText is absent, seven lookups succeed and the exception
        // names tvStartPlayText. The IDs mix forms such as ad_unlock_layout and imgStartPlay, and
        // each is used exactly as declared.
        missingId: {
            id = R.id.ad_unlock_layout;
            ConstraintLayout adUnlockLayout = ViewBindings.findChildViewById(rootView, id);
            if (adUnlockLayout == null) {
                break missingId;
            }

            id = R.id.ct_bg;
            ConstraintLayout ctBg = ViewBindings.findChildViewById(rootView, id);
            if (ctBg == null) {
                break missingId;
            }

            id = R.id.img_ad_play;
            ImageView imgAdPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgAdPlay == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgStartPlay;
            ImageView imgStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgStartPlay == null) {
                break missingId;
            }

            id = R.id.llStarPlayBtn;
            LinearLayout llStarPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (llStarPlayBtn == null) {
                break missingId;
            }

            id = R.id.tv_ad_unlock;
            TextView tvAdUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvAdUnlock == null) {
                break missingId;
            }

            id = R.id.tvStartPlayText;
            TextView tvStartPlayText = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPlayText == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null. The root cast comes last, so a
            // wrong root type raises ClassCastException only when every child was found.
            return new FragmentFilmAdUnlockBinding((ConstraintLayout) rootView, adUnlockLayout, ctBg,
                    imgAdPlay, imgClose, imgStartPlay, llStarPlayBtn, tvAdUnlock, tvStartPlayText);
        }
        // Runs only when a lookup failed. It resolves the stored id to its resource name so the
        // thrown message identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
