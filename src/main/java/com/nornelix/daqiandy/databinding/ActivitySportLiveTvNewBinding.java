/*
 * Wraps the view tree inflated from R.layout.activity_sport_live_tv_new in one object. Its public
 * final fields hold typed references to 68 descendant views, and a private field holds the
 * CoordinatorLayout root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up every id in one fixed order, with a nested null check per lookup, and builds the
 * object through the private constructor only when all 68 views are present. If any lookup fails,
 * bind stops at that id and throws a NullPointerException naming it, so a returned binding never
 * carries a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.CricketCircularImageView;
import com.nornelix.daqiandy.widgets.MarqueeTextView;
import com.nornelix.daqiandy.widgets.RoundRelativeLayout;
import com.nornelix.daqiandy.widgets.player.CricketLivePlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the result of one successful bind, so a host reads these fields directly instead of
 * calling findViewById. Field declarations, constructor parameters, constructor assignments and
 * the lookups in bind all follow the same alphabetical order of field names, which keeps the four
 * lists easy to compare when a view is added or removed. The class is final and its constructor
 * private, so instances come only from bind, directly or through inflate.
 */
@SuppressWarnings("ALL")
public final class ActivitySportLiveTvNewBinding implements ViewBinding {
    /**
     * The root passed to bind, stored after its cast to CoordinatorLayout. It is private and
     * reached only through getRoot, while every other view reference is a public field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.appBarLayout, the first lookup in bind. If the layout lacks it, no further
     * ids are tried and the exception message names this id.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Bound from R.id.back_cover. The layout uses an underscore id while the field is camel-case,
     * so renaming either side means updating the matching lookup in bind.
     */
    @NonNull
    public final ImageView backCover;

    /**
     * Bound from R.id.back_cover1, looked up right after back_cover. Both are plain ImageView
     * fields, so any image loading for them happens outside this class.
     */
    @NonNull
    public final ImageView backCover1;

    /**
     * Bound from R.id.ctPlay and typed as ConstraintLayout. The generic lookup result is cast at
     * the assignment in bind, so a view of another class under this id throws ClassCastException
     * rather than the absent-view exception.
     */
    @NonNull
    public final ConstraintLayout ctPlay;

    /**
     * Bound from R.id.ctlCover as a CollapsingToolbarLayout. Like every field here it is final, so
     * it refers to the same view instance for the binding's whole life.
     */
    @NonNull
    public final CollapsingToolbarLayout ctlCover;

    /**
     * Bound from R.id.dpPlayer and typed as the CricketLivePlayer widget. The layout must declare
     * that class, or a subclass of it, under this id, or bind fails with a cast error.
     */
    @NonNull
    public final CricketLivePlayer dpPlayer;

    /**
     * Bound from R.id.groupFinish, the first of six ConstraintLayout Group fields. A Group applies
     * its visibility to the views it references, so setting visibility on it shows or hides
     * several views at once.
     */
    @NonNull
    public final Group groupFinish;

    /**
     * Bound from R.id.groupLeftWin, a Group looked up right after groupFinish. The ids it
     * references are listed in the layout, not in this class.
     */
    @NonNull
    public final Group groupLeftWin;

    /**
     * Bound from R.id.groupLive. Like the other Group fields it is required, so a layout that
     * drops this group makes bind throw even if no caller uses the field.
     */
    @NonNull
    public final Group groupLive;

    /**
     * Bound from R.id.groupPlay, the fourth Group in lookup order, checked before groupRightWin
     * and groupUpcomming.
     */
    @NonNull
    public final Group groupPlay;

    /**
     * Bound from R.id.groupRightWin. It pairs by name with groupLeftWin, but the two are
     * independent lookups and nothing here links their visibility.
     */
    @NonNull
    public final Group groupRightWin;

    /**
     * Bound from R.id.groupUpcomming. The id and the field share this exact spelling, so changing
     * one without the other makes this lookup fail.
     */
    @NonNull
    public final Group groupUpcomming;

    /**
     * Bound from R.id.imgCover, the first plain ImageView found after the six Group lookups.
     */
    @NonNull
    public final ImageView imgCover;

    /**
     * Bound from R.id.imgLeft, the first of eight CricketCircularImageView fields. Four of them
     * carry a Left prefix and four a Right prefix, and within each side they differ only by
     * suffix.
     */
    @NonNull
    public final CricketCircularImageView imgLeft;

    /**
     * Bound from R.id.imgLeftFinish. It is a separate view from imgLeft, so setting an image on
     * one leaves the other unchanged.
     */
    @NonNull
    public final CricketCircularImageView imgLeftFinish;

    /**
     * Bound from R.id.imgLeftLive, looked up between imgLeftFinish and imgLeftUpcomming in the
     * alphabetical chain.
     */
    @NonNull
    public final CricketCircularImageView imgLeftLive;

    /**
     * Bound from R.id.imgLeftUpcomming. If this view is absent, the message names its id and none
     * of the Right-side image views after it are looked up.
     */
    @NonNull
    public final CricketCircularImageView imgLeftUpcomming;

    /**
     * Bound from R.id.imgLive1 as a Lottie LottieAnimationView, the only animation view in the
     * binding. A plain ImageView declared under this id would fail the cast in bind.
     */
    @NonNull
    public final LottieAnimationView imgLive1;

    /**
     * Bound from R.id.imgPlay, a plain ImageView that is required, like all the others, for bind
     * to succeed.
     */
    @NonNull
    public final ImageView imgPlay;

    /**
     * Bound from R.id.imgRight, the Right counterpart of imgLeft, with the same
     * CricketCircularImageView type.
     */
    @NonNull
    public final CricketCircularImageView imgRight;

    /**
     * Bound from R.id.imgRightFinish, mirroring imgLeftFinish. The pair are two distinct views,
     * looked up six steps apart in bind.
     */
    @NonNull
    public final CricketCircularImageView imgRightFinish;

    /**
     * Bound from R.id.imgRightLive, the counterpart of imgLeftLive. It is resolved independently,
     * so either can be present while the other is absent, and bind then reports whichever comes
     * first.
     */
    @NonNull
    public final CricketCircularImageView imgRightLive;

    /**
     * Bound from R.id.imgRightUpcomming, the last of the eight CricketCircularImageView lookups.
     */
    @NonNull
    public final CricketCircularImageView imgRightUpcomming;

    /**
     * Bound from R.id.imgShare. Together with imgShare1 and imgShare2 it gives three separate
     * ImageView references, and each needs its own listener if all three are to react to taps.
     */
    @NonNull
    public final ImageView imgShare;

    /**
     * Bound from R.id.imgShare1, checked right after imgShare.
     */
    @NonNull
    public final ImageView imgShare1;

    /**
     * Bound from R.id.imgShare2, the last share view looked up before the two win images.
     */
    @NonNull
    public final ImageView imgShare2;

    /**
     * Bound from R.id.img_win1. The underscore id maps to this camel-case field, as it does for
     * back_cover.
     */
    @NonNull
    public final ImageView imgWin1;

    /**
     * Bound from R.id.img_win2, looked up immediately after img_win1.
     */
    @NonNull
    public final ImageView imgWin2;

    /**
     * Bound from R.id.ll_back, another underscore id. It is typed LinearLayout, so the layout must
     * declare a LinearLayout, or a subclass, there.
     */
    @NonNull
    public final LinearLayout llBack;

    /**
     * Bound from R.id.llComment, the second of four LinearLayout fields.
     */
    @NonNull
    public final LinearLayout llComment;

    /**
     * Bound from R.id.llEditBar, looked up between llComment and llLive.
     */
    @NonNull
    public final LinearLayout llEditBar;

    /**
     * Bound from R.id.llLive, the last LinearLayout lookup in the chain.
     */
    @NonNull
    public final LinearLayout llLive;

    /**
     * Bound from R.id.miDetailTitleTabs as a MagicIndicator from the magicindicator library.
     * Nothing in this class configures it, so any navigator or link to a pager is set up by
     * whoever holds the binding.
     */
    @NonNull
    public final MagicIndicator miDetailTitleTabs;

    /**
     * Bound from R.id.nsvScrollView as a NestedScrollView. Only the reference is kept, and no
     * scroll position or listener is touched here.
     */
    @NonNull
    public final NestedScrollView nsvScrollView;

    /**
     * Bound from R.id.playerContainer1 and typed as RoundRelativeLayout, so the layout must
     * declare that widget class under this id.
     */
    @NonNull
    public final RoundRelativeLayout playerContainer1;

    /**
     * Bound from R.id.rlvLine as a RecyclerView. No adapter or layout manager is attached by this
     * class.
     */
    @NonNull
    public final RecyclerView rlvLine;

    /**
     * Bound from R.id.sdvDetailCover, the first of five fields with the sdvDetailCover prefix. All
     * five are typed as plain ImageView.
     */
    @NonNull
    public final ImageView sdvDetailCover;

    /**
     * Bound from R.id.sdvDetailCover1, looked up right after sdvDetailCover.
     */
    @NonNull
    public final ImageView sdvDetailCover1;

    /**
     * Bound from R.id.sdvDetailCoverFinish. The Finish, Live and Upcomming suffixes here match
     * those on the img and tv fields, but each is its own lookup with no link to the others.
     */
    @NonNull
    public final ImageView sdvDetailCoverFinish;

    /**
     * Bound from R.id.sdvDetailCoverLive, the fourth cover lookup in order.
     */
    @NonNull
    public final ImageView sdvDetailCoverLive;

    /**
     * Bound from R.id.sdvDetailCoverUpcomming, the last ImageView lookup in bind.
     */
    @NonNull
    public final ImageView sdvDetailCoverUpcomming;

    /**
     * Bound from R.id.team1_win_bg and typed only as View, so callers get no subtype methods
     * without a cast of their own.
     */
    @NonNull
    public final View team1WinBg;

    /**
     * Bound from R.id.team2_win_bg, the underscore-id counterpart, looked up right after
     * team1_win_bg.
     */
    @NonNull
    public final View team2WinBg;

    /**
     * Bound from R.id.toolbar as the androidx.appcompat Toolbar. A framework
     * android.widget.Toolbar under this id would not satisfy the cast.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound from R.id.tvDate, the first TextView lookup. TextView lookups fill most of the second
     * half of the chain.
     */
    @NonNull
    public final TextView tvDate;

    /**
     * Bound from R.id.tvDate1, a distinct view from tvDate, so text set on one does not appear on
     * the other.
     */
    @NonNull
    public final TextView tvDate1;

    /**
     * Bound from R.id.tvFinish, checked just before tvFinishScore.
     */
    @NonNull
    public final TextView tvFinish;

    /**
     * Bound from R.id.tvFinishScore, a plain TextView whose content is set entirely by callers.
     */
    @NonNull
    public final TextView tvFinishScore;

    /**
     * Bound from R.id.tvLeftFinish, the first of the Left-prefixed TextView lookups.
     */
    @NonNull
    public final TextView tvLeftFinish;

    /**
     * Bound from R.id.tvLeftLive, looked up before its Soccer-suffixed neighbour.
     */
    @NonNull
    public final TextView tvLeftLive;

    /**
     * Bound from R.id.tvLeftLiveSoccer. The Soccer-suffixed views are required like all the
     * others, so the layout must contain them regardless of how a caller uses them.
     */
    @NonNull
    public final TextView tvLeftLiveSoccer;

    /**
     * Bound from R.id.tvLeftName, which sorts between tvLeftLiveSoccer and tvLeftSoccerFinish in
     * the lookup order.
     */
    @NonNull
    public final TextView tvLeftName;

    /**
     * Bound from R.id.tvLeftSoccerFinish. Its name orders the words differently from
     * tvLeftLiveSoccer, and the field keeps the id's exact wording.
     */
    @NonNull
    public final TextView tvLeftSoccerFinish;

    /**
     * Bound from R.id.tvLeftUpcomming, the last Left-prefixed TextView.
     */
    @NonNull
    public final TextView tvLeftUpcomming;

    /**
     * Bound from R.id.tvLive as a MarqueeTextView, the only field of that type. A plain TextView
     * under this id fails the cast in bind.
     */
    @NonNull
    public final MarqueeTextView tvLive;

    /**
     * Bound from R.id.tvLiveSoccer, a plain TextView looked up right after tvLive.
     */
    @NonNull
    public final TextView tvLiveSoccer;

    /**
     * Bound from R.id.tvRightFinish, the Right counterpart of tvLeftFinish.
     */
    @NonNull
    public final TextView tvRightFinish;

    /**
     * Bound from R.id.tvRightLive, the counterpart of tvLeftLive.
     */
    @NonNull
    public final TextView tvRightLive;

    /**
     * Bound from R.id.tvRightLiveSoccer, the counterpart of tvLeftLiveSoccer, and required in the
     * same way.
     */
    @NonNull
    public final TextView tvRightLiveSoccer;

    /**
     * Bound from R.id.tvRightName, the counterpart of tvLeftName.
     */
    @NonNull
    public final TextView tvRightName;

    /**
     * Bound from R.id.tvRightSoccerFinish, the counterpart of tvLeftSoccerFinish.
     */
    @NonNull
    public final TextView tvRightSoccerFinish;

    /**
     * Bound from R.id.tvRightUpcomming, the last Right-prefixed TextView.
     */
    @NonNull
    public final TextView tvRightUpcomming;

    /**
     * Bound from R.id.tvTitle. It is a separate view from tvTitle1 and tvTitleUpcomming.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Bound from R.id.tvTitle1, looked up between tvTitle and tvTitleUpcomming.
     */
    @NonNull
    public final TextView tvTitle1;

    /**
     * Bound from R.id.tvTitleUpcomming, which sorts before tvUpcomming in the chain.
     */
    @NonNull
    public final TextView tvTitleUpcomming;

    /**
     * Bound from R.id.tvUpcomming, the last TextView lookup.
     */
    @NonNull
    public final TextView tvUpcomming;

    /**
     * Bound from R.id.view and typed as plain View. The field, the local in bind and the id all
     * share the name view.
     */
    @NonNull
    public final View view;

    /**
     * Bound from R.id.vp as a ViewPager2, the final lookup. bind constructs the binding only once
     * this view is found.
     */
    @NonNull
    public final ViewPager2 vp;

    /**
     * Only stores the references it receives, with parameters in the same order as the fields. It
     * performs no lookups or checks, and bind is its only caller, which ensures every argument is
     * non-null.
     */
    private ActivitySportLiveTvNewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView backCover,
            @NonNull ImageView backCover1, @NonNull ConstraintLayout ctPlay,
            @NonNull CollapsingToolbarLayout ctlCover, @NonNull CricketLivePlayer dpPlayer,
            @NonNull Group groupFinish, @NonNull Group groupLeftWin, @NonNull Group groupLive,
            @NonNull Group groupPlay, @NonNull Group groupRightWin, @NonNull Group groupUpcomming,
            @NonNull ImageView imgCover, @NonNull CricketCircularImageView imgLeft,
            @NonNull CricketCircularImageView imgLeftFinish,
            @NonNull CricketCircularImageView imgLeftLive,
            @NonNull CricketCircularImageView imgLeftUpcomming,
            @NonNull LottieAnimationView imgLive1, @NonNull ImageView imgPlay,
            @NonNull CricketCircularImageView imgRight,
            @NonNull CricketCircularImageView imgRightFinish,
            @NonNull CricketCircularImageView imgRightLive,
            @NonNull CricketCircularImageView imgRightUpcomming, @NonNull ImageView imgShare,
            @NonNull ImageView imgShare1, @NonNull ImageView imgShare2,
            @NonNull ImageView imgWin1, @NonNull ImageView imgWin2, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llComment, @NonNull LinearLayout llEditBar,
            @NonNull LinearLayout llLive, @NonNull MagicIndicator miDetailTitleTabs,
            @NonNull NestedScrollView nsvScrollView,
            @NonNull RoundRelativeLayout playerContainer1, @NonNull RecyclerView rlvLine,
            @NonNull ImageView sdvDetailCover, @NonNull ImageView sdvDetailCover1,
            @NonNull ImageView sdvDetailCoverFinish, @NonNull ImageView sdvDetailCoverLive,
            @NonNull ImageView sdvDetailCoverUpcomming, @NonNull View team1WinBg,
            @NonNull View team2WinBg, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
            @NonNull TextView tvDate1, @NonNull TextView tvFinish,
            @NonNull TextView tvFinishScore, @NonNull TextView tvLeftFinish,
            @NonNull TextView tvLeftLive, @NonNull TextView tvLeftLiveSoccer,
            @NonNull TextView tvLeftName, @NonNull TextView tvLeftSoccerFinish,
            @NonNull TextView tvLeftUpcomming, @NonNull MarqueeTextView tvLive,
            @NonNull TextView tvLiveSoccer, @NonNull TextView tvRightFinish,
            @NonNull TextView tvRightLive, @NonNull TextView tvRightLiveSoccer,
            @NonNull TextView tvRightName, @NonNull TextView tvRightSoccerFinish,
            @NonNull TextView tvRightUpcomming, @NonNull TextView tvTitle,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitleUpcomming,
            @NonNull TextView tvUpcomming, @NonNull View view, @NonNull ViewPager2 vp
    ) {
        // The root is kept apart from the child fields so that getRoot can return it typed as
        // CoordinatorLayout.
        this.rootView = rootView;
        // Each child assignment copies one parameter into the field of the same name. A mix-up
        // between two parameters of the same type would still compile, so names must be matched by
        // eye when editing.
        this.appBarLayout = appBarLayout;
        this.backCover = backCover;
        this.backCover1 = backCover1;
        this.ctPlay = ctPlay;
        this.ctlCover = ctlCover;
        this.dpPlayer = dpPlayer;
        this.groupFinish = groupFinish;
        this.groupLeftWin = groupLeftWin;
        this.groupLive = groupLive;
        this.groupPlay = groupPlay;
        this.groupRightWin = groupRightWin;
        this.groupUpcomming = groupUpcomming;
        this.imgCover = imgCover;
        this.imgLeft = imgLeft;
        this.imgLeftFinish = imgLeftFinish;
        this.imgLeftLive = imgLeftLive;
        this.imgLeftUpcomming = imgLeftUpcomming;
        this.imgLive1 = imgLive1;
        this.imgPlay = imgPlay;
        this.imgRight = imgRight;
        this.imgRightFinish = imgRightFinish;
        this.imgRightLive = imgRightLive;
        this.imgRightUpcomming = imgRightUpcomming;
        this.imgShare = imgShare;
        this.imgShare1 = imgShare1;
        this.imgShare2 = imgShare2;
        this.imgWin1 = imgWin1;
        this.imgWin2 = imgWin2;
        this.llBack = llBack;
        this.llComment = llComment;
        this.llEditBar = llEditBar;
        this.llLive = llLive;
        this.miDetailTitleTabs = miDetailTitleTabs;
        this.nsvScrollView = nsvScrollView;
        this.playerContainer1 = playerContainer1;
        this.rlvLine = rlvLine;
        this.sdvDetailCover = sdvDetailCover;
        this.sdvDetailCover1 = sdvDetailCover1;
        this.sdvDetailCoverFinish = sdvDetailCoverFinish;
        this.sdvDetailCoverLive = sdvDetailCoverLive;
        this.sdvDetailCoverUpcomming = sdvDetailCoverUpcomming;
        this.team1WinBg = team1WinBg;
        this.team2WinBg = team2WinBg;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvDate1 = tvDate1;
        this.tvFinish = tvFinish;
        this.tvFinishScore = tvFinishScore;
        this.tvLeftFinish = tvLeftFinish;
        this.tvLeftLive = tvLeftLive;
        this.tvLeftLiveSoccer = tvLeftLiveSoccer;
        this.tvLeftName = tvLeftName;
        this.tvLeftSoccerFinish = tvLeftSoccerFinish;
        this.tvLeftUpcomming = tvLeftUpcomming;
        this.tvLive = tvLive;
        this.tvLiveSoccer = tvLiveSoccer;
        this.tvRightFinish = tvRightFinish;
        this.tvRightLive = tvRightLive;
        this.tvRightLiveSoccer = tvRightLiveSoccer;
        this.tvRightName = tvRightName;
        this.tvRightSoccerFinish = tvRightSoccerFinish;
        this.tvRightUpcomming = tvRightUpcomming;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitleUpcomming = tvTitleUpcomming;
        this.tvUpcomming = tvUpcomming;
        this.view = view;
        // vp is the last of the 68 child references. A new field must also be assigned here, since
        // a final field left unassigned in the constructor does not compile.
        this.vp = vp;
    }

    /**
     * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use coordinator
     * methods without casting. It returns the same instance bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no
     * layout params from the root's layout_ attributes, so this form fits hosts that supply the
     * parent later, such as an activity's content view.
     */
    @NonNull
    public static ActivitySportLiveTvNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against parent so the root receives layout params generated by it,
     * optionally attaches the root, then binds. A caller passing attachToParent true must also
     * pass a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static ActivitySportLiveTvNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the inflated root
        // itself. With true it would return the parent, and bind would then receive the parent
        // instead of this layout's root.
        View root = inflater.inflate(R.layout.activity_sport_live_tv_new, parent, false);
        // Attaching by hand keeps the binding rooted at the inflated view in both cases. The add
        // happens before bind, so if a view is absent the exception is thrown with the root
        // already inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the fresh root to bind, so both inflate overloads share its checks and its
        // exception.
        return bind(root);
    }

    /**
     * Builds a binding over an already inflated tree, whether it came from inflate or was obtained
     * some other way. Each of the 68 ids is looked up among rootView's descendants in alphabetical
     * field order, and each lookup sits inside the previous one's null check, so the first absent
     * view ends the search. The constructor is called only when all are found; otherwise control
     * falls out of every nested block to the throw at the bottom.
     */
    @NonNull
    public static ActivitySportLiveTvNewBinding bind(@NonNull View rootView) {
        // id is declared once and overwritten before each lookup, so when a lookup fails it still
        // holds the id that failed. The error message reads it after the nesting unwinds.
        int id;
        // For example, if R.id.back_cover is absent, id is set to it, the lookup returns null and
        // the if is skipped. No later id is assigned, so the message names back_cover.
        id = R.id.appBarLayout;
        // findChildViewById searches the children of rootView and their subtrees, not rootView
        // itself. Its generic result is cast to the declared type at this assignment, so a wrong
        // view class under an id throws ClassCastException here.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        // Every if in this chain has the same shape: a non-null view leads to the next lookup, and
        // a null one skips the rest and reaches the throw.
        if (appBarLayout != null) {
            // An underscore id feeds a camel-case local here. This line, with its twin in the
            // layout, is the only link between the two spellings.
            id = R.id.back_cover;
            ImageView backCover = ViewBindings.findChildViewById(rootView, id);
            if (backCover != null) {
                id = R.id.back_cover1;
                ImageView backCover1 = ViewBindings.findChildViewById(rootView, id);
                if (backCover1 != null) {
                    // ConstraintLayout is checked like any other view type. Nothing in the chain
                    // treats container views specially.
                    id = R.id.ctPlay;
                    ConstraintLayout ctPlay = ViewBindings.findChildViewById(rootView, id);
                    if (ctPlay != null) {
                        id = R.id.ctlCover;
                        CollapsingToolbarLayout ctlCover = ViewBindings.findChildViewById(rootView, id);
                        if (ctlCover != null) {
                            id = R.id.dpPlayer;
                            // A custom widget class is checked the same way as a framework one: an
                            // absent view gives the exception, and a view of another class gives a
                            // cast error at this assignment.
                            CricketLivePlayer dpPlayer = ViewBindings.findChildViewById(rootView, id);
                            if (dpPlayer != null) {
                                id = R.id.groupFinish;
                                // Group helpers are found by id like any other view. Being helpers
                                // inside a ConstraintLayout does not exempt them from the required
                                // check.
                                Group groupFinish = ViewBindings.findChildViewById(rootView, id);
                                if (groupFinish != null) {
                                    id = R.id.groupLeftWin;
                                    Group groupLeftWin = ViewBindings.findChildViewById(rootView, id);
                                    if (groupLeftWin != null) {
                                        id = R.id.groupLive;
                                        Group groupLive = ViewBindings.findChildViewById(rootView, id);
                                        if (groupLive != null) {
                                            id = R.id.groupPlay;
                                            Group groupPlay = ViewBindings.findChildViewById(rootView, id);
                                            if (groupPlay != null) {
                                                id = R.id.groupRightWin;
                                                Group groupRightWin = ViewBindings.findChildViewById(rootView, id);
                                                if (groupRightWin != null) {
                                                    id = R.id.groupUpcomming;
                                                    Group groupUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                    if (groupUpcomming != null) {
                                                        id = R.id.imgCover;
                                                        ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
                                                        if (imgCover != null) {
                                                            id = R.id.imgLeft;
                                                            // The eight CricketCircularImageView lookups start
                                                            // here, and each is cast to that type at assignment.
                                                            CricketCircularImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
                                                            if (imgLeft != null) {
                                                                id = R.id.imgLeftFinish;
                                                                CricketCircularImageView imgLeftFinish = ViewBindings.findChildViewById(rootView, id);
                                                                if (imgLeftFinish != null) {
                                                                    id = R.id.imgLeftLive;
                                                                    CricketCircularImageView imgLeftLive = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imgLeftLive != null) {
                                                                        id = R.id.imgLeftUpcomming;
                                                                        CricketCircularImageView imgLeftUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imgLeftUpcomming != null) {
                                                                            id = R.id.imgLive1;
                                                                            // The Lottie view is resolved with the same generic
                                                                            // lookup, so the layout must declare
                                                                            // LottieAnimationView, or a subclass, under
                                                                            // imgLive1.
                                                                            LottieAnimationView imgLive1 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imgLive1 != null) {
                                                                                id = R.id.imgPlay;
                                                                                ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
                                                                                if (imgPlay != null) {
                                                                                    id = R.id.imgRight;
                                                                                    CricketCircularImageView imgRight = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imgRight != null) {
                                                                                        id = R.id.imgRightFinish;
                                                                                        CricketCircularImageView imgRightFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imgRightFinish != null) {
                                                                                            id = R.id.imgRightLive;
                                                                                            CricketCircularImageView imgRightLive = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imgRightLive != null) {
                                                                                                id = R.id.imgRightUpcomming;
                                                                                                CricketCircularImageView imgRightUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imgRightUpcomming != null) {
                                                                                                    id = R.id.imgShare;
                                                                                                    ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (imgShare != null) {
                                                                                                        id = R.id.imgShare1;
                                                                                                        ImageView imgShare1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (imgShare1 != null) {
                                                                                                            id = R.id.imgShare2;
                                                                                                            ImageView imgShare2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (imgShare2 != null) {
                                                                                                                // The layout's underscore id img_win1 is read here,
                                                                                                                // while the local and the field drop the underscore.
                                                                                                                // Only this lookup ties the two names together.
                                                                                                                id = R.id.img_win1;
                                                                                                                ImageView imgWin1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (imgWin1 != null) {
                                                                                                                    id = R.id.img_win2;
                                                                                                                    ImageView imgWin2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (imgWin2 != null) {
                                                                                                                        // ll_back follows the same underscore-to-camel-case
                                                                                                                        // mapping as img_win1 and back_cover.
                                                                                                                        id = R.id.ll_back;
                                                                                                                        LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (llBack != null) {
                                                                                                                            id = R.id.llComment;
                                                                                                                            LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (llComment != null) {
                                                                                                                                id = R.id.llEditBar;
                                                                                                                                LinearLayout llEditBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (llEditBar != null) {
                                                                                                                                    id = R.id.llLive;
                                                                                                                                    LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (llLive != null) {
                                                                                                                                        id = R.id.miDetailTitleTabs;
                                                                                                                                        // The indicator is only located here. Whoever holds
                                                                                                                                        // the binding wires up its tabs.
                                                                                                                                        MagicIndicator miDetailTitleTabs = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (miDetailTitleTabs != null) {
                                                                                                                                            id = R.id.nsvScrollView;
                                                                                                                                            NestedScrollView nsvScrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (nsvScrollView != null) {
                                                                                                                                                id = R.id.playerContainer1;
                                                                                                                                                // RoundRelativeLayout is an app widget class, so a
                                                                                                                                                // layout declaring a plain RelativeLayout under this
                                                                                                                                                // id would fail the cast.
                                                                                                                                                RoundRelativeLayout playerContainer1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (playerContainer1 != null) {
                                                                                                                                                    id = R.id.rlvLine;
                                                                                                                                                    RecyclerView rlvLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (rlvLine != null) {
                                                                                                                                                        // The five sdvDetailCover lookups run back to back
                                                                                                                                                        // from here, all as plain ImageView.
                                                                                                                                                        id = R.id.sdvDetailCover;
                                                                                                                                                        ImageView sdvDetailCover = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (sdvDetailCover != null) {
                                                                                                                                                            id = R.id.sdvDetailCover1;
                                                                                                                                                            ImageView sdvDetailCover1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (sdvDetailCover1 != null) {
                                                                                                                                                                id = R.id.sdvDetailCoverFinish;
                                                                                                                                                                ImageView sdvDetailCoverFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (sdvDetailCoverFinish != null) {
                                                                                                                                                                    id = R.id.sdvDetailCoverLive;
                                                                                                                                                                    ImageView sdvDetailCoverLive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (sdvDetailCoverLive != null) {
                                                                                                                                                                        id = R.id.sdvDetailCoverUpcomming;
                                                                                                                                                                        ImageView sdvDetailCoverUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (sdvDetailCoverUpcomming != null) {
                                                                                                                                                                            // team1_win_bg and team2_win_bg are the last
                                                                                                                                                                            // underscore ids in the chain. Every lookup after
                                                                                                                                                                            // them uses an id spelled the same as its field.
                                                                                                                                                                            id = R.id.team1_win_bg;
                                                                                                                                                                            View team1WinBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (team1WinBg != null) {
                                                                                                                                                                                id = R.id.team2_win_bg;
                                                                                                                                                                                View team2WinBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (team2WinBg != null) {
                                                                                                                                                                                    id = R.id.toolbar;
                                                                                                                                                                                    // The androidx Toolbar type is required at this
                                                                                                                                                                                    // assignment. A framework Toolbar declared in the
                                                                                                                                                                                    // layout would pass the null check but fail the
                                                                                                                                                                                    // cast.
                                                                                                                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                                                        id = R.id.tvDate;
                                                                                                                                                                                        // The TextView lookups start here and, apart from
                                                                                                                                                                                        // tvLive, all share the plain TextView type.
                                                                                                                                                                                        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvDate != null) {
                                                                                                                                                                                            id = R.id.tvDate1;
                                                                                                                                                                                            TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvDate1 != null) {
                                                                                                                                                                                                id = R.id.tvFinish;
                                                                                                                                                                                                TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvFinish != null) {
                                                                                                                                                                                                    id = R.id.tvFinishScore;
                                                                                                                                                                                                    TextView tvFinishScore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvFinishScore != null) {
                                                                                                                                                                                                        id = R.id.tvLeftFinish;
                                                                                                                                                                                                        TextView tvLeftFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvLeftFinish != null) {
                                                                                                                                                                                                            id = R.id.tvLeftLive;
                                                                                                                                                                                                            TextView tvLeftLive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tvLeftLive != null) {
                                                                                                                                                                                                                id = R.id.tvLeftLiveSoccer;
                                                                                                                                                                                                                TextView tvLeftLiveSoccer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tvLeftLiveSoccer != null) {
                                                                                                                                                                                                                    id = R.id.tvLeftName;
                                                                                                                                                                                                                    TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (tvLeftName != null) {
                                                                                                                                                                                                                        id = R.id.tvLeftSoccerFinish;
                                                                                                                                                                                                                        TextView tvLeftSoccerFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (tvLeftSoccerFinish != null) {
                                                                                                                                                                                                                            id = R.id.tvLeftUpcomming;
                                                                                                                                                                                                                            TextView tvLeftUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (tvLeftUpcomming != null) {
                                                                                                                                                                                                                                id = R.id.tvLive;
                                                                                                                                                                                                                                // This is the single MarqueeTextView lookup, and the
                                                                                                                                                                                                                                // type check here is stricter than for the
                                                                                                                                                                                                                                // neighbouring plain TextView lookups.
                                                                                                                                                                                                                                MarqueeTextView tvLive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (tvLive != null) {
                                                                                                                                                                                                                                    id = R.id.tvLiveSoccer;
                                                                                                                                                                                                                                    TextView tvLiveSoccer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvLiveSoccer != null) {
                                                                                                                                                                                                                                        id = R.id.tvRightFinish;
                                                                                                                                                                                                                                        TextView tvRightFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (tvRightFinish != null) {
                                                                                                                                                                                                                                            id = R.id.tvRightLive;
                                                                                                                                                                                                                                            TextView tvRightLive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (tvRightLive != null) {
                                                                                                                                                                                                                                                id = R.id.tvRightLiveSoccer;
                                                                                                                                                                                                                                                TextView tvRightLiveSoccer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (tvRightLiveSoccer != null) {
                                                                                                                                                                                                                                                    id = R.id.tvRightName;
                                                                                                                                                                                                                                                    TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (tvRightName != null) {
                                                                                                                                                                                                                                                        id = R.id.tvRightSoccerFinish;
                                                                                                                                                                                                                                                        TextView tvRightSoccerFinish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (tvRightSoccerFinish != null) {
                                                                                                                                                                                                                                                            id = R.id.tvRightUpcomming;
                                                                                                                                                                                                                                                            TextView tvRightUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (tvRightUpcomming != null) {
                                                                                                                                                                                                                                                                id = R.id.tvTitle;
                                                                                                                                                                                                                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (tvTitle != null) {
                                                                                                                                                                                                                                                                    id = R.id.tvTitle1;
                                                                                                                                                                                                                                                                    TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (tvTitle1 != null) {
                                                                                                                                                                                                                                                                        id = R.id.tvTitleUpcomming;
                                                                                                                                                                                                                                                                        TextView tvTitleUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (tvTitleUpcomming != null) {
                                                                                                                                                                                                                                                                            id = R.id.tvUpcomming;
                                                                                                                                                                                                                                                                            TextView tvUpcomming = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                            if (tvUpcomming != null) {
                                                                                                                                                                                                                                                                                id = R.id.view;
                                                                                                                                                                                                                                                                                // The local named view holds the result for
                                                                                                                                                                                                                                                                                // R.id.view. It is later passed positionally as the
                                                                                                                                                                                                                                                                                // constructor's view parameter.
                                                                                                                                                                                                                                                                                View view = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                if (view != null) {
                                                                                                                                                                                                                                                                                    id = R.id.vp;
                                                                                                                                                                                                                                                                                    // This is the final lookup. Once it succeeds, all 68
                                                                                                                                                                                                                                                                                    // child references are known to be non-null.
                                                                                                                                                                                                                                                                                    ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                    if (vp != null) {
                                                                                                                                                                                                                                                                                        // Reached only after all 68 lookups succeed.
                                                                                                                                                                                                                                                                                        // rootView is cast to CoordinatorLayout here, after
                                                                                                                                                                                                                                                                                        // the searches, so a root of another class throws
                                                                                                                                                                                                                                                                                        // ClassCastException even when every child view
                                                                                                                                                                                                                                                                                        // exists. Arguments are passed in the constructor's
                                                                                                                                                                                                                                                                                        // parameter order, and two arguments of the same
                                                                                                                                                                                                                                                                                        // type could be swapped without a compile error, so
                                                                                                                                                                                                                                                                                        // this list must stay in step with the parameter
                                                                                                                                                                                                                                                                                        // list.
                                                                                                                                                                                                                                                                                        return new ActivitySportLiveTvNewBinding((CoordinatorLayout) rootView, appBarLayout,
                                                                                                                                                                                                                                                                                                backCover, backCover1, ctPlay, ctlCover,
                                                                                                                                                                                                                                                                                                dpPlayer, groupFinish, groupLeftWin, groupLive,
                                                                                                                                                                                                                                                                                                groupPlay, groupRightWin, groupUpcomming, imgCover,
                                                                                                                                                                                                                                                                                                imgLeft, imgLeftFinish, imgLeftLive, imgLeftUpcomming,
                                                                                                                                                                                                                                                                                                imgLive1, imgPlay, imgRight, imgRightFinish,
                                                                                                                                                                                                                                                                                                imgRightLive, imgRightUpcomming, imgShare, imgShare1,
                                                                                                                                                                                                                                                                                                imgShare2, imgWin1, imgWin2, llBack,
                                                                                                                                                                                                                                                                                                llComment, llEditBar, llLive, miDetailTitleTabs,
                                                                                                                                                                                                                                                                                                nsvScrollView, playerContainer1, rlvLine, sdvDetailCover,
                                                                                                                                                                                                                                                                                                sdvDetailCover1, sdvDetailCoverFinish, sdvDetailCoverLive, sdvDetailCoverUpcomming,
                                                                                                                                                                                                                                                                                                team1WinBg, team2WinBg, toolbar, tvDate,
                                                                                                                                                                                                                                                                                                tvDate1, tvFinish, tvFinishScore, tvLeftFinish,
                                                                                                                                                                                                                                                                                                tvLeftLive, tvLeftLiveSoccer, tvLeftName, tvLeftSoccerFinish,
                                                                                                                                                                                                                                                                                                tvLeftUpcomming, tvLive, tvLiveSoccer, tvRightFinish,
                                                                                                                                                                                                                                                                                                tvRightLive, tvRightLiveSoccer, tvRightName, tvRightSoccerFinish,
                                                                                                                                                                                                                                                                                                tvRightUpcomming, tvTitle, tvTitle1, tvTitleUpcomming,
                                                                                                                                                                                                                                                                                                tvUpcomming, view, vp);
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id still holding that lookup's id.
        // getResourceName turns it into the package:type/entry form, so an absent tvDate gives a
        // name ending in id/tvDate, which identifies the layout view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract on bind, on both inflate
        // overloads and on every field. Callers that bind a tree from another layout must be ready
        // for this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
