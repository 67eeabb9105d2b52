/*
 * Holds typed references to the views that this class looks up by id in the
 * R.layout.activity_film_detail hierarchy, so calling code reaches them through fields instead of
 * repeated findViewById calls. Control flows from either inflate overload into bind, which
 * resolves each id under the root in a fixed order and stops at the first one that is absent,
 * reporting it by resource name in a NullPointerException. When every lookup succeeds, bind passes
 * all views positionally to the private constructor, which stores them in public final fields that
 * never change afterwards. The root must be a CoordinatorLayout; it is exposed both through
 * getRoot and through the rootView field, which hold the same object whenever the instance comes
 * from bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.RoundRelativeLayout;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;
import com.nornelix.daqiandy.widgets.player.DetailPlayer;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements the ViewBinding contract, whose one method is getRoot. Instances can only be created
 * through bind, because the constructor is private, so every instance has all of its view fields
 * filled with non-null values.
 */
public final class ActivityFilmDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its name differs from the public rootView field, yet bind passes the
     * same CoordinatorLayout to both, so for any instance the two refer to one object.
     */
    @NonNull
    private final CoordinatorLayout rootView_;

    /**
     * Each public field below is final and holds the view bind found for the matching id. The
     * declared type is the type the lookup casts to, so a layout that puts a view of another class
     * under that id fails inside bind with a ClassCastException rather than later in calling code.
     */
    @NonNull
    public final ConstraintLayout adUnlockLayout;

    @NonNull
    public final NativeAdsView adsView;

    @NonNull
    public final ImageView aiChange;

    @NonNull
    public final FlexboxLayout allTipLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backCover;

    @NonNull
    public final ConstraintLayout clFunctions;

    @NonNull
    public final ConstraintLayout ctAds;

    @NonNull
    public final TextView ctDetailTime;

    @NonNull
    public final ConstraintLayout ctGame;

    @NonNull
    public final TextView ctUnlockStr;

    /**
     * Typed as the project's DetailPlayer, so the view under R.id.dpPlayer must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final DetailPlayer dpPlayer;

    /**
     * Field names are camel-case forms of their ids, so R.id.earn_money_svga is bound here while
     * R.id.dpPlayer keeps its spelling; the view must be an SVGAImageView or bind throws at the
     * cast.
     */
    @NonNull
    public final SVGAImageView earnMoneySvga;

    @NonNull
    public final FrameLayout flDetailPager;

    @NonNull
    public final ImageView imgAdPlay;

    @NonNull
    public final ImageView imgGame;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ImageView imgStartPlay;

    @NonNull
    public final ImageView ivDetailFilmListImageView;

    @NonNull
    public final ImageView ivDetailLikeImageView;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivEditCommentBtn;

    /**
     * The four LottieAnimationView fields come from four separate ids; each is checked on its own
     * in bind, so a missing one is reported under its own resource name.
     */
    @NonNull
    public final LottieAnimationView lavDetailDownloadAnimationView;

    @NonNull
    public final LottieAnimationView lavDetailFilmListAnimationView;

    @NonNull
    public final LottieAnimationView lavDetailLikeAnimationView;

    @NonNull
    public final LottieAnimationView lavUnlockAnimationView;

    @NonNull
    public final LinearLayout llAuthBtn;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llDetailDownloadGroup;

    @NonNull
    public final LinearLayout llDetailFilmListGroup;

    @NonNull
    public final LinearLayout llDetailLikeGroup;

    @NonNull
    public final LinearLayout llDetailScoreContainer;

    @NonNull
    public final LinearLayout llDetailShareGroup;

    @NonNull
    public final LinearLayout llEarnMoney;

    @NonNull
    public final LinearLayout llPlayAuthBtn;

    /**
     * Typed as ConstraintLayout, unlike the LinearLayout fields around it, and bind casts the view
     * under R.id.llPlayUnlockBtn to ConstraintLayout, so the layout must keep that class there.
     */
    @NonNull
    public final ConstraintLayout llPlayUnlockBtn;

    @NonNull
    public final LinearLayout llStarPlayBtn;

    @NonNull
    public final MagicIndicator miDetailTitleTabs;

    @NonNull
    public final NestedScrollView nsvScrollView;

    @NonNull
    public final RoundRelativeLayout playerContainer;

    @NonNull
    public final RecyclerView rlLevelAudio;

    /**
     * Not looked up by id: bind casts the root it was given and passes it here, so this field and
     * getRoot return the same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView roulette;

    @NonNull
    public final ImageView sdvDetailCover;

    @NonNull
    public final TextView ticketText;

    @NonNull
    public final ImageView ticketTip;

    @NonNull
    public final ConstraintLayout ticketsLayout;

    @NonNull
    public final ImageView tipFilmVip;

    /**
     * This is the androidx.appcompat Toolbar, which is not a subclass of android.widget.Toolbar; a
     * platform Toolbar under R.id.toolbar would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAdUnlock;

    @NonNull
    public final TextView tvComingSoonText;

    @NonNull
    public final TextView tvDetailDownload;

    @NonNull
    public final TextView tvDetailDownloadTag;

    @NonNull
    public final TextView tvDetailFilmList;

    @NonNull
    public final TextView tvDetailHonorTag;

    @NonNull
    public final TextView tvDetailLike;

    @NonNull
    public final TextView tvDetailScore;

    @NonNull
    public final TextView tvDetailShare;

    @NonNull
    public final TextView tvDetailTags;

    @NonNull
    public final TextView tvDetailTitle;

    @NonNull
    public final TextView tvPlayUnlockText;

    @NonNull
    public final TextView tvStartPlayText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeUnlock;

    /**
     * The last three fields are typed as plain View, so any view class is accepted under their ids
     * and callers get only View methods without a further cast.
     */
    @NonNull
    public final View vDetailCoverBottomShadows;

    @NonNull
    public final View vDetailCoverTopShadows;

    @NonNull
    public final View vGone;

    /**
     * Only called from bind, which has already checked every argument for null. Arguments are
     * positional and many share a type, such as fourteen ImageView and eighteen TextView
     * parameters, so adding or reordering a view means keeping this signature, the assignments
     * below and the call in bind in the same order; swapping two parameters of one type still
     * compiles and silently binds the wrong view to a field.
     */
    private ActivityFilmDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout adUnlockLayout, @NonNull NativeAdsView adsView,
            @NonNull ImageView aiChange, @NonNull FlexboxLayout allTipLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView backCover,
            @NonNull ConstraintLayout clFunctions, @NonNull ConstraintLayout ctAds,
            @NonNull TextView ctDetailTime, @NonNull ConstraintLayout ctGame,
            @NonNull TextView ctUnlockStr, @NonNull DetailPlayer dpPlayer,
            @NonNull SVGAImageView earnMoneySvga, @NonNull FrameLayout flDetailPager,
            @NonNull ImageView imgAdPlay, @NonNull ImageView imgGame, @NonNull ImageView imgShare,
            @NonNull ImageView imgStartPlay, @NonNull ImageView ivDetailFilmListImageView,
            @NonNull ImageView ivDetailLikeImageView, @NonNull ImageView ivDownload,
            @NonNull ImageView ivEditCommentBtn,
            @NonNull LottieAnimationView lavDetailDownloadAnimationView,
            @NonNull LottieAnimationView lavDetailFilmListAnimationView,
            @NonNull LottieAnimationView lavDetailLikeAnimationView,
            @NonNull LottieAnimationView lavUnlockAnimationView, @NonNull LinearLayout llAuthBtn,
            @NonNull LinearLayout llBack, @NonNull LinearLayout llDetailDownloadGroup,
            @NonNull LinearLayout llDetailFilmListGroup, @NonNull LinearLayout llDetailLikeGroup,
            @NonNull LinearLayout llDetailScoreContainer, @NonNull LinearLayout llDetailShareGroup,
            @NonNull LinearLayout llEarnMoney, @NonNull LinearLayout llPlayAuthBtn,
            @NonNull ConstraintLayout llPlayUnlockBtn, @NonNull LinearLayout llStarPlayBtn,
            @NonNull MagicIndicator miDetailTitleTabs, @NonNull NestedScrollView nsvScrollView,
            @NonNull RoundRelativeLayout playerContainer, @NonNull RecyclerView rlLevelAudio,
            @NonNull CoordinatorLayout rootView2, @NonNull ImageView roulette,
            @NonNull ImageView sdvDetailCover, @NonNull TextView ticketText,
            @NonNull ImageView ticketTip, @NonNull ConstraintLayout ticketsLayout,
            @NonNull ImageView tipFilmVip, @NonNull Toolbar toolbar, @NonNull TextView tvAdUnlock,
            @NonNull TextView tvComingSoonText, @NonNull TextView tvDetailDownload,
            @NonNull TextView tvDetailDownloadTag, @NonNull TextView tvDetailFilmList,
            @NonNull TextView tvDetailHonorTag, @NonNull TextView tvDetailLike,
            @NonNull TextView tvDetailScore, @NonNull TextView tvDetailShare,
            @NonNull TextView tvDetailTags, @NonNull TextView tvDetailTitle,
            @NonNull TextView tvPlayUnlockText, @NonNull TextView tvStartPlayText,
            @NonNull TextView tvTitle, @NonNull TextView tvTypeUnlock,
            @NonNull View vDetailCoverBottomShadows, @NonNull View vDetailCoverTopShadows,
            @NonNull View vGone) {
        // The first parameter feeds rootView_, while the public rootView field is filled from
        // rootView2 further down; bind supplies the same cast root for both.
        this.rootView_ = rootView;
        this.adUnlockLayout = adUnlockLayout;
        this.adsView = adsView;
        this.aiChange = aiChange;
        this.allTipLayout = allTipLayout;
        this.appBarLayout = appBarLayout;
        this.backCover = backCover;
        this.clFunctions = clFunctions;
        this.ctAds = ctAds;
        this.ctDetailTime = ctDetailTime;
        this.ctGame = ctGame;
        this.ctUnlockStr = ctUnlockStr;
        this.dpPlayer = dpPlayer;
        this.earnMoneySvga = earnMoneySvga;
        this.flDetailPager = flDetailPager;
        this.imgAdPlay = imgAdPlay;
        this.imgGame = imgGame;
        this.imgShare = imgShare;
        this.imgStartPlay = imgStartPlay;
        this.ivDetailFilmListImageView = ivDetailFilmListImageView;
        this.ivDetailLikeImageView = ivDetailLikeImageView;
        this.ivDownload = ivDownload;
        this.ivEditCommentBtn = ivEditCommentBtn;
        this.lavDetailDownloadAnimationView = lavDetailDownloadAnimationView;
        this.lavDetailFilmListAnimationView = lavDetailFilmListAnimationView;
        this.lavDetailLikeAnimationView = lavDetailLikeAnimationView;
        this.lavUnlockAnimationView = lavUnlockAnimationView;
        this.llAuthBtn = llAuthBtn;
        this.llBack = llBack;
        this.llDetailDownloadGroup = llDetailDownloadGroup;
        this.llDetailFilmListGroup = llDetailFilmListGroup;
        this.llDetailLikeGroup = llDetailLikeGroup;
        this.llDetailScoreContainer = llDetailScoreContainer;
        this.llDetailShareGroup = llDetailShareGroup;
        this.llEarnMoney = llEarnMoney;
        this.llPlayAuthBtn = llPlayAuthBtn;
        this.llPlayUnlockBtn = llPlayUnlockBtn;
        this.llStarPlayBtn = llStarPlayBtn;
        this.miDetailTitleTabs = miDetailTitleTabs;
        this.nsvScrollView = nsvScrollView;
        this.playerContainer = playerContainer;
        this.rlLevelAudio = rlLevelAudio;
        this.rootView = rootView2;
        this.roulette = roulette;
        this.sdvDetailCover = sdvDetailCover;
        this.ticketText = ticketText;
        this.ticketTip = ticketTip;
        this.ticketsLayout = ticketsLayout;
        this.tipFilmVip = tipFilmVip;
        this.toolbar = toolbar;
        this.tvAdUnlock = tvAdUnlock;
        this.tvComingSoonText = tvComingSoonText;
        this.tvDetailDownload = tvDetailDownload;
        this.tvDetailDownloadTag = tvDetailDownloadTag;
        this.tvDetailFilmList = tvDetailFilmList;
        this.tvDetailHonorTag = tvDetailHonorTag;
        this.tvDetailLike = tvDetailLike;
        this.tvDetailScore = tvDetailScore;
        this.tvDetailShare = tvDetailShare;
        this.tvDetailTags = tvDetailTags;
        this.tvDetailTitle = tvDetailTitle;
        this.tvPlayUnlockText = tvPlayUnlockText;
        this.tvStartPlayText = tvStartPlayText;
        this.tvTitle = tvTitle;
        this.tvTypeUnlock = tvTypeUnlock;
        this.vDetailCoverBottomShadows = vDetailCoverBottomShadows;
        this.vDetailCoverTopShadows = vDetailCoverTopShadows;
        this.vGone = vGone;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // The covariant CoordinatorLayout return type lets callers use CoordinatorLayout methods
        // on the root without casting the View that the ViewBinding interface would give.
        return rootView_;
    }

    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; with a null parent LayoutInflater has nothing
        // to build layout params from, so the root's layout attributes are not turned into
        // LayoutParams until the view is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
     * then called on it directly and a null parent throws a NullPointerException.
     */
    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout's own root
        // rather than parent; parent is still passed so LayoutInflater can create matching
        // LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_film_detail, parent, false);
        // Attaching here, after inflation, reaches the same end state as attachToRoot true while
        // still keeping a reference to the inflated root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds against root even when it has been attached, because every lookup searches below
        // the inflated root and not below parent.
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first missing id, or a ClassCastException if
     * rootView is not a CoordinatorLayout or a found view has a class other than the one its field
     * declares.
     */
    @NonNull
    public static ActivityFilmDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after a break it still
        // holds the id whose lookup returned null, which the error message after the block needs.
        int id;
        // Labeled block: every failed lookup breaks out to the code after the block, skipping the
        // return, so only a run in which all lookups succeed reaches the constructor call.
        missingId: {
            // Lookups run in field order and stop at the first null, so one call reports only one
            // missing id; for example, if both ai_change and toolbar are absent, the message names
            // ai_change, and once that is restored the next call reports toolbar.
            id = R.id.ad_unlock_layout;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id; if the layout repeats an id, the first match found in child order is
            // kept. The result is cast to the declared type at this assignment.
            ConstraintLayout adUnlockLayout = ViewBindings.findChildViewById(rootView, id);
            if (adUnlockLayout == null) {
                break missingId;
            }

            id = R.id.adsView;
            NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.ai_change;
            ImageView aiChange = ViewBindings.findChildViewById(rootView, id);
            if (aiChange == null) {
                break missingId;
            }

            id = R.id.all_tip_layout;
            FlexboxLayout allTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (allTipLayout == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.back_cover;
            ImageView backCover = ViewBindings.findChildViewById(rootView, id);
            if (backCover == null) {
                break missingId;
            }

            id = R.id.clFunctions;
            ConstraintLayout clFunctions = ViewBindings.findChildViewById(rootView, id);
            if (clFunctions == null) {
                break missingId;
            }

            id = R.id.ctAds;
            ConstraintLayout ctAds = ViewBindings.findChildViewById(rootView, id);
            if (ctAds == null) {
                break missingId;
            }

            id = R.id.ctDetailTime;
            TextView ctDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (ctDetailTime == null) {
                break missingId;
            }

            id = R.id.ctGame;
            ConstraintLayout ctGame = ViewBindings.findChildViewById(rootView, id);
            if (ctGame == null) {
                break missingId;
            }

            id = R.id.ctUnlockStr;
            TextView ctUnlockStr = ViewBindings.findChildViewById(rootView, id);
            if (ctUnlockStr == null) {
                break missingId;
            }

            // Checked like every other view, so a layout without the player fails bind entirely
            // rather than leaving dpPlayer null.
            id = R.id.dpPlayer;
            DetailPlayer dpPlayer = ViewBindings.findChildViewById(rootView, id);
            if (dpPlayer == null) {
                break missingId;
            }

            id = R.id.earn_money_svga;
            SVGAImageView earnMoneySvga = ViewBindings.findChildViewById(rootView, id);
            if (earnMoneySvga == null) {
                break missingId;
            }

            id = R.id.flDetailPager;
            FrameLayout flDetailPager = ViewBindings.findChildViewById(rootView, id);
            if (flDetailPager == null) {
                break missingId;
            }

            id = R.id.img_ad_play;
            ImageView imgAdPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgAdPlay == null) {
                break missingId;
            }

            id = R.id.imgGame;
            ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
            if (imgGame == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.imgStartPlay;
            ImageView imgStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgStartPlay == null) {
                break missingId;
            }

            id = R.id.ivDetailFilmListImageView;
            ImageView ivDetailFilmListImageView = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailFilmListImageView == null) {
                break missingId;
            }

            id = R.id.ivDetailLikeImageView;
            ImageView ivDetailLikeImageView = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailLikeImageView == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivEditCommentBtn;
            ImageView ivEditCommentBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivEditCommentBtn == null) {
                break missingId;
            }

            id = R.id.lavDetailDownloadAnimationView;
            LottieAnimationView lavDetailDownloadAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lavDetailDownloadAnimationView == null) {
                break missingId;
            }

            id = R.id.lavDetailFilmListAnimationView;
            LottieAnimationView lavDetailFilmListAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lavDetailFilmListAnimationView == null) {
                break missingId;
            }

            id = R.id.lavDetailLikeAnimationView;
            LottieAnimationView lavDetailLikeAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lavDetailLikeAnimationView == null) {
                break missingId;
            }

            id = R.id.lavUnlockAnimationView;
            LottieAnimationView lavUnlockAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lavUnlockAnimationView == null) {
                break missingId;
            }

            id = R.id.llAuthBtn;
            LinearLayout llAuthBtn = ViewBindings.findChildViewById(rootView, id);
            if (llAuthBtn == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llDetailDownloadGroup;
            LinearLayout llDetailDownloadGroup = ViewBindings.findChildViewById(rootView, id);
            if (llDetailDownloadGroup == null) {
                break missingId;
            }

            id = R.id.llDetailFilmListGroup;
            LinearLayout llDetailFilmListGroup = ViewBindings.findChildViewById(rootView, id);
            if (llDetailFilmListGroup == null) {
                break missingId;
            }

            id = R.id.llDetailLikeGroup;
            LinearLayout llDetailLikeGroup = ViewBindings.findChildViewById(rootView, id);
            if (llDetailLikeGroup == null) {
                break missingId;
            }

            id = R.id.llDetailScoreContainer;
            LinearLayout llDetailScoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDetailScoreContainer == null) {
                break missingId;
            }

            id = R.id.llDetailShareGroup;
            LinearLayout llDetailShareGroup = ViewBindings.findChildViewById(rootView, id);
            if (llDetailShareGroup == null) {
                break missingId;
            }

            id = R.id.ll_earn_money;
            LinearLayout llEarnMoney = ViewBindings.findChildViewById(rootView, id);
            if (llEarnMoney == null) {
                break missingId;
            }

            id = R.id.llPlayAuthBtn;
            LinearLayout llPlayAuthBtn = ViewBindings.findChildViewById(rootView, id);
            if (llPlayAuthBtn == null) {
                break missingId;
            }

            id = R.id.llPlayUnlockBtn;
            // The cast target here is ConstraintLayout, matching the field type rather than the
            // LinearLayout type of the neighbouring ll lookups.
            ConstraintLayout llPlayUnlockBtn = ViewBindings.findChildViewById(rootView, id);
            if (llPlayUnlockBtn == null) {
                break missingId;
            }

            id = R.id.llStarPlayBtn;
            LinearLayout llStarPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (llStarPlayBtn == null) {
                break missingId;
            }

            id = R.id.miDetailTitleTabs;
            MagicIndicator miDetailTitleTabs = ViewBindings.findChildViewById(rootView, id);
            if (miDetailTitleTabs == null) {
                break missingId;
            }

            id = R.id.nsvScrollView;
            NestedScrollView nsvScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nsvScrollView == null) {
                break missingId;
            }

            id = R.id.playerContainer;
            RoundRelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.rl_level_audio;
            RecyclerView rlLevelAudio = ViewBindings.findChildViewById(rootView, id);
            if (rlLevelAudio == null) {
                break missingId;
            }

            // The root cast sits midway through the lookups, after rl_level_audio has been found,
            // so a root that is not a CoordinatorLayout throws a ClassCastException here only if
            // every earlier id was present; otherwise the earlier missing id is reported first.
            CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

            // Lookups continue against rootView, the same reference that was just cast, so the
            // cast changes nothing about where ids are searched.
            id = R.id.roulette;
            ImageView roulette = ViewBindings.findChildViewById(rootView, id);
            if (roulette == null) {
                break missingId;
            }

            id = R.id.sdvDetailCover;
            ImageView sdvDetailCover = ViewBindings.findChildViewById(rootView, id);
            if (sdvDetailCover == null) {
                break missingId;
            }

            id = R.id.ticket_text;
            TextView ticketText = ViewBindings.findChildViewById(rootView, id);
            if (ticketText == null) {
                break missingId;
            }

            id = R.id.ticket_tip;
            ImageView ticketTip = ViewBindings.findChildViewById(rootView, id);
            if (ticketTip == null) {
                break missingId;
            }

            id = R.id.tickets_layout;
            ConstraintLayout ticketsLayout = ViewBindings.findChildViewById(rootView, id);
            if (ticketsLayout == null) {
                break missingId;
            }

            id = R.id.tip_film_vip;
            ImageView tipFilmVip = ViewBindings.findChildViewById(rootView, id);
            if (tipFilmVip == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_ad_unlock;
            TextView tvAdUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvAdUnlock == null) {
                break missingId;
            }

            id = R.id.tvComingSoonText;
            TextView tvComingSoonText = ViewBindings.findChildViewById(rootView, id);
            if (tvComingSoonText == null) {
                break missingId;
            }

            id = R.id.tvDetailDownload;
            TextView tvDetailDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailDownload == null) {
                break missingId;
            }

            id = R.id.tvDetailDownloadTag;
            TextView tvDetailDownloadTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailDownloadTag == null) {
                break missingId;
            }

            id = R.id.tvDetailFilmList;
            TextView tvDetailFilmList = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailFilmList == null) {
                break missingId;
            }

            id = R.id.tvDetailHonorTag;
            TextView tvDetailHonorTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailHonorTag == null) {
                break missingId;
            }

            id = R.id.tvDetailLike;
            TextView tvDetailLike = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLike == null) {
                break missingId;
            }

            id = R.id.tvDetailScore;
            TextView tvDetailScore = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailScore == null) {
                break missingId;
            }

            id = R.id.tvDetailShare;
            TextView tvDetailShare = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailShare == null) {
                break missingId;
            }

            id = R.id.tvDetailTags;
            TextView tvDetailTags = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTags == null) {
                break missingId;
            }

            id = R.id.tvDetailTitle;
            TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTitle == null) {
                break missingId;
            }

            id = R.id.tvPlayUnlockText;
            TextView tvPlayUnlockText = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayUnlockText == null) {
                break missingId;
            }

            id = R.id.tvStartPlayText;
            TextView tvStartPlayText = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPlayText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeUnlock;
            TextView tvTypeUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeUnlock == null) {
                break missingId;
            }

            // View-typed lookups need no particular class, so these last steps can fail only
            // through an absent id, never through a cast.
            id = R.id.vDetailCoverBottomShadows;
            View vDetailCoverBottomShadows = ViewBindings.findChildViewById(rootView, id);
            if (vDetailCoverBottomShadows == null) {
                break missingId;
            }

            id = R.id.vDetailCoverTopShadows;
            View vDetailCoverTopShadows = ViewBindings.findChildViewById(rootView, id);
            if (vDetailCoverTopShadows == null) {
                break missingId;
            }

            // Last lookup; passing this check means every id in the block was found and each view
            // has the class its field declares.
            id = R.id.v_gone;
            View vGone = ViewBindings.findChildViewById(rootView, id);
            if (vGone == null) {
                break missingId;
            }

            // Casts rootView again for the first argument; it is the same object as rootView2, so
            // rootView_ and rootView end up equal. Arguments follow the constructor's parameter
            // order, which must stay in step with it.
            return new ActivityFilmDetailBinding((CoordinatorLayout) rootView, adUnlockLayout,
                    adsView, aiChange, allTipLayout, appBarLayout, backCover, clFunctions, ctAds,
                    ctDetailTime, ctGame, ctUnlockStr, dpPlayer, earnMoneySvga, flDetailPager,
                    imgAdPlay, imgGame, imgShare, imgStartPlay, ivDetailFilmListImageView,
                    ivDetailLikeImageView, ivDownload, ivEditCommentBtn,
                    lavDetailDownloadAnimationView, lavDetailFilmListAnimationView,
                    lavDetailLikeAnimationView, lavUnlockAnimationView, llAuthBtn, llBack,
                    llDetailDownloadGroup, llDetailFilmListGroup, llDetailLikeGroup,
                    llDetailScoreContainer, llDetailShareGroup, llEarnMoney, llPlayAuthBtn,
                    llPlayUnlockBtn, llStarPlayBtn, miDetailTitleTabs, nsvScrollView, playerContainer,
                    rlLevelAudio, rootView2, roulette, sdvDetailCover, ticketText, ticketTip,
                    ticketsLayout, tipFilmVip, toolbar, tvAdUnlock, tvComingSoonText, tvDetailDownload,
                    tvDetailDownloadTag, tvDetailFilmList, tvDetailHonorTag, tvDetailLike,
                    tvDetailScore, tvDetailShare, tvDetailTags, tvDetailTitle, tvPlayUnlockText,
                    tvStartPlayText, tvTitle, tvTypeUnlock, vDetailCoverBottomShadows,
                    vDetailCoverTopShadows, vGone);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name, so the message names the missing view instead of giving a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at binding time rather than returning a partly filled binding. The type is
        // NullPointerException even though no null was dereferenced, so any code that handles a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
