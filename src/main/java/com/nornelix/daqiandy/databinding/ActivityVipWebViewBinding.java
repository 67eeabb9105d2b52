/*
 * Inflates the activity_vip_web_view layout and keeps typed references to 66 of its descendant
 * views, plus the FrameLayout at its root. Control runs from inflate to bind: inflate builds the
 * view tree, may attach it to a parent, and then hands the root to bind. bind looks up every
 * required id in a fixed order and calls the private constructor only once all 66 are found. The
 * first absent id stops the process with a NullPointerException that names that id. An instance
 * holds no other state and never changes after construction, so callers read its public fields
 * directly.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.base.view.BaseWebView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.ui.vip.PremiumPlanUpgradeLayout;
import com.nornelix.daqiandy.ui.vip.VipBubbleLayout;

/**
 * Each instance is tied to one inflated tree, because its fields point into the tree that was
 * passed to bind. A fresh inflation therefore needs a new binding; an old one cannot be reused for
 * it.
 */
public final class ActivityVipWebViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed FrameLayout because bind casts
     * the given root to FrameLayout, so the layout's top element has to be a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView benefitDoc1;

    @NonNull
    public final TextView benefitDoc2;

    @NonNull
    public final TextView benefitHour;

    @NonNull
    public final TextView benefitMinute;

    @NonNull
    public final TextView benefitSecond;

    @NonNull
    public final ConstraintLayout ctPriceLimitTitle;

    @NonNull
    public final ConstraintLayout ctlVip;

    @NonNull
    public final FrameLayout flWeb;

    @NonNull
    public final ImageView icHelpCenter;

    @NonNull
    public final ImageView icVipTickets;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final ImageView imgHeadLogout;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final ImageView imgVipPremium;

    /**
     * An application view type from the ui.vip package. The layout element with id
     * layout_vip_bubble must be this class or a subclass, or the typed lookup in bind fails.
     */
    @NonNull
    public final VipBubbleLayout layoutVipBubble;

    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * Declared as ImageView, and bind looks it up with that type. Changing the widget type of this
     * element in the layout means changing this field, the matching constructor parameter and the
     * local variable in bind together.
     */
    @NonNull
    public final ImageView llBack;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ConstraintLayout llHead;

    @NonNull
    public final LinearLayout llHelpCenter;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llPayPage;

    @NonNull
    public final LinearLayout llPremiumRedeemCode;

    @NonNull
    public final LinearLayout llVipReport;

    @NonNull
    public final ConstraintLayout notifiedLayout;

    @NonNull
    public final NestedScrollView ntsVip;

    @NonNull
    public final TextView playNow;

    @NonNull
    public final TextView premium;

    @NonNull
    public final PremiumPlanUpgradeLayout premiumPlanUpgradeLayout;

    @NonNull
    public final TextView purchaseOrExchangeVipTip;

    @NonNull
    public final RecyclerView recyclerVipExtraBenefit;

    @NonNull
    public final RecyclerView recyclerVipPurchase;

    @NonNull
    public final RecyclerView rlVipRights;

    @NonNull
    public final RecyclerView rlvSpecialPrice;

    @NonNull
    public final TextView specialPriceActivityLineTip;

    @NonNull
    public final LinearLayout specialPriceActivityRoot;

    @NonNull
    public final LinearLayout tipLinear;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvLoginCancel;

    @NonNull
    public final TextView tvLoginRetry;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvOrderHistory;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRed;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVipReport;

    @NonNull
    public final TextView tvVipUseMore;

    @NonNull
    public final TextView vipLineTime;

    @NonNull
    public final ProgressBar vipPb;

    /**
     * Typed with BaseWebView from another package. The binding only stores the reference; all
     * setup of that view is left to whoever uses the binding.
     */
    @NonNull
    public final BaseWebView vipWeb;

    /**
     * From here down, fields are no longer in alphabetical order. They still appear in this same
     * order in the constructor parameters, the assignments, the lookups in bind and the
     * constructor call. A new field has to be added at the same position in all of those places.
     */
    @NonNull
    public final TextView benefitMoney;

    @NonNull
    public final TextView benefitTip2;

    @NonNull
    public final TextView bubbleTip2;

    @NonNull
    public final ConstraintLayout clExchangeNow;

    @NonNull
    public final TextView exchangeNow;

    @NonNull
    public final TextView exchangePlanDays;

    @NonNull
    public final LinearLayout pakistanBubble;

    @NonNull
    public final TextView priceMonth;

    @NonNull
    public final RecyclerView rlvHelper;

    @NonNull
    public final RecyclerView rlvPremium;

    @NonNull
    public final TextView userGoldBalance;

    /**
     * Private, so bind is the only way to create an instance. The parameters are positional and
     * many of them share the TextView type. Passing two of them in swapped order would still
     * compile, but each field would then point at the other's view.
     */
    private ActivityVipWebViewBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitDoc1,
            @NonNull TextView benefitDoc2, @NonNull TextView benefitHour,
            @NonNull TextView benefitMinute, @NonNull TextView benefitSecond,
            @NonNull ConstraintLayout ctPriceLimitTitle, @NonNull ConstraintLayout ctlVip,
            @NonNull FrameLayout flWeb, @NonNull ImageView icHelpCenter,
            @NonNull ImageView icVipTickets, @NonNull ImageView imageView13,
            @NonNull ImageView imgCopy, @NonNull ImageView imgHeadLogout,
            @NonNull ImageView imgMessage, @NonNull ImageView imgVipPremium,
            @NonNull VipBubbleLayout layoutVipBubble, @NonNull LinearLayout linearLayout4,
            @NonNull ImageView llBack, @NonNull LinearLayout llBg, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llError, @NonNull ConstraintLayout llHead,
            @NonNull LinearLayout llHelpCenter, @NonNull LinearLayout llLogin,
            @NonNull LinearLayout llPayPage, @NonNull LinearLayout llPremiumRedeemCode,
            @NonNull LinearLayout llVipReport, @NonNull ConstraintLayout notifiedLayout,
            @NonNull NestedScrollView ntsVip, @NonNull TextView playNow, @NonNull TextView premium,
            @NonNull PremiumPlanUpgradeLayout premiumPlanUpgradeLayout,
            @NonNull TextView purchaseOrExchangeVipTip,
            @NonNull RecyclerView recyclerVipExtraBenefit,
            @NonNull RecyclerView recyclerVipPurchase, @NonNull RecyclerView rlVipRights,
            @NonNull RecyclerView rlvSpecialPrice, @NonNull TextView specialPriceActivityLineTip,
            @NonNull LinearLayout specialPriceActivityRoot, @NonNull LinearLayout tipLinear,
            @NonNull TextView tvCancel, @NonNull TextView tvEnd, @NonNull TextView tvLoginCancel,
            @NonNull TextView tvLoginRetry, @NonNull TextView tvMonth,
            @NonNull TextView tvOrderHistory, @NonNull TextView tvPrice, @NonNull TextView tvRed,
            @NonNull TextView tvRetry, @NonNull TextView tvUserName, @NonNull TextView tvVipReport,
            @NonNull TextView tvVipUseMore, @NonNull TextView vipLineTime, @NonNull ProgressBar vipPb,
            @NonNull BaseWebView vipWeb, @NonNull TextView benefitMoney, @NonNull TextView benefitTip2, @NonNull TextView bubbleTip2, @NonNull ConstraintLayout clExchangeNow, @NonNull TextView exchangeNow, @NonNull TextView exchangePlanDays, @NonNull LinearLayout pakistanBubble, @NonNull TextView priceMonth, @NonNull RecyclerView rlvHelper, @NonNull RecyclerView rlvPremium, @NonNull TextView userGoldBalance) {
        // The assignments perform no checks. Non-null values are guaranteed only because bind, the
        // sole caller, verifies each lookup before it gets here.
        this.rootView = rootView;
        this.benefitDoc1 = benefitDoc1;
        this.benefitDoc2 = benefitDoc2;
        this.benefitHour = benefitHour;
        this.benefitMinute = benefitMinute;
        this.benefitSecond = benefitSecond;
        this.ctPriceLimitTitle = ctPriceLimitTitle;
        this.ctlVip = ctlVip;
        this.flWeb = flWeb;
        this.icHelpCenter = icHelpCenter;
        this.icVipTickets = icVipTickets;
        this.imageView13 = imageView13;
        this.imgCopy = imgCopy;
        this.imgHeadLogout = imgHeadLogout;
        this.imgMessage = imgMessage;
        this.imgVipPremium = imgVipPremium;
        this.layoutVipBubble = layoutVipBubble;
        this.linearLayout4 = linearLayout4;
        this.llBack = llBack;
        this.llBg = llBg;
        this.llBottom = llBottom;
        this.llError = llError;
        this.llHead = llHead;
        this.llHelpCenter = llHelpCenter;
        this.llLogin = llLogin;
        this.llPayPage = llPayPage;
        this.llPremiumRedeemCode = llPremiumRedeemCode;
        this.llVipReport = llVipReport;
        this.notifiedLayout = notifiedLayout;
        this.ntsVip = ntsVip;
        this.playNow = playNow;
        this.premium = premium;
        this.premiumPlanUpgradeLayout = premiumPlanUpgradeLayout;
        this.purchaseOrExchangeVipTip = purchaseOrExchangeVipTip;
        this.recyclerVipExtraBenefit = recyclerVipExtraBenefit;
        this.recyclerVipPurchase = recyclerVipPurchase;
        this.rlVipRights = rlVipRights;
        this.rlvSpecialPrice = rlvSpecialPrice;
        this.specialPriceActivityLineTip = specialPriceActivityLineTip;
        this.specialPriceActivityRoot = specialPriceActivityRoot;
        this.tipLinear = tipLinear;
        this.tvCancel = tvCancel;
        this.tvEnd = tvEnd;
        this.tvLoginCancel = tvLoginCancel;
        this.tvLoginRetry = tvLoginRetry;
        this.tvMonth = tvMonth;
        this.tvOrderHistory = tvOrderHistory;
        this.tvPrice = tvPrice;
        this.tvRed = tvRed;
        this.tvRetry = tvRetry;
        this.tvUserName = tvUserName;
        this.tvVipReport = tvVipReport;
        this.tvVipUseMore = tvVipUseMore;
        this.vipLineTime = vipLineTime;
        this.vipPb = vipPb;
        this.vipWeb = vipWeb;
        this.benefitMoney = benefitMoney;
        this.benefitTip2 = benefitTip2;
        this.bubbleTip2 = bubbleTip2;
        this.clExchangeNow = clExchangeNow;
        this.exchangeNow = exchangeNow;
        this.exchangePlanDays = exchangePlanDays;
        this.pakistanBubble = pakistanBubble;
        this.priceMonth = priceMonth;
        this.rlvHelper = rlvHelper;
        this.rlvPremium = rlvPremium;
        this.userGoldBalance = userGoldBalance;
    }

    /**
     * Narrows the View return type of ViewBinding to FrameLayout, so callers get FrameLayout
     * methods without casting. It returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the tree is built detached. With
     * no parent, LayoutInflater creates no LayoutParams for the root from its layout attributes;
     * the container it is later added to decides them.
     */
    @NonNull
    public static ActivityVipWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. When attachToParent is true,
     * parent.addView is called on it directly.
     */
    @NonNull
    public static ActivityVipWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attaching. LayoutInflater.inflate with attach set to
        // true returns the parent rather than the inflated root, but bind needs the inflated
        // FrameLayout itself. Passing parent still lets the inflater build LayoutParams that fit
        // that parent's type.
        View root = inflater.inflate(R.layout.activity_vip_web_view, parent, false);
        if (attachToParent) {
            // Appends the root as the parent's last child. For example, a parent that already has
            // 2 children gets the root at index 2. Binding happens afterwards, on the attached
            // root.
            parent.addView(root);
        }
        // The result of bind is returned unchanged, so an exception about a missing or wrongly
        // typed view reaches the caller of inflate.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere. The only requirement is that the
     * root is a FrameLayout whose descendants carry every required id with the expected view
     * types.
     */
    @NonNull
    public static ActivityVipWebViewBinding bind(@NonNull View rootView) {
        // Holds the id of the last looked-up view, reported if that view is missing
        int id;
        // Each failed check breaks out of this labeled block, which skips the return inside it.
        // The only way past the block is therefore the failure path below, and at that point id
        // still holds the id whose lookup returned null.
        missingId: {
            // ViewBindings.findChildViewById searches the subtrees of the root's children, not the
            // root itself. It returns the match from the earliest child subtree that contains the
            // id, so when two descendants share an id, the one found first is bound.
            id = R.id.benefit_doc1;
            TextView benefitDoc1 = ViewBindings.findChildViewById(rootView, id);
            if (benefitDoc1 == null) {
                break missingId;
            }

            id = R.id.benefit_doc2;
            TextView benefitDoc2 = ViewBindings.findChildViewById(rootView, id);
            if (benefitDoc2 == null) {
                break missingId;
            }

            id = R.id.benefit_hour;
            TextView benefitHour = ViewBindings.findChildViewById(rootView, id);
            if (benefitHour == null) {
                break missingId;
            }

            id = R.id.benefit_minute;
            TextView benefitMinute = ViewBindings.findChildViewById(rootView, id);
            if (benefitMinute == null) {
                break missingId;
            }

            id = R.id.benefit_second;
            TextView benefitSecond = ViewBindings.findChildViewById(rootView, id);
            if (benefitSecond == null) {
                break missingId;
            }

            id = R.id.ct_price_limit_title;
            ConstraintLayout ctPriceLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctPriceLimitTitle == null) {
                break missingId;
            }

            id = R.id.ctl_vip;
            ConstraintLayout ctlVip = ViewBindings.findChildViewById(rootView, id);
            if (ctlVip == null) {
                break missingId;
            }

            id = R.id.fl_web;
            FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
            if (flWeb == null) {
                break missingId;
            }

            id = R.id.ic_help_center;
            ImageView icHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (icHelpCenter == null) {
                break missingId;
            }

            id = R.id.ic_vip_tickets;
            ImageView icVipTickets = ViewBindings.findChildViewById(rootView, id);
            if (icVipTickets == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            // The lookups stop at the first failure, so only one id is ever reported. For example,
            // if both img_copy and tv_price are absent, the message names img_copy, because its
            // check comes first and the tv_price lookup never runs.
            id = R.id.img_copy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.img_head_logout;
            ImageView imgHeadLogout = ViewBindings.findChildViewById(rootView, id);
            if (imgHeadLogout == null) {
                break missingId;
            }

            id = R.id.img_message;
            ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgMessage == null) {
                break missingId;
            }

            id = R.id.img_vip_premium;
            ImageView imgVipPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgVipPremium == null) {
                break missingId;
            }

            id = R.id.layout_vip_bubble;
            VipBubbleLayout layoutVipBubble = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipBubble == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // The generic lookup result is cast to ImageView when assigned here. A view with this
            // id that is not an ImageView throws a ClassCastException at this point instead of
            // reaching the missing-view path.
            id = R.id.ll_back;
            ImageView llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_error;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.ll_head;
            ConstraintLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.ll_help_center;
            LinearLayout llHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (llHelpCenter == null) {
                break missingId;
            }

            id = R.id.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.ll_pay_page;
            LinearLayout llPayPage = ViewBindings.findChildViewById(rootView, id);
            if (llPayPage == null) {
                break missingId;
            }

            id = R.id.ll_premium_redeem_code;
            LinearLayout llPremiumRedeemCode = ViewBindings.findChildViewById(rootView, id);
            if (llPremiumRedeemCode == null) {
                break missingId;
            }

            id = R.id.ll_vip_report;
            LinearLayout llVipReport = ViewBindings.findChildViewById(rootView, id);
            if (llVipReport == null) {
                break missingId;
            }

            id = R.id.notified_layout;
            ConstraintLayout notifiedLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifiedLayout == null) {
                break missingId;
            }

            id = R.id.nts_vip;
            NestedScrollView ntsVip = ViewBindings.findChildViewById(rootView, id);
            if (ntsVip == null) {
                break missingId;
            }

            id = R.id.play_now;
            TextView playNow = ViewBindings.findChildViewById(rootView, id);
            if (playNow == null) {
                break missingId;
            }

            id = R.id.premium;
            TextView premium = ViewBindings.findChildViewById(rootView, id);
            if (premium == null) {
                break missingId;
            }

            // Application view classes are looked up exactly like platform ones. The instance
            // comes from inflation, and bind creates no views of its own.
            id = R.id.premium_plan_upgrade_layout;
            PremiumPlanUpgradeLayout premiumPlanUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumPlanUpgradeLayout == null) {
                break missingId;
            }

            id = R.id.purchase_or_exchange_vip_tip;
            TextView purchaseOrExchangeVipTip = ViewBindings.findChildViewById(rootView, id);
            if (purchaseOrExchangeVipTip == null) {
                break missingId;
            }

            id = R.id.recycler_vip_extra_benefit;
            RecyclerView recyclerVipExtraBenefit = ViewBindings.findChildViewById(rootView, id);
            if (recyclerVipExtraBenefit == null) {
                break missingId;
            }

            id = R.id.recycler_vip_purchase;
            RecyclerView recyclerVipPurchase = ViewBindings.findChildViewById(rootView, id);
            if (recyclerVipPurchase == null) {
                break missingId;
            }

            id = R.id.rl_vip_rights;
            RecyclerView rlVipRights = ViewBindings.findChildViewById(rootView, id);
            if (rlVipRights == null) {
                break missingId;
            }

            id = R.id.rlv_special_price;
            RecyclerView rlvSpecialPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlvSpecialPrice == null) {
                break missingId;
            }

            id = R.id.special_price_activity_line_tip;
            TextView specialPriceActivityLineTip = ViewBindings.findChildViewById(rootView, id);
            if (specialPriceActivityLineTip == null) {
                break missingId;
            }

            id = R.id.special_price_activity_root;
            LinearLayout specialPriceActivityRoot = ViewBindings.findChildViewById(rootView, id);
            if (specialPriceActivityRoot == null) {
                break missingId;
            }

            id = R.id.tip_linear;
            LinearLayout tipLinear = ViewBindings.findChildViewById(rootView, id);
            if (tipLinear == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_login_cancel;
            TextView tvLoginCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginCancel == null) {
                break missingId;
            }

            id = R.id.tv_login_retry;
            TextView tvLoginRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginRetry == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_order_history;
            TextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderHistory == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_red;
            TextView tvRed = ViewBindings.findChildViewById(rootView, id);
            if (tvRed == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_vip_report;
            TextView tvVipReport = ViewBindings.findChildViewById(rootView, id);
            if (tvVipReport == null) {
                break missingId;
            }

            id = R.id.tv_vip_use_more;
            TextView tvVipUseMore = ViewBindings.findChildViewById(rootView, id);
            if (tvVipUseMore == null) {
                break missingId;
            }

            id = R.id.vip_line_time;
            TextView vipLineTime = ViewBindings.findChildViewById(rootView, id);
            if (vipLineTime == null) {
                break missingId;
            }

            id = R.id.vipPb;
            ProgressBar vipPb = ViewBindings.findChildViewById(rootView, id);
            if (vipPb == null) {
                break missingId;
            }

            id = R.id.vipWeb;
            BaseWebView vipWeb = ViewBindings.findChildViewById(rootView, id);
            if (vipWeb == null) {
                break missingId;
            }

            // The later lookups follow the same pattern. Each result stays in its own local
            // variable until the constructor call, so moving a lookup only changes which id gets
            // reported when several are absent.
            id = R.id.benefit_money;
            TextView benefitMoney = ViewBindings.findChildViewById(rootView, id);
            if (benefitMoney == null) {
                break missingId;
            }

            id = R.id.benefit_tip2;
            TextView benefitTip2 = ViewBindings.findChildViewById(rootView, id);
            if (benefitTip2 == null) {
                break missingId;
            }

            id = R.id.bubble_tip2;
            TextView bubbleTip2 = ViewBindings.findChildViewById(rootView, id);
            if (bubbleTip2 == null) {
                break missingId;
            }

            id = R.id.cl_exchange_now;
            ConstraintLayout clExchangeNow = ViewBindings.findChildViewById(rootView, id);
            if (clExchangeNow == null) {
                break missingId;
            }

            id = R.id.exchange_now;
            TextView exchangeNow = ViewBindings.findChildViewById(rootView, id);
            if (exchangeNow == null) {
                break missingId;
            }

            id = R.id.exchange_plan_days;
            TextView exchangePlanDays = ViewBindings.findChildViewById(rootView, id);
            if (exchangePlanDays == null) {
                break missingId;
            }

            id = R.id.pakistan_bubble;
            LinearLayout pakistanBubble = ViewBindings.findChildViewById(rootView, id);
            if (pakistanBubble == null) {
                break missingId;
            }

            id = R.id.price_month;
            TextView priceMonth = ViewBindings.findChildViewById(rootView, id);
            if (priceMonth == null) {
                break missingId;
            }

            id = R.id.rlv_helper;
            RecyclerView rlvHelper = ViewBindings.findChildViewById(rootView, id);
            if (rlvHelper == null) {
                break missingId;
            }

            id = R.id.rlv_premium;
            RecyclerView rlvPremium = ViewBindings.findChildViewById(rootView, id);
            if (rlvPremium == null) {
                break missingId;
            }

            // Getting past this check means all 66 lookups returned a view.
            id = R.id.user_gold_balance;
            TextView userGoldBalance = ViewBindings.findChildViewById(rootView, id);
            if (userGoldBalance == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after every lookup. A root of another type that
            // has all the ids fails here with a ClassCastException, while a root missing an id
            // fails earlier with the NullPointerException.
            return new ActivityVipWebViewBinding((FrameLayout) rootView, benefitDoc1, benefitDoc2,
                    benefitHour, benefitMinute, benefitSecond, ctPriceLimitTitle, ctlVip, flWeb,
                    icHelpCenter, icVipTickets, imageView13, imgCopy, imgHeadLogout, imgMessage,
                    imgVipPremium, layoutVipBubble, linearLayout4, llBack, llBg, llBottom, llError,
                    llHead, llHelpCenter, llLogin, llPayPage, llPremiumRedeemCode, llVipReport,
                    notifiedLayout, ntsVip, playNow, premium, premiumPlanUpgradeLayout,
                    purchaseOrExchangeVipTip, recyclerVipExtraBenefit, recyclerVipPurchase,
                    rlVipRights, rlvSpecialPrice, specialPriceActivityLineTip, specialPriceActivityRoot,
                    tipLinear, tvCancel, tvEnd, tvLoginCancel, tvLoginRetry, tvMonth,
                    tvOrderHistory, tvPrice, tvRed, tvRetry, tvUserName, tvVipReport,
                    tvVipUseMore, vipLineTime, vipPb, vipWeb, benefitMoney, benefitTip2, bubbleTip2, clExchangeNow, exchangeNow, exchangePlanDays, pakistanBubble, priceMonth, rlvHelper, rlvPremium, userGoldBalance);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form. If
        // tv_red was the failing lookup, for example, the message ends with ":id/tv_red".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception goes to the caller of bind or inflate, so nobody ever receives a
        // binding with some of its fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
