/*
 * Holds final references to the root RelativeLayout of the item_season_episode layout and its
 * eight named child views, so callers reach them without repeated lookups. An instance comes only
 * from bind, either called directly on an already inflated root or through inflate, which inflates
 * the layout and then delegates to bind. bind resolves the children by id in a fixed order and
 * either returns a fully populated instance or throws naming the first id it could not find.
 * Nothing changes after construction.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class ItemSeasonEpisodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDownloadDinish;

    @NonNull
    public final ImageView imgDownloadNormal;

    @NonNull
    public final LottieAnimationView imgDownloadPre;

    @NonNull
    public final ImageView imgFirstCountDown;

    @NonNull
    public final ImageView imgVipPremium;

    @NonNull
    public final ImageView isNewFilm;

    @NonNull
    public final LottieAnimationView lavEpisodeSelected;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final RelativeLayout rlEpisodeItemBg;

    @NonNull
    public final DINMittelschriftStdTextView tvEpisodeNum;

    /**
     * Private so every instance passes through bind, which has already checked each argument for
     * null.
     */
    private ItemSeasonEpisodeBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView imgDownloadDinish, @NonNull ImageView imgDownloadNormal,
                                     @NonNull LottieAnimationView imgDownloadPre,
                                     @NonNull ImageView imgFirstCountDown, @NonNull ImageView imgVipPremium,
                                     @NonNull ImageView isNewFilm, @NonNull LottieAnimationView lavEpisodeSelected,
                                     @NonNull RelativeLayout rlEpisodeItemBg,
                                     @NonNull DINMittelschriftStdTextView tvEpisodeNum) {
        this.rootView = rootView;
        this.imgDownloadDinish = imgDownloadDinish;
        this.imgDownloadNormal = imgDownloadNormal;
        this.imgDownloadPre = imgDownloadPre;
        this.imgFirstCountDown = imgFirstCountDown;
        this.imgVipPremium = imgVipPremium;
        this.isNewFilm = isNewFilm;
        this.lavEpisodeSelected = lavEpisodeSelected;
        this.rlEpisodeItemBg = rlEpisodeItemBg;
        this.tvEpisodeNum = tvEpisodeNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeasonEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot turn the root's layout_ attributes into
        // LayoutParams, so the caller supplies them when adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSeasonEpisodeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching LayoutParams for the root, while false
        // keeps it detached so attachment happens only in the step below.
        View root = inflater.inflate(R.layout.item_season_episode, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeasonEpisodeBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out to the lines after it, and success returns
        // from inside, so reaching those lines always means a view is missing.
        missingId: {
            // id is set before each lookup and left unchanged on a break, so it still holds the
            // failing id; with both img_download_dinish and tvEpisodeNum absent, only
            // img_download_dinish is reported because it is checked first.
            id = R.id.img_download_dinish;
            ImageView imgDownloadDinish = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadDinish == null) {
                break missingId;
            }

            id = R.id.img_download_normal;
            ImageView imgDownloadNormal = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadNormal == null) {
                break missingId;
            }

            id = R.id.img_download_pre;
            LottieAnimationView imgDownloadPre = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadPre == null) {
                break missingId;
            }

            id = R.id.img_first_count_down;
            ImageView imgFirstCountDown = ViewBindings.findChildViewById(rootView, id);
            if (imgFirstCountDown == null) {
                break missingId;
            }

            id = R.id.img_vip_premium;
            ImageView imgVipPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgVipPremium == null) {
                break missingId;
            }

            id = R.id.is_new_film;
            ImageView isNewFilm = ViewBindings.findChildViewById(rootView, id);
            if (isNewFilm == null) {
                break missingId;
            }

            id = R.id.lavEpisodeSelected;
            LottieAnimationView lavEpisodeSelected = ViewBindings.findChildViewById(rootView, id);
            if (lavEpisodeSelected == null) {
                break missingId;
            }

            // The layout's root must itself be a RelativeLayout, or this cast throws
            // ClassCastException; it runs only after the seven earlier lookups succeed.
            RelativeLayout rlEpisodeItemBg = (RelativeLayout) rootView;

            id = R.id.tvEpisodeNum;
            DINMittelschriftStdTextView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodeNum == null) {
                break missingId;
            }

            return new ItemSeasonEpisodeBinding((RelativeLayout) rootView, imgDownloadDinish,
                    imgDownloadNormal, imgDownloadPre, imgFirstCountDown, imgVipPremium, isNewFilm,
                    lavEpisodeSelected, rlEpisodeItemBg, tvEpisodeNum);
        }
        // Turns the numeric id into its package-qualified resource name so the message identifies
        // the missing view by name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
