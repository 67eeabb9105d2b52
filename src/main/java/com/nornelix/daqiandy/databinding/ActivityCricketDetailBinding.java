/*
 * Wraps the activity_cricket_detail layout in an object with one typed, non-null field per
 * required child view, so callers reach each child directly instead of looking it up by id. An
 * instance can only be made through inflate or bind. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind searches under that root for every required id in a fixed
 * order, then either builds the holder or throws, naming the first id it could not find. The
 * holder keeps no state besides final view references, and its root must be a CoordinatorLayout
 * because bind casts it.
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
 * Immutable holder for the layout's views. Every public field is non-null once an instance exists,
 * because bind checks each lookup for null before it calls the private constructor. The views
 * belong to the layout's tree; this object only keeps references to them and never adds, removes
 * or changes them.
 */
public final class ActivityCricketDetailBinding implements ViewBinding {
  /**
   * Keeps the exact view passed to bind, narrowed to CoordinatorLayout by the cast in bind. It is
   * private and is read only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each field below is filled by bind from the id whose camel-cased form matches the field name.
   * Where the id uses underscores, the field name drops them, as noted on those fields.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from the id back_cover. Its twin backCover1 comes from back_cover1.
   */
  @NonNull
  public final ImageView backCover;

  @NonNull
  public final ImageView backCover1;

  /**
   * Bound from ctPlay and typed as ConstraintLayout, so layout code can rely on ConstraintLayout
   * methods without a cast.
   */
  @NonNull
  public final ConstraintLayout ctPlay;

  @NonNull
  public final CollapsingToolbarLayout ctlCover;

  /**
   * Typed as the app's CricketLivePlayer widget. bind fails at assignment if the view at dpPlayer
   * has another class.
   */
  @NonNull
  public final CricketLivePlayer dpPlayer;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references as one unit. Changing
   * groupFinish's visibility therefore reaches each view listed for it in the layout, not just one
   * view.
   */
  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupLeftWin;

  @NonNull
  public final Group groupLive;

  @NonNull
  public final Group groupPlay;

  @NonNull
  public final Group groupRightWin;

  /**
   * The id groupUpcomming is spelled this way in the layout. The field keeps that spelling, as do
   * the other fields and ids ending in Upcomming.
   */
  @NonNull
  public final Group groupUpcomming;

  @NonNull
  public final ImageView imgCover;

  /**
   * The circular image fields come in left and right sets, each with plain, Finish, Live and
   * Upcomming variants. Each variant is bound from its own id, so changing one never updates the
   * others.
   */
  @NonNull
  public final CricketCircularImageView imgLeft;

  @NonNull
  public final CricketCircularImageView imgLeftFinish;

  @NonNull
  public final CricketCircularImageView imgLeftLive;

  @NonNull
  public final CricketCircularImageView imgLeftUpcomming;

  /**
   * Typed as LottieAnimationView, the Lottie library's animation view, as is imgLive1. Both are
   * looked up separately, and neither is guaranteed to share state with the other.
   */
  @NonNull
  public final LottieAnimationView imgLive;

  @NonNull
  public final LottieAnimationView imgLive1;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final CricketCircularImageView imgRight;

  @NonNull
  public final CricketCircularImageView imgRightFinish;

  @NonNull
  public final CricketCircularImageView imgRightLive;

  @NonNull
  public final CricketCircularImageView imgRightUpcomming;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShare1;

  @NonNull
  public final ImageView imgShare2;

  /**
   * Bound from img_win1, and imgWin2 from img_win2. The field name drops the underscore.
   */
  @NonNull
  public final ImageView imgWin1;

  @NonNull
  public final ImageView imgWin2;

  @NonNull
  public final View leftRedLive;

  @NonNull
  public final View lineFinish;

  @NonNull
  public final View lineLive;

  /**
   * Bound from ll_back. llType below comes from ll_type in the same way.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llEditBar;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llType;

  /**
   * Typed as the MagicIndicator widget from the imported magicindicator library and bound from
   * miDetailTitleTabs.
   */
  @NonNull
  public final MagicIndicator miDetailTitleTabs;

  @NonNull
  public final NestedScrollView nsvScrollView;

  /**
   * Typed as the app's RoundRelativeLayout widget and bound from playerContainer1.
   */
  @NonNull
  public final RoundRelativeLayout playerContainer1;

  @NonNull
  public final View rightRedLive;

  /**
   * The RecyclerView bound from rlvLine. This holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rlvLine;

  @NonNull
  public final ImageView sdvDetailCover;

  @NonNull
  public final ImageView sdvDetailCover1;

  @NonNull
  public final ImageView sdvDetailCoverFinish;

  @NonNull
  public final ImageView sdvDetailCoverLive;

  @NonNull
  public final ImageView sdvDetailCoverUpcomming;

  /**
   * Bound from team1_win_bg, and team2WinBg from team2_win_bg. Both are typed as plain View, so
   * only View methods are available without a cast.
   */
  @NonNull
  public final View team1WinBg;

  @NonNull
  public final View team2WinBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDesFinish;

  @NonNull
  public final TextView tvDesLive;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvLeftBoutFinish;

  @NonNull
  public final TextView tvLeftBoutLive;

  @NonNull
  public final TextView tvLeftFinish;

  @NonNull
  public final TextView tvLeftLive;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftScoreFinish;

  @NonNull
  public final TextView tvLeftScoreLive;

  @NonNull
  public final TextView tvLeftUpcomming;

  /**
   * Typed as the app's MarqueeTextView. The other tv fields are plain TextView, so swapping the
   * view types in the layout would break only this one lookup.
   */
  @NonNull
  public final MarqueeTextView tvLive;

  @NonNull
  public final TextView tvRightBoutFinish;

  @NonNull
  public final TextView tvRightBoutLive;

  @NonNull
  public final TextView tvRightFinish;

  @NonNull
  public final TextView tvRightLive;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightScoreFinish;

  @NonNull
  public final TextView tvRightScoreLive;

  @NonNull
  public final TextView tvRightUpcomming;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitleUpcomming;

  /**
   * Bound from tv_type_name, and tvTypeName1 from tv_type_name1.
   */
  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvTypeName1;

  @NonNull
  public final TextView tvUpcomming;

  /**
   * A plain View bound from the id named view. The field and the id share that name.
   */
  @NonNull
  public final View view;

  /**
   * The ViewPager2 bound from vp. This holder attaches no adapter to it.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have
   * succeeded. Many parameters share a type, such as the ImageView and TextView runs, so a change
   * to this parameter order or to the argument list in bind would still compile but would store
   * one view under another field's name. The two lists must be changed together.
   */
  private ActivityCricketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backCover,
      @NonNull ImageView backCover1, @NonNull ConstraintLayout ctPlay,
      @NonNull CollapsingToolbarLayout ctlCover, @NonNull CricketLivePlayer dpPlayer,
      @NonNull Group groupFinish, @NonNull Group groupLeftWin, @NonNull Group groupLive,
      @NonNull Group groupPlay, @NonNull Group groupRightWin, @NonNull Group groupUpcomming,
      @NonNull ImageView imgCover, @NonNull CricketCircularImageView imgLeft,
      @NonNull CricketCircularImageView imgLeftFinish, @NonNull CricketCircularImageView imgLeftLive,
      @NonNull CricketCircularImageView imgLeftUpcomming, @NonNull LottieAnimationView imgLive,
      @NonNull LottieAnimationView imgLive1, @NonNull ImageView imgPlay,
      @NonNull CricketCircularImageView imgRight, @NonNull CricketCircularImageView imgRightFinish,
      @NonNull CricketCircularImageView imgRightLive,
      @NonNull CricketCircularImageView imgRightUpcomming, @NonNull ImageView imgShare,
      @NonNull ImageView imgShare1, @NonNull ImageView imgShare2, @NonNull ImageView imgWin1,
      @NonNull ImageView imgWin2, @NonNull View leftRedLive, @NonNull View lineFinish,
      @NonNull View lineLive, @NonNull LinearLayout llBack, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llEditBar, @NonNull LinearLayout llLive, @NonNull LinearLayout llType,
      @NonNull MagicIndicator miDetailTitleTabs, @NonNull NestedScrollView nsvScrollView,
      @NonNull RoundRelativeLayout playerContainer1, @NonNull View rightRedLive,
      @NonNull RecyclerView rlvLine, @NonNull ImageView sdvDetailCover,
      @NonNull ImageView sdvDetailCover1, @NonNull ImageView sdvDetailCoverFinish,
      @NonNull ImageView sdvDetailCoverLive, @NonNull ImageView sdvDetailCoverUpcomming,
      @NonNull View team1WinBg, @NonNull View team2WinBg, @NonNull Toolbar toolbar,
      @NonNull TextView tvDate, @NonNull TextView tvDate1, @NonNull TextView tvDesFinish,
      @NonNull TextView tvDesLive, @NonNull TextView tvFinish, @NonNull TextView tvLeftBoutFinish,
      @NonNull TextView tvLeftBoutLive, @NonNull TextView tvLeftFinish,
      @NonNull TextView tvLeftLive, @NonNull TextView tvLeftName,
      @NonNull TextView tvLeftScoreFinish, @NonNull TextView tvLeftScoreLive,
      @NonNull TextView tvLeftUpcomming, @NonNull MarqueeTextView tvLive,
      @NonNull TextView tvRightBoutFinish, @NonNull TextView tvRightBoutLive,
      @NonNull TextView tvRightFinish, @NonNull TextView tvRightLive,
      @NonNull TextView tvRightName, @NonNull TextView tvRightScoreFinish,
      @NonNull TextView tvRightScoreLive, @NonNull TextView tvRightUpcomming,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitleUpcomming,
      @NonNull TextView tvTypeName, @NonNull TextView tvTypeName1, @NonNull TextView tvUpcomming,
      @NonNull View view, @NonNull ViewPager2 vp) {
    // Plain field stores in declaration order. No checks are needed here, because bind has already
    // rejected null for each argument.
    this.rootView = rootView;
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
    this.imgLive = imgLive;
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
    this.leftRedLive = leftRedLive;
    this.lineFinish = lineFinish;
    this.lineLive = lineLive;
    this.llBack = llBack;
    this.llComment = llComment;
    this.llEditBar = llEditBar;
    this.llLive = llLive;
    this.llType = llType;
    this.miDetailTitleTabs = miDetailTitleTabs;
    this.nsvScrollView = nsvScrollView;
    this.playerContainer1 = playerContainer1;
    this.rightRedLive = rightRedLive;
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
    this.tvDesFinish = tvDesFinish;
    this.tvDesLive = tvDesLive;
    this.tvFinish = tvFinish;
    this.tvLeftBoutFinish = tvLeftBoutFinish;
    this.tvLeftBoutLive = tvLeftBoutLive;
    this.tvLeftFinish = tvLeftFinish;
    this.tvLeftLive = tvLeftLive;
    this.tvLeftName = tvLeftName;
    this.tvLeftScoreFinish = tvLeftScoreFinish;
    this.tvLeftScoreLive = tvLeftScoreLive;
    this.tvLeftUpcomming = tvLeftUpcomming;
    this.tvLive = tvLive;
    this.tvRightBoutFinish = tvRightBoutFinish;
    this.tvRightBoutLive = tvRightBoutLive;
    this.tvRightFinish = tvRightFinish;
    this.tvRightLive = tvRightLive;
    this.tvRightName = tvRightName;
    this.tvRightScoreFinish = tvRightScoreFinish;
    this.tvRightScoreLive = tvRightScoreLive;
    this.tvRightUpcomming = tvRightUpcomming;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitleUpcomming = tvTitleUpcomming;
    this.tvTypeName = tvTypeName;
    this.tvTypeName1 = tvTypeName1;
    this.tvUpcomming = tvUpcomming;
    this.view = view;
    this.vp = vp;
  }

  /**
   * Meets the ViewBinding contract with a covariant return type, so callers get the
   * CoordinatorLayout without a cast. It returns the same object on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * layout params from, so the root element's layout attributes are not applied until some
   * container adds the root.
   */
  @NonNull
  public static ActivityCricketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent if asked, and then binds. parent may be null only
   * when attachToParent is false, because the attach step calls addView on it with no null check.
   */
  @NonNull
  public static ActivityCricketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. It still uses parent, when one is given, to
    // build layout params for the root. With true, LayoutInflater would return parent rather than
    // the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_cricket_detail, parent, false);
    // Attachment happens here instead, so root stays the layout's own top view. For example,
    // inflate(inflater, container, true) adds the root to container and still binds against the
    // root, not against container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. The lookups search only under root, so attaching first does
    // not change which views are found.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns a fully filled holder, or throws
   * if any child is absent. ViewBindings.findChildViewById searches the descendants of rootView's
   * children, so an id on rootView itself does not count as found.
   */
  @NonNull
  public static ActivityCricketDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the error message below needs.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks straight out to the throw, and
    // only a pass with no break reaches the return inside the block. For example, if back_cover is
    // absent, id equals R.id.back_cover at the break, and appBarLayout found earlier is simply
    // dropped.
    missingId: {
      // Ids are checked in this fixed order, and the block stops at the first one absent. If
      // several views are missing, only the earliest in this order is named in the exception.
      id = R.id.appBarLayout;
      // findChildViewById is generic over the view type, so the cast to the declared type happens
      // at this assignment. If a view with this id exists but has a different class, a
      // ClassCastException is thrown here rather than the missing-id exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_cover;
      ImageView backCover = ViewBindings.findChildViewById(rootView, id);
      if (backCover == null) {
        break missingId;
      }

      id = R.id.back_cover1;
      ImageView backCover1 = ViewBindings.findChildViewById(rootView, id);
      if (backCover1 == null) {
        break missingId;
      }

      id = R.id.ctPlay;
      ConstraintLayout ctPlay = ViewBindings.findChildViewById(rootView, id);
      if (ctPlay == null) {
        break missingId;
      }

      id = R.id.ctlCover;
      CollapsingToolbarLayout ctlCover = ViewBindings.findChildViewById(rootView, id);
      if (ctlCover == null) {
        break missingId;
      }

      // The lookup for the custom player widget works like the others. A view with this id that is
      // not a CricketLivePlayer fails with a ClassCastException at this assignment.
      id = R.id.dpPlayer;
      CricketLivePlayer dpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dpPlayer == null) {
        break missingId;
      }

      // Group helpers are found by id like ordinary views. bind only requires that each of the six
      // Group ids resolves under the root.
      id = R.id.groupFinish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.groupLeftWin;
      Group groupLeftWin = ViewBindings.findChildViewById(rootView, id);
      if (groupLeftWin == null) {
        break missingId;
      }

      id = R.id.groupLive;
      Group groupLive = ViewBindings.findChildViewById(rootView, id);
      if (groupLive == null) {
        break missingId;
      }

      id = R.id.groupPlay;
      Group groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.groupRightWin;
      Group groupRightWin = ViewBindings.findChildViewById(rootView, id);
      if (groupRightWin == null) {
        break missingId;
      }

      id = R.id.groupUpcomming;
      Group groupUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (groupUpcomming == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The circular image lookups run left side first, then the right side from imgRight on. Each
      // side goes through its plain, Finish, Live and Upcomming ids in turn.
      id = R.id.imgLeft;
      CricketCircularImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgLeftFinish;
      CricketCircularImageView imgLeftFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftFinish == null) {
        break missingId;
      }

      id = R.id.imgLeftLive;
      CricketCircularImageView imgLeftLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftLive == null) {
        break missingId;
      }

      id = R.id.imgLeftUpcomming;
      CricketCircularImageView imgLeftUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftUpcomming == null) {
        break missingId;
      }

      // Both Lottie views must be present. A layout missing imgLive1 fails here even if imgLive
      // was found.
      id = R.id.imgLive;
      LottieAnimationView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.imgLive1;
      LottieAnimationView imgLive1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLive1 == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgRight;
      CricketCircularImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.imgRightFinish;
      CricketCircularImageView imgRightFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgRightFinish == null) {
        break missingId;
      }

      id = R.id.imgRightLive;
      CricketCircularImageView imgRightLive = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLive == null) {
        break missingId;
      }

      id = R.id.imgRightUpcomming;
      CricketCircularImageView imgRightUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (imgRightUpcomming == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShare1;
      ImageView imgShare1 = ViewBindings.findChildViewById(rootView, id);
      if (imgShare1 == null) {
        break missingId;
      }

      id = R.id.imgShare2;
      ImageView imgShare2 = ViewBindings.findChildViewById(rootView, id);
      if (imgShare2 == null) {
        break missingId;
      }

      // The id img_win1 has an underscore, while the local and field names do not. The error
      // message uses the id's resource name, img_win1.
      id = R.id.img_win1;
      ImageView imgWin1 = ViewBindings.findChildViewById(rootView, id);
      if (imgWin1 == null) {
        break missingId;
      }

      id = R.id.img_win2;
      ImageView imgWin2 = ViewBindings.findChildViewById(rootView, id);
      if (imgWin2 == null) {
        break missingId;
      }

      // These lookups assign to plain View, so any view class at these ids passes the type check.
      // Only absence fails.
      id = R.id.leftRedLive;
      View leftRedLive = ViewBindings.findChildViewById(rootView, id);
      if (leftRedLive == null) {
        break missingId;
      }

      id = R.id.lineFinish;
      View lineFinish = ViewBindings.findChildViewById(rootView, id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.lineLive;
      View lineLive = ViewBindings.findChildViewById(rootView, id);
      if (lineLive == null) {
        break missingId;
      }

      // The id is ll_back and the field is llBack. The same underscore rule applies to ll_type
      // below.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llEditBar;
      LinearLayout llEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // The id miDetailTitleTabs must resolve to a MagicIndicator. Any other class throws
      // ClassCastException at this assignment.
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

      id = R.id.playerContainer1;
      RoundRelativeLayout playerContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer1 == null) {
        break missingId;
      }

      id = R.id.rightRedLive;
      View rightRedLive = ViewBindings.findChildViewById(rootView, id);
      if (rightRedLive == null) {
        break missingId;
      }

      // Only presence and type are checked here. Nothing is set on the RecyclerView during
      // binding.
      id = R.id.rlvLine;
      RecyclerView rlvLine = ViewBindings.findChildViewById(rootView, id);
      if (rlvLine == null) {
        break missingId;
      }

      // Five cover images are required, the plain and 1 variants and the Finish, Live and
      // Upcomming variants. All are typed as ImageView.
      id = R.id.sdvDetailCover;
      ImageView sdvDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCover == null) {
        break missingId;
      }

      id = R.id.sdvDetailCover1;
      ImageView sdvDetailCover1 = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCover1 == null) {
        break missingId;
      }

      id = R.id.sdvDetailCoverFinish;
      ImageView sdvDetailCoverFinish = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCoverFinish == null) {
        break missingId;
      }

      id = R.id.sdvDetailCoverLive;
      ImageView sdvDetailCoverLive = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCoverLive == null) {
        break missingId;
      }

      id = R.id.sdvDetailCoverUpcomming;
      ImageView sdvDetailCoverUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCoverUpcomming == null) {
        break missingId;
      }

      // The ids team1_win_bg and team2_win_bg have underscores, and the field names drop them.
      id = R.id.team1_win_bg;
      View team1WinBg = ViewBindings.findChildViewById(rootView, id);
      if (team1WinBg == null) {
        break missingId;
      }

      id = R.id.team2_win_bg;
      View team2WinBg = ViewBindings.findChildViewById(rootView, id);
      if (team2WinBg == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar named in the imports, so a view at R.id.toolbar of
      // the platform Toolbar class would fail the cast at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The text view lookups run mostly in alphabetical order of id from here to the end. So when
      // several text views are missing, the earliest in this order is the one reported.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDate1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvDesFinish;
      TextView tvDesFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDesFinish == null) {
        break missingId;
      }

      id = R.id.tvDesLive;
      TextView tvDesLive = ViewBindings.findChildViewById(rootView, id);
      if (tvDesLive == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvLeftBoutFinish;
      TextView tvLeftBoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBoutFinish == null) {
        break missingId;
      }

      id = R.id.tvLeftBoutLive;
      TextView tvLeftBoutLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBoutLive == null) {
        break missingId;
      }

      id = R.id.tvLeftFinish;
      TextView tvLeftFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFinish == null) {
        break missingId;
      }

      id = R.id.tvLeftLive;
      TextView tvLeftLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLive == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvLeftScoreFinish;
      TextView tvLeftScoreFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScoreFinish == null) {
        break missingId;
      }

      id = R.id.tvLeftScoreLive;
      TextView tvLeftScoreLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScoreLive == null) {
        break missingId;
      }

      id = R.id.tvLeftUpcomming;
      TextView tvLeftUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUpcomming == null) {
        break missingId;
      }

      // tvLive is the only text field typed as MarqueeTextView. A plain TextView at this id throws
      // ClassCastException here.
      id = R.id.tvLive;
      MarqueeTextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvRightBoutFinish;
      TextView tvRightBoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBoutFinish == null) {
        break missingId;
      }

      id = R.id.tvRightBoutLive;
      TextView tvRightBoutLive = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBoutLive == null) {
        break missingId;
      }

      id = R.id.tvRightFinish;
      TextView tvRightFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFinish == null) {
        break missingId;
      }

      id = R.id.tvRightLive;
      TextView tvRightLive = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLive == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tvRightScoreFinish;
      TextView tvRightScoreFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScoreFinish == null) {
        break missingId;
      }

      id = R.id.tvRightScoreLive;
      TextView tvRightScoreLive = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScoreLive == null) {
        break missingId;
      }

      id = R.id.tvRightUpcomming;
      TextView tvRightUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (tvRightUpcomming == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitleUpcomming;
      TextView tvTitleUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpcomming == null) {
        break missingId;
      }

      // Bound from tv_type_name. The next lookup binds tv_type_name1.
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_type_name1;
      TextView tvTypeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName1 == null) {
        break missingId;
      }

      id = R.id.tvUpcomming;
      TextView tvUpcomming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomming == null) {
        break missingId;
      }

      // The id is literally view. Its local variable shadows no other name inside this block.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every id in the block has resolved, and control
      // moves on to building the holder.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout and throws ClassCastException
      // otherwise. The arguments follow the constructor's parameter order exactly, which keeps
      // each view under its own field.
      return new ActivityCricketDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          backCover, backCover1, ctPlay, ctlCover, dpPlayer, groupFinish, groupLeftWin, groupLive,
          groupPlay, groupRightWin, groupUpcomming, imgCover, imgLeft, imgLeftFinish, imgLeftLive,
          imgLeftUpcomming, imgLive, imgLive1, imgPlay, imgRight, imgRightFinish, imgRightLive,
          imgRightUpcomming, imgShare, imgShare1, imgShare2, imgWin1, imgWin2, leftRedLive,
          lineFinish, lineLive, llBack, llComment, llEditBar, llLive, llType, miDetailTitleTabs,
          nsvScrollView, playerContainer1, rightRedLive, rlvLine, sdvDetailCover, sdvDetailCover1,
          sdvDetailCoverFinish, sdvDetailCoverLive, sdvDetailCoverUpcomming, team1WinBg,
          team2WinBg, toolbar, tvDate, tvDate1, tvDesFinish, tvDesLive, tvFinish, tvLeftBoutFinish,
          tvLeftBoutLive, tvLeftFinish, tvLeftLive, tvLeftName, tvLeftScoreFinish, tvLeftScoreLive,
          tvLeftUpcomming, tvLive, tvRightBoutFinish, tvRightBoutLive, tvRightFinish, tvRightLive,
          tvRightName, tvRightScoreFinish, tvRightScoreLive, tvRightUpcomming, tvTitle, tvTitle1,
          tvTitleUpcomming, tvTypeName, tvTypeName1, tvUpcomming, view, vp);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name of the form package:id/entry, for example ending in id/back_cover for the first case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a layout without a required view fails when the holder is created
    // rather than later on first use of a field. The message carries the full resource name of the
    // first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
