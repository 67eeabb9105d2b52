/*
 * Keeps typed references to the views of the fragment_mine layout so callers reach them as fields
 * instead of searching by id. The inflate overloads build the view tree from that layout and
 * always finish in bind, which is the one place a binding is created. bind looks each required id
 * up under the root in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. Six of the looked-up views are included sub-layouts, and each is
 * wrapped in that layout's own binding class rather than stored as a plain view. All fields are
 * final and set once in the private constructor, so a binding never changes after bind returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.ui.vip.MineVipLayout;
import com.nornelix.daqiandy.ui.vip.PremiumPlanUpgradeLayout;
import com.nornelix.daqiandy.ui.vip.SpecialPriceMineLayout;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Each public field is non-null by construction, because bind only calls the constructor after
 * every lookup has succeeded, so callers need no null checks on them.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is typed FrameLayout because bind casts the root
   * it is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdsView adsView;

  @NonNull
  public final ConstraintLayout ctDownload;

  @NonNull
  public final ConstraintLayout ctEarnMoneyCenter;

  @NonNull
  public final ConstraintLayout ctEarnMoneyTopTime;

  @NonNull
  public final ConstraintLayout ctMenu;

  @NonNull
  public final ConstraintLayout ctMessage;

  @NonNull
  public final ConstraintLayout ctPersonal;

  @NonNull
  public final SVGAImageView earnMoneySvga;

  @NonNull
  public final FrameLayout flCollection;

  @NonNull
  public final FrameLayout flTvWithDraw;

  @NonNull
  public final FrameLayout flWatch;

  @NonNull
  public final SVGAImageView giftAdd1;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgMineDownloadNormal;

  @NonNull
  public final ImageView imgMineMenu;

  @NonNull
  public final ImageView imgMineMessage;

  /**
   * The included sub-layouts are held as their own binding objects, so their inner views are
   * reached through these fields rather than through this class.
   */
  @NonNull
  public final LayoutMyCollectionListTitleBinding itemCollectionTitle;

  @NonNull
  public final LayoutItemTitleBinding itemGameTitle;

  /**
   * Same binding type as itemGameTitle but a separate instance, bound in bind to the view with a
   * different id, so the two never share views.
   */
  @NonNull
  public final LayoutItemTitleBinding itemHistoryTitle;

  @NonNull
  public final LayoutMyVideoLikeListTitleBinding itemMyVideoLikeList;

  @NonNull
  public final LayoutClassificationsPremiumBinding itemVipPremium;

  @NonNull
  public final LayoutMyWatchListTitleBinding itemWatchTitle;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutLeanMoney;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCollectionAdd;

  @NonNull
  public final LinearLayout llEarnMoneyTime;

  @NonNull
  public final LinearLayout llUnLoginUser;

  @NonNull
  public final LinearLayout llUnLoginView;

  @NonNull
  public final LinearLayout llWatchAdd;

  @NonNull
  public final MineVipLayout mineVipLayout;

  @NonNull
  public final PremiumPlanUpgradeLayout premiumPlanUpgrade;

  @NonNull
  public final RecyclerView rlvCollection;

  @NonNull
  public final RecyclerView rlvGames;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final RecyclerView rlvLike;

  @NonNull
  public final RecyclerView rlvWatch;

  @NonNull
  public final SpecialPriceMineLayout specialPriceMineLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTop;

  @NonNull
  public final TextView tvDefaultHead;

  @NonNull
  public final TextView tvEarnMoneyHour;

  @NonNull
  public final TextView tvEarnMoneyMinute;

  @NonNull
  public final TextView tvEarnMoneySecond;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvShowBalance;

  @NonNull
  public final TextView tvWithDraw;

  /**
   * Private so that bind is the only way to get an instance; the arguments are stored without
   * checks because bind has already rejected any null lookup.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull NativeAdsView adsView,
      @NonNull ConstraintLayout ctDownload, @NonNull ConstraintLayout ctEarnMoneyCenter,
      @NonNull ConstraintLayout ctEarnMoneyTopTime, @NonNull ConstraintLayout ctMenu,
      @NonNull ConstraintLayout ctMessage, @NonNull ConstraintLayout ctPersonal,
      @NonNull SVGAImageView earnMoneySvga, @NonNull FrameLayout flCollection,
      @NonNull FrameLayout flTvWithDraw, @NonNull FrameLayout flWatch,
      @NonNull SVGAImageView giftAdd1, @NonNull ImageView imgHead,
      @NonNull ImageView imgMineDownloadNormal, @NonNull ImageView imgMineMenu,
      @NonNull ImageView imgMineMessage, @NonNull LayoutMyCollectionListTitleBinding itemCollectionTitle,
      @NonNull LayoutItemTitleBinding itemGameTitle, @NonNull LayoutItemTitleBinding itemHistoryTitle,
      @NonNull LayoutMyVideoLikeListTitleBinding itemMyVideoLikeList,
      @NonNull LayoutClassificationsPremiumBinding itemVipPremium,
      @NonNull LayoutMyWatchListTitleBinding itemWatchTitle, @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutLeanMoney, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llCollectionAdd,
      @NonNull LinearLayout llEarnMoneyTime, @NonNull LinearLayout llUnLoginUser,
      @NonNull LinearLayout llUnLoginView, @NonNull LinearLayout llWatchAdd,
      @NonNull MineVipLayout mineVipLayout, @NonNull PremiumPlanUpgradeLayout premiumPlanUpgrade,
      @NonNull RecyclerView rlvCollection, @NonNull RecyclerView rlvGames,
      @NonNull RecyclerView rlvHistory, @NonNull RecyclerView rlvLike,
      @NonNull RecyclerView rlvWatch, @NonNull SpecialPriceMineLayout specialPriceMineLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTop, @NonNull TextView tvDefaultHead,
      @NonNull TextView tvEarnMoneyHour, @NonNull TextView tvEarnMoneyMinute,
      @NonNull TextView tvEarnMoneySecond, @NonNull TextView tvName, @NonNull TextView tvRed,
      @NonNull TextView tvShowBalance, @NonNull TextView tvWithDraw) {
    // The order of these assignments carries no meaning; each one copies one constructor argument
    // into its final field.
    this.rootView = rootView;
    this.adsView = adsView;
    this.ctDownload = ctDownload;
    this.ctEarnMoneyCenter = ctEarnMoneyCenter;
    this.ctEarnMoneyTopTime = ctEarnMoneyTopTime;
    this.ctMenu = ctMenu;
    this.ctMessage = ctMessage;
    this.ctPersonal = ctPersonal;
    this.earnMoneySvga = earnMoneySvga;
    this.flCollection = flCollection;
    this.flTvWithDraw = flTvWithDraw;
    this.flWatch = flWatch;
    this.giftAdd1 = giftAdd1;
    this.imgHead = imgHead;
    this.imgMineDownloadNormal = imgMineDownloadNormal;
    this.imgMineMenu = imgMineMenu;
    this.imgMineMessage = imgMineMessage;
    this.itemCollectionTitle = itemCollectionTitle;
    this.itemGameTitle = itemGameTitle;
    this.itemHistoryTitle = itemHistoryTitle;
    this.itemMyVideoLikeList = itemMyVideoLikeList;
    this.itemVipPremium = itemVipPremium;
    this.itemWatchTitle = itemWatchTitle;
    this.ivSetting = ivSetting;
    this.layoutLeanMoney = layoutLeanMoney;
    this.llAdd = llAdd;
    this.llBalance = llBalance;
    this.llCollectionAdd = llCollectionAdd;
    this.llEarnMoneyTime = llEarnMoneyTime;
    this.llUnLoginUser = llUnLoginUser;
    this.llUnLoginView = llUnLoginView;
    this.llWatchAdd = llWatchAdd;
    this.mineVipLayout = mineVipLayout;
    this.premiumPlanUpgrade = premiumPlanUpgrade;
    this.rlvCollection = rlvCollection;
    this.rlvGames = rlvGames;
    this.rlvHistory = rlvHistory;
    this.rlvLike = rlvLike;
    this.rlvWatch = rlvWatch;
    this.specialPriceMineLayout = specialPriceMineLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceTop = tvBalanceTop;
    this.tvDefaultHead = tvDefaultHead;
    this.tvEarnMoneyHour = tvEarnMoneyHour;
    this.tvEarnMoneyMinute = tvEarnMoneyMinute;
    this.tvEarnMoneySecond = tvEarnMoneySecond;
    this.tvName = tvName;
    this.tvRed = tvRed;
    this.tvShowBalance = tvShowBalance;
    this.tvWithDraw = tvWithDraw;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the root view of the inflated
   * layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must later add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching is wanted, because LayoutInflater returns
    // the parent instead of the new view when it attaches, and bind needs the inflated root
    // itself.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching by hand after inflating gives the same end result as letting the inflater attach,
    // while root still holds the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to views that are already in
    // the parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on a view tree from any source, for example one inflated elsewhere from fragment_mine;
   * it fails if a required id is absent or if rootView is not a FrameLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every successful path ends in the return at the bottom of this block, so reaching the code
    // after the block always means some lookup came back null.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id of the
      // view that was not found.
      id = R.id.adsView;
      // findChildViewById is generic, so if a view with this id exists but is of another class,
      // the assignment fails with a ClassCastException rather than a null.
      NativeAdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.ct_download;
      ConstraintLayout ctDownload = ViewBindings.findChildViewById(rootView, id);
      if (ctDownload == null) {
        break missingId;
      }

      id = R.id.ct_earn_money_center;
      ConstraintLayout ctEarnMoneyCenter = ViewBindings.findChildViewById(rootView, id);
      if (ctEarnMoneyCenter == null) {
        break missingId;
      }

      id = R.id.ct_earn_money_top_time;
      ConstraintLayout ctEarnMoneyTopTime = ViewBindings.findChildViewById(rootView, id);
      if (ctEarnMoneyTopTime == null) {
        break missingId;
      }

      id = R.id.ct_menu;
      ConstraintLayout ctMenu = ViewBindings.findChildViewById(rootView, id);
      if (ctMenu == null) {
        break missingId;
      }

      id = R.id.ct_message;
      ConstraintLayout ctMessage = ViewBindings.findChildViewById(rootView, id);
      if (ctMessage == null) {
        break missingId;
      }

      id = R.id.ct_personal;
      ConstraintLayout ctPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ctPersonal == null) {
        break missingId;
      }

      id = R.id.earn_money_svga;
      SVGAImageView earnMoneySvga = ViewBindings.findChildViewById(rootView, id);
      if (earnMoneySvga == null) {
        break missingId;
      }

      id = R.id.fl_collection;
      FrameLayout flCollection = ViewBindings.findChildViewById(rootView, id);
      if (flCollection == null) {
        break missingId;
      }

      id = R.id.fl_tv_with_draw;
      FrameLayout flTvWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (flTvWithDraw == null) {
        break missingId;
      }

      id = R.id.fl_watch;
      FrameLayout flWatch = ViewBindings.findChildViewById(rootView, id);
      if (flWatch == null) {
        break missingId;
      }

      id = R.id.gift_add1;
      SVGAImageView giftAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (giftAdd1 == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_mine_download_normal;
      ImageView imgMineDownloadNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgMineDownloadNormal == null) {
        break missingId;
      }

      id = R.id.img_mine_menu;
      ImageView imgMineMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMineMenu == null) {
        break missingId;
      }

      id = R.id.img_mine_message;
      ImageView imgMineMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMineMessage == null) {
        break missingId;
      }

      // Included layouts are first found as plain views, because only after the null check is the
      // view handed to the included layout's own bind.
      id = R.id.item_collection_title;
      View itemCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCollectionTitle == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so any exception it throws comes
      // out of this method before those ids are looked at.
      LayoutMyCollectionListTitleBinding binditemCollectionTitle = LayoutMyCollectionListTitleBinding.bind(itemCollectionTitle);

      // Game and history titles use the same sub-layout type, yet each is found by its own id, so
      // a missing history title is reported even when the game title is present.
      id = R.id.item_game_title;
      View itemGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemGameTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binditemGameTitle = LayoutItemTitleBinding.bind(itemGameTitle);

      id = R.id.item_history_title;
      View itemHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binditemHistoryTitle = LayoutItemTitleBinding.bind(itemHistoryTitle);

      id = R.id.item_my_video_like_list;
      View itemMyVideoLikeList = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVideoLikeList == null) {
        break missingId;
      }
      LayoutMyVideoLikeListTitleBinding binditemMyVideoLikeList = LayoutMyVideoLikeListTitleBinding.bind(itemMyVideoLikeList);

      // Same two-step pattern as the other included layouts: null check on the plain view first,
      // then wrap it in LayoutClassificationsPremiumBinding.
      id = R.id.item_vip_premium;
      View itemVipPremium = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPremium == null) {
        break missingId;
      }
      LayoutClassificationsPremiumBinding binditemVipPremium = LayoutClassificationsPremiumBinding.bind(itemVipPremium);

      id = R.id.item_watch_title;
      View itemWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchTitle == null) {
        break missingId;
      }
      LayoutMyWatchListTitleBinding binditemWatchTitle = LayoutMyWatchListTitleBinding.bind(itemWatchTitle);

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_lean_money;
      FrameLayout layoutLeanMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeanMoney == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_collection_add;
      LinearLayout llCollectionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionAdd == null) {
        break missingId;
      }

      id = R.id.ll_earn_money_time;
      LinearLayout llEarnMoneyTime = ViewBindings.findChildViewById(rootView, id);
      if (llEarnMoneyTime == null) {
        break missingId;
      }

      id = R.id.ll_un_login_user;
      LinearLayout llUnLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (llUnLoginUser == null) {
        break missingId;
      }

      id = R.id.ll_un_login_view;
      LinearLayout llUnLoginView = ViewBindings.findChildViewById(rootView, id);
      if (llUnLoginView == null) {
        break missingId;
      }

      id = R.id.ll_watch_add;
      LinearLayout llWatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAdd == null) {
        break missingId;
      }

      // The project's own view classes are looked up the same way as the framework ones; the
      // declared type here must match the class used in the layout, or the cast described above
      // fails.
      id = R.id.mine_vip_layout;
      MineVipLayout mineVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineVipLayout == null) {
        break missingId;
      }

      id = R.id.premium_plan_upgrade;
      PremiumPlanUpgradeLayout premiumPlanUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanUpgrade == null) {
        break missingId;
      }

      // The RecyclerViews are only found and stored here; setting adapters or layout managers is
      // left to whoever holds the binding.
      id = R.id.rlv_collection;
      RecyclerView rlvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlvCollection == null) {
        break missingId;
      }

      id = R.id.rlv_games;
      RecyclerView rlvGames = ViewBindings.findChildViewById(rootView, id);
      if (rlvGames == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.rlv_like;
      RecyclerView rlvLike = ViewBindings.findChildViewById(rootView, id);
      if (rlvLike == null) {
        break missingId;
      }

      id = R.id.rlv_watch;
      RecyclerView rlvWatch = ViewBindings.findChildViewById(rootView, id);
      if (rlvWatch == null) {
        break missingId;
      }

      id = R.id.special_price_mine_layout;
      SpecialPriceMineLayout specialPriceMineLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceMineLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_top;
      TextView tvBalanceTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTop == null) {
        break missingId;
      }

      id = R.id.tv_default_head;
      TextView tvDefaultHead = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultHead == null) {
        break missingId;
      }

      id = R.id.tv_earn_money_hour;
      TextView tvEarnMoneyHour = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMoneyHour == null) {
        break missingId;
      }

      id = R.id.tv_earn_money_minute;
      TextView tvEarnMoneyMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMoneyMinute == null) {
        break missingId;
      }

      id = R.id.tv_earn_money_second;
      TextView tvEarnMoneySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMoneySecond == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_show_balance;
      TextView tvShowBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBalance == null) {
        break missingId;
      }

      // Last required lookup; because lookups run in this fixed order, when several ids are
      // missing only the first one in this sequence is reported.
      id = R.id.tv_with_draw;
      TextView tvWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithDraw == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout comes only after all lookups succeed, so a root of
      // another type fails here with a ClassCastException, not with the missing-id error.
      return new FragmentMineBinding((FrameLayout) rootView, adsView, ctDownload,
          ctEarnMoneyCenter, ctEarnMoneyTopTime, ctMenu, ctMessage, ctPersonal, earnMoneySvga,
          flCollection, flTvWithDraw, flWatch, giftAdd1, imgHead, imgMineDownloadNormal,
          imgMineMenu, imgMineMessage, binditemCollectionTitle, binditemGameTitle,
          binditemHistoryTitle, binditemMyVideoLikeList, binditemVipPremium, binditemWatchTitle,
          ivSetting, layoutLeanMoney, llAdd, llBalance, llCollectionAdd, llEarnMoneyTime,
          llUnLoginUser, llUnLoginView, llWatchAdd, mineVipLayout, premiumPlanUpgrade,
          rlvCollection, rlvGames, rlvHistory, rlvLike, rlvWatch, specialPriceMineLayout, tvBalance,
          tvBalanceTop, tvDefaultHead, tvEarnMoneyHour, tvEarnMoneyMinute, tvEarnMoneySecond, tvName,
          tvRed, tvShowBalance, tvWithDraw);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message shows a readable name; for example, if ct_menu is absent,
    // the loop stops there before ct_message is tried and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced; it reports a layout
    // that lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
