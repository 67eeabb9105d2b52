/*
 * Builds the search screen's view tree from R.layout.activity_search and gathers its views into
 * one object that callers use instead of repeated findViewById calls. inflate inflates the layout
 * and passes the root to bind. bind looks up each required child by resource ID, stopping at the
 * first one it cannot find. It then hands every found view to the private constructor, which
 * stores them in public final fields. A binding comes back only when all lookups succeed;
 * otherwise bind throws, so callers never receive a partly filled object. The class holds nothing
 * but these view references and adds no behaviour to the views.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot. Instances come only from bind, either directly or through inflate, because the
 * constructor is private.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. The trailing underscore keeps the name apart from the public
   * rootView field, and bind passes the same ConstraintLayout object to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final NativeAdsView adsView;

  @NonNull
  public final ConstraintLayout ctAiBtn;

  @NonNull
  public final ConstraintLayout ctAiEdit;

  @NonNull
  public final ConstraintLayout ctPremiumFirst1;

  @NonNull
  public final ConstraintLayout ctPremiumFirst2;

  @NonNull
  public final ConstraintLayout ctPremiumFirst3;

  @NonNull
  public final ConstraintLayout ctTop1;

  @NonNull
  public final ConstraintLayout ctTop2;

  @NonNull
  public final ConstraintLayout ctTop3;

  @NonNull
  public final EditText edAi;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flSearchAi;

  /**
   * Each of these four fields is a ConstraintLayout Group helper, which draws nothing itself.
   * Changing its visibility changes the visibility of every view it references in the layout, so
   * one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupRank;

  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final Group groupTab;

  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final ImageView imgAi1;

  /**
   * The field type follows the element type in the layout, not the name prefix: imgAiClose is a
   * FrameLayout, not an ImageView. Code that assumes a type from the prefix would need a cast that
   * fails here.
   */
  @NonNull
  public final FrameLayout imgAiClose;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgPremiumVip1;

  @NonNull
  public final ImageView imgPremiumVip2;

  @NonNull
  public final ImageView imgPremiumVip3;

  @NonNull
  public final ImageView imgTop1;

  @NonNull
  public final ImageView imgTop2;

  @NonNull
  public final ImageView imgTop3;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A MagicIndicator from the net.lucode.hackware library. It is only located and stored here;
   * anything it shows is set up elsewhere.
   */
  @NonNull
  public final MagicIndicator miSearchTitleTabs;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final RecyclerView rlvRanking;

  /**
   * Not found by ID like the other fields. bind fills it with the cast root view itself, so it is
   * the same object that getRoot returns and that rootView_ holds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final DINMittelschriftStdTextView tvLanguageTop1;

  @NonNull
  public final DINMittelschriftStdTextView tvLanguageTop2;

  @NonNull
  public final DINMittelschriftStdTextView tvLanguageTop3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final DINMittelschriftStdTextView tvScore;

  @NonNull
  public final DINMittelschriftStdTextView tvScore2;

  @NonNull
  public final DINMittelschriftStdTextView tvScore3;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  /**
   * Same mismatch as imgAiClose: tvUnlockTop1, tvUnlockTop2 and tvUnlockTop3 are ImageViews
   * despite the tv prefix, so text methods are not available on them.
   */
  @NonNull
  public final ImageView tvUnlockTop1;

  @NonNull
  public final ImageView tvUnlockTop2;

  @NonNull
  public final ImageView tvUnlockTop3;

  @NonNull
  public final View view7;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPreBg;

  @NonNull
  public final View viewPreBg2;

  @NonNull
  public final View viewPreBg3;

  @NonNull
  public final ViewPager2 vp;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView_, @NonNull NativeAdsView adsView,
      @NonNull ConstraintLayout ctAiBtn, @NonNull ConstraintLayout ctAiEdit,
      @NonNull ConstraintLayout ctPremiumFirst1, @NonNull ConstraintLayout ctPremiumFirst2,
      @NonNull ConstraintLayout ctPremiumFirst3, @NonNull ConstraintLayout ctTop1,
      @NonNull ConstraintLayout ctTop2, @NonNull ConstraintLayout ctTop3,
      @NonNull EditText edAi, @NonNull EditText etSearch, @NonNull FrameLayout flBanner,
      @NonNull FrameLayout flSearchAi, @NonNull Group groupHistory, @NonNull Group groupRank,
      @NonNull Group groupSearchResult, @NonNull Group groupTab, @NonNull ImageView imgAi,
      @NonNull ImageView imgAi1, @NonNull FrameLayout imgAiClose, @NonNull ImageView imgClear,
      @NonNull ImageView imgPremiumVip1, @NonNull ImageView imgPremiumVip2,
      @NonNull ImageView imgPremiumVip3, @NonNull ImageView imgTop1, @NonNull ImageView imgTop2,
      @NonNull ImageView imgTop3, @NonNull LinearLayout llSearch,
      @NonNull MagicIndicator miSearchTitleTabs, @NonNull RecyclerView rlvHistory,
      @NonNull RecyclerView rlvRanking, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvHistory,
      @NonNull DINMittelschriftStdTextView tvLanguageTop1,
      @NonNull DINMittelschriftStdTextView tvLanguageTop2,
      @NonNull DINMittelschriftStdTextView tvLanguageTop3, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvRanking,
      @NonNull DINMittelschriftStdTextView tvScore,
      @NonNull DINMittelschriftStdTextView tvScore2,
      @NonNull DINMittelschriftStdTextView tvScore3, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3, @NonNull ImageView tvUnlockTop1,
      @NonNull ImageView tvUnlockTop2, @NonNull ImageView tvUnlockTop3, @NonNull View view7,
      @NonNull View viewLine, @NonNull View viewPreBg, @NonNull View viewPreBg2,
      @NonNull View viewPreBg3, @NonNull ViewPager2 vp) {
    this.rootView_ = rootView_;
    this.adsView = adsView;
    this.ctAiBtn = ctAiBtn;
    this.ctAiEdit = ctAiEdit;
    this.ctPremiumFirst1 = ctPremiumFirst1;
    this.ctPremiumFirst2 = ctPremiumFirst2;
    this.ctPremiumFirst3 = ctPremiumFirst3;
    this.ctTop1 = ctTop1;
    this.ctTop2 = ctTop2;
    this.ctTop3 = ctTop3;
    this.edAi = edAi;
    this.etSearch = etSearch;
    this.flBanner = flBanner;
    this.flSearchAi = flSearchAi;
    this.groupHistory = groupHistory;
    this.groupRank = groupRank;
    this.groupSearchResult = groupSearchResult;
    this.groupTab = groupTab;
    this.imgAi = imgAi;
    this.imgAi1 = imgAi1;
    this.imgAiClose = imgAiClose;
    this.imgClear = imgClear;
    this.imgPremiumVip1 = imgPremiumVip1;
    this.imgPremiumVip2 = imgPremiumVip2;
    this.imgPremiumVip3 = imgPremiumVip3;
    this.imgTop1 = imgTop1;
    this.imgTop2 = imgTop2;
    this.imgTop3 = imgTop3;
    this.llSearch = llSearch;
    this.miSearchTitleTabs = miSearchTitleTabs;
    this.rlvHistory = rlvHistory;
    this.rlvRanking = rlvRanking;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
    this.tvLanguageTop1 = tvLanguageTop1;
    this.tvLanguageTop2 = tvLanguageTop2;
    this.tvLanguageTop3 = tvLanguageTop3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvUnlockTop1 = tvUnlockTop1;
    this.tvUnlockTop2 = tvUnlockTop2;
    this.tvUnlockTop3 = tvUnlockTop3;
    this.view7 = view7;
    this.viewLine = viewLine;
    this.viewPreBg = viewPreBg;
    this.viewPreBg2 = viewPreBg2;
    this.viewPreBg3 = viewPreBg3;
    this.vp = vp;
  }

  /**
   * Part of the ViewBinding contract. It returns the root view that bind received, not a copy, so
   * a view detached from or replaced in the hierarchy is not reflected here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Convenience form with no parent and no attaching. The inflated root gets no layout parameters
   * from a container, which suits a root later given to setContentView.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent may be null only when attachToParent
   * is false, because the attach branch calls addView on parent directly.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the inflater use parent to create the
    // root's layout parameters. The inflater therefore always returns the layout root itself,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching happens before bind runs, so if a required view is missing, the root is already
    // added to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view in the fixed order written below and returns a fully filled
   * binding. It fails on the first view that cannot be found. The rootView argument must be the
   * layout's ConstraintLayout root, because it is cast to that type before the binding is built.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup. The error path after the labelled block reads
    // it to name the view that was missing.
    int id;
    // Labelled block used as a single exit for failure: every break missingId jumps past the
    // return to the error code below. The label and the later String local share a name but are
    // different things in Java, so they do not clash.
    missingId: {
      id = R.id.adsView;
      // findChildViewById is generic, and its result is cast to the declared local type. A view of
      // some other class under this ID would throw ClassCastException here instead of producing
      // null.
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      // A null result means the ID is absent from the children of rootView. Breaking out at once
      // skips all later lookups, so id still names this view.
      if (adsView == null) {
        break missingId;
      }

      // Example of the order rule: if adsView is found but nothing carries R.id.ct_ai_btn, id
      // holds R.id.ct_ai_btn when the break runs, and the exception names ct_ai_btn even if later
      // views are missing as well.
      id = R.id.ct_ai_btn;
      ConstraintLayout ctAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctAiBtn == null) {
        break missingId;
      }

      id = R.id.ct_ai_edit;
      ConstraintLayout ctAiEdit = ViewBindings.findChildViewById(rootView, id);
      if (ctAiEdit == null) {
        break missingId;
      }

      id = R.id.ct_premium_first1;
      ConstraintLayout ctPremiumFirst1 = ViewBindings.findChildViewById(rootView, id);
      if (ctPremiumFirst1 == null) {
        break missingId;
      }

      id = R.id.ct_premium_first2;
      ConstraintLayout ctPremiumFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (ctPremiumFirst2 == null) {
        break missingId;
      }

      id = R.id.ct_premium_first3;
      ConstraintLayout ctPremiumFirst3 = ViewBindings.findChildViewById(rootView, id);
      if (ctPremiumFirst3 == null) {
        break missingId;
      }

      id = R.id.ct_top1;
      ConstraintLayout ctTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop1 == null) {
        break missingId;
      }

      id = R.id.ct_top2;
      ConstraintLayout ctTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop2 == null) {
        break missingId;
      }

      id = R.id.ct_top3;
      ConstraintLayout ctTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop3 == null) {
        break missingId;
      }

      id = R.id.ed_ai;
      EditText edAi = ViewBindings.findChildViewById(rootView, id);
      if (edAi == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_search_ai;
      FrameLayout flSearchAi = ViewBindings.findChildViewById(rootView, id);
      if (flSearchAi == null) {
        break missingId;
      }

      // Group lookups work like the others. A Group present in the layout but referencing no views
      // still counts as found.
      id = R.id.group_history;
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_rank;
      Group groupRank = ViewBindings.findChildViewById(rootView, id);
      if (groupRank == null) {
        break missingId;
      }

      id = R.id.group_search_result;
      Group groupSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.group_tab;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.img_ai;
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.img_ai1;
      ImageView imgAi1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAi1 == null) {
        break missingId;
      }

      id = R.id.img_ai_close;
      FrameLayout imgAiClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAiClose == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgPremiumVip1;
      ImageView imgPremiumVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumVip1 == null) {
        break missingId;
      }

      id = R.id.imgPremiumVip2;
      ImageView imgPremiumVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumVip2 == null) {
        break missingId;
      }

      id = R.id.imgPremiumVip3;
      ImageView imgPremiumVip3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumVip3 == null) {
        break missingId;
      }

      id = R.id.img_top1;
      ImageView imgTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop1 == null) {
        break missingId;
      }

      id = R.id.img_top2;
      ImageView imgTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop2 == null) {
        break missingId;
      }

      id = R.id.img_top3;
      ImageView imgTop3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop3 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This lookup needs a MagicIndicator under that ID; a plain View with the same ID would fail
      // the cast rather than cause a break.
      id = R.id.miSearchTitleTabs;
      MagicIndicator miSearchTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (miSearchTitleTabs == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.rlv_ranking;
      RecyclerView rlvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rlvRanking == null) {
        break missingId;
      }

      // The cast sits between the lookups, not at the start. A root that is not a ConstraintLayout
      // throws ClassCastException only after every earlier lookup has succeeded, and a missing
      // earlier view is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Lookups go on from the same root view; the cast above does not change which view they
      // search.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLanguageTop1;
      DINMittelschriftStdTextView tvLanguageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTop1 == null) {
        break missingId;
      }

      id = R.id.tvLanguageTop2;
      DINMittelschriftStdTextView tvLanguageTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTop2 == null) {
        break missingId;
      }

      id = R.id.tvLanguageTop3;
      DINMittelschriftStdTextView tvLanguageTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTop3 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DINMittelschriftStdTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score2;
      DINMittelschriftStdTextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score3;
      DINMittelschriftStdTextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tvUnlockTop1;
      ImageView tvUnlockTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTop1 == null) {
        break missingId;
      }

      id = R.id.tvUnlockTop2;
      ImageView tvUnlockTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTop2 == null) {
        break missingId;
      }

      id = R.id.tvUnlockTop3;
      ImageView tvUnlockTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTop3 == null) {
        break missingId;
      }

      // view7 and the other plain View fields need only some view with the ID; its concrete class
      // is not checked.
      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pre_bg;
      View viewPreBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPreBg == null) {
        break missingId;
      }

      id = R.id.view_pre_bg2;
      View viewPreBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPreBg2 == null) {
        break missingId;
      }

      id = R.id.view_pre_bg3;
      View viewPreBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPreBg3 == null) {
        break missingId;
      }

      // Last required lookup. Passing it is the only way to reach the constructor call below.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast root is passed twice, once as rootView_
      // and once as rootView, which gives the two fields the same object.
      return new ActivitySearchBinding(rootView_, adsView, ctAiBtn, ctAiEdit,
          ctPremiumFirst1, ctPremiumFirst2, ctPremiumFirst3, ctTop1, ctTop2, ctTop3, edAi, etSearch,
          flBanner, flSearchAi, groupHistory, groupRank, groupSearchResult, groupTab, imgAi,
          imgAi1, imgAiClose, imgClear, imgPremiumVip1, imgPremiumVip2, imgPremiumVip3, imgTop1,
          imgTop2, imgTop3, llSearch, miSearchTitleTabs, rlvHistory, rlvRanking, rootView_, tvCancel,
          tvHistory, tvLanguageTop1, tvLanguageTop2, tvLanguageTop3, tvName1, tvName2, tvName3,
          tvRanking, tvScore, tvScore2, tvScore3, tvTime1, tvTime2, tvTime3, tvUnlockTop1,
          tvUnlockTop2, tvUnlockTop3, view7, viewLine, viewPreBg, viewPreBg2, viewPreBg3, vp);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message names the missing view and does not show a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null. This keeps bind's @NonNull
    // promise, and a missing view fails here at bind time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
