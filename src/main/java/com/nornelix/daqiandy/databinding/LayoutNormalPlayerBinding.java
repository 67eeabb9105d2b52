/*
 * Gives typed access to the views of the layout_normal_player layout, so callers use fields
 * instead of repeated id lookups. A caller either calls inflate, which inflates the layout and
 * passes its root to bind, or calls bind directly on a root it already has. bind searches that
 * root for each id in the order of the fields. It wraps the included renew layout in its own
 * nested binding, then hands every result to the private constructor. A lookup that finds nothing
 * makes bind throw before any instance is built, so no half-filled binding is ever returned. Each
 * built instance keeps only final references into the one view tree it was bound to.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.AudioImageView;
import com.nornelix.daqiandy.widgets.MyLinearLayout;
import com.nornelix.daqiandy.widgets.RoundRelativeLayout;
import com.nornelix.daqiandy.widgets.player.AdvertisePlayer1;

public final class LayoutNormalPlayerBinding implements ViewBinding {
    /**
     * Holds the exact view that bind received, cast to ConstraintLayout. Every other view field
     * points somewhere inside this tree, so adding or removing this root moves all of them
     * together.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup for this field is the first one bind performs. If the root passed to bind is not
     * a ViewGroup, this is the id named in the missing-view error.
     */
    @NonNull
    public final AdvertisePlayer1 adPlayerPreAd;

    @NonNull
    public final RoundRelativeLayout adPlayerRound;

    @NonNull
    public final ImageView back;

    @NonNull
    public final MyLinearLayout bgView;

    /**
     * bottomProgress and loading are both ProgressBar instances with separate ids. Changing the
     * progress or visibility of one leaves the other untouched.
     */
    @NonNull
    public final ProgressBar bottomProgress;

    /**
     * A FrameLayout container, not a clickable image. castBtnGrey is a separate ImageView with its
     * own id and its own lookup in bind.
     */
    @NonNull
    public final FrameLayout castBtn;

    @NonNull
    public final ImageView castBtnGrey;

    /**
     * The ct and cl fields from here down are all ConstraintLayout. The constructor and bind pass
     * them as a long run of arguments of the same type, so their order there matters.
     */
    @NonNull
    public final ConstraintLayout clReplay;

    @NonNull
    public final ConstraintLayout ctAdMovie;

    @NonNull
    public final ConstraintLayout ctMovie;

    @NonNull
    public final ConstraintLayout ctNetBuffer;

    @NonNull
    public final ConstraintLayout ctNormalFlowData;

    @NonNull
    public final ConstraintLayout ctPlayerRoot;

    @NonNull
    public final ConstraintLayout ctPreTag;

    @NonNull
    public final ConstraintLayout ctPreviewBottomAd;

    @NonNull
    public final ConstraintLayout ctRecommendMovie;

    @NonNull
    public final ConstraintLayout ctRecommendTime;

    @NonNull
    public final ImageView fastForward;

    @NonNull
    public final ImageView filmShare;

    @NonNull
    public final View foreViewBlack;

    @NonNull
    public final ImageView fullscreen;

    /**
     * Holds the binding object that LayoutPlayerRenewBinding.bind returned for the view with id
     * id_layout_player_renew, not that view itself.
     */
    @NonNull
    public final LayoutPlayerRenewBinding idLayoutPlayerRenew;

    @NonNull
    public final ImageView imgAttention;

    @NonNull
    public final ImageView imgBufferClose;

    @NonNull
    public final ImageView imgBufferVipRow;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgMovie;

    @NonNull
    public final ImageView imgPreAdClose;

    @NonNull
    public final ImageView imgPreTag;

    @NonNull
    public final ImageView imgRecommendClose;

    @NonNull
    public final ImageView ivLightIcon;

    @NonNull
    public final ImageView ivPlayerExpand;

    /**
     * ivPlayerMute and ivPlayerMute1 are two separate AudioImageView instances found under
     * separate ids. Code that updates one does not touch the other.
     */
    @NonNull
    public final AudioImageView ivPlayerMute;

    @NonNull
    public final AudioImageView ivPlayerMute1;

    /**
     * layoutBottom and layoutBottomFullScreen are LinearLayout, while layoutBottomNormalScreen is
     * a RelativeLayout. Code that sets LayoutParams on their children must use the params class of
     * the matching parent type.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutBottomFullScreen;

    @NonNull
    public final RelativeLayout layoutBottomNormalScreen;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final LinearLayout llLightProgressContainer;

    @NonNull
    public final LinearLayout llTopFunctionButtons;

    @NonNull
    public final LinearLayout llVipTopToast;

    @NonNull
    public final ProgressBar loading;

    /**
     * The androidx.mediarouter button. It uses an empty route selector until one is set on it, so
     * it has no routes to offer until then.
     */
    @NonNull
    public final MediaRouteButton mediaRouteButton;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final ImageView quickRetreat;

    @NonNull
    public final RelativeLayout rlBottomLockView;

    /**
     * Like rlvRecommend and rlvSeasons, this RecyclerView lays out no rows until a LayoutManager
     * and an adapter are set on it. The binding only holds the reference.
     */
    @NonNull
    public final RecyclerView rlvLineNormal;

    @NonNull
    public final RecyclerView rlvRecommend;

    @NonNull
    public final RecyclerView rlvSeasons;

    @NonNull
    public final ImageView roulette2;

    /**
     * Typed as appcompat's LinearLayoutCompat, which does not extend android.widget.LinearLayout.
     * It cannot be passed where the LinearLayout fields are expected.
     */
    @NonNull
    public final LinearLayoutCompat rouletteLinearLayout;

    @NonNull
    public final SeekBar sbLightProgress;

    @NonNull
    public final ImageView screen;

    @NonNull
    public final ImageView start;

    @NonNull
    public final FrameLayout surfaceContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvBottomFlowData;

    @NonNull
    public final TextView tvBufferChange;

    @NonNull
    public final TextView tvBufferTip;

    @NonNull
    public final TextView tvFastForward;

    @NonNull
    public final TextView tvGoLive;

    @NonNull
    public final TextView tvMovieName;

    @NonNull
    public final TextView tvMovieTags;

    @NonNull
    public final TextView tvMovieTitle;

    @NonNull
    public final TextView tvPreTag;

    @NonNull
    public final TextView tvRecommendMovieTitle;

    @NonNull
    public final TextView tvRecommendTime;

    @NonNull
    public final TextView tvReplayText;

    @NonNull
    public final TextView tvTitleNor;

    /**
     * Despite its prefix this field is a LinearLayout, not a TextView. setText and other TextView
     * methods are not available on it; tvToastContent is the TextView found under a separate id.
     */
    @NonNull
    public final LinearLayout tvToastBg;

    @NonNull
    public final TextView tvToastContent;

    @NonNull
    public final TextView tvVideoType;

    @NonNull
    public final TextView tvVipTopToast;

    /**
     * Typed as plain View, as are foreViewBlack, viewBottom and viewRight. Only View methods such
     * as setVisibility apply without a cast, and bind never checks their concrete class.
     */
    @NonNull
    public final View vPlayerControllersBg;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewRight;

    /**
     * Like the other vs fields, this is a ViewStub. Calling inflate on it replaces the stub in its
     * parent with the inflated layout and returns the new view. This field then still points at
     * the detached stub, so callers must keep the returned view rather than use this field again.
     */
    @NonNull
    public final ViewStub vsBackView;

    @NonNull
    public final ViewStub vsBottomFullScreen;

    @NonNull
    public final ViewStub vsBrandsVideoViewStub;

    @NonNull
    public final ViewStub vsCastScreen;

    @NonNull
    public final ViewStub vsFrontView;

    @NonNull
    public final ViewStub vsSeekBar;

    /**
     * Only bind calls this, and it passes arguments strictly in parameter order. Many neighbouring
     * parameters share a type, such as the run of ConstraintLayout or TextView ones. Swapping two
     * of them would still compile but would wire the fields to the wrong views.
     */
    private LayoutNormalPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvertisePlayer1 adPlayerPreAd, @NonNull RoundRelativeLayout adPlayerRound,
            @NonNull ImageView back, @NonNull MyLinearLayout bgView,
            @NonNull ProgressBar bottomProgress, @NonNull FrameLayout castBtn,
            @NonNull ImageView castBtnGrey, @NonNull ConstraintLayout clReplay,
            @NonNull ConstraintLayout ctAdMovie, @NonNull ConstraintLayout ctMovie,
            @NonNull ConstraintLayout ctNetBuffer, @NonNull ConstraintLayout ctNormalFlowData,
            @NonNull ConstraintLayout ctPlayerRoot, @NonNull ConstraintLayout ctPreTag,
            @NonNull ConstraintLayout ctPreviewBottomAd, @NonNull ConstraintLayout ctRecommendMovie,
            @NonNull ConstraintLayout ctRecommendTime, @NonNull ImageView fastForward,
            @NonNull ImageView filmShare, @NonNull View foreViewBlack, @NonNull ImageView fullscreen,
            @NonNull LayoutPlayerRenewBinding idLayoutPlayerRenew, @NonNull ImageView imgAttention,
            @NonNull ImageView imgBufferClose, @NonNull ImageView imgBufferVipRow,
            @NonNull ImageView imgClose, @NonNull ImageView imgMovie,
            @NonNull ImageView imgPreAdClose, @NonNull ImageView imgPreTag,
            @NonNull ImageView imgRecommendClose, @NonNull ImageView ivLightIcon,
            @NonNull ImageView ivPlayerExpand, @NonNull AudioImageView ivPlayerMute,
            @NonNull AudioImageView ivPlayerMute1, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutBottomFullScreen,
            @NonNull RelativeLayout layoutBottomNormalScreen, @NonNull ConstraintLayout layoutTop,
            @NonNull LinearLayout llLightProgressContainer,
            @NonNull LinearLayout llTopFunctionButtons, @NonNull LinearLayout llVipTopToast,
            @NonNull ProgressBar loading, @NonNull MediaRouteButton mediaRouteButton,
            @NonNull ImageView poster, @NonNull ImageView quickRetreat,
            @NonNull RelativeLayout rlBottomLockView, @NonNull RecyclerView rlvLineNormal,
            @NonNull RecyclerView rlvRecommend, @NonNull RecyclerView rlvSeasons,
            @NonNull ImageView roulette2, @NonNull LinearLayoutCompat rouletteLinearLayout,
            @NonNull SeekBar sbLightProgress, @NonNull ImageView screen, @NonNull ImageView start,
            @NonNull FrameLayout surfaceContainer, @NonNull TextView title,
            @NonNull TextView tvBottomFlowData, @NonNull TextView tvBufferChange,
            @NonNull TextView tvBufferTip, @NonNull TextView tvFastForward,
            @NonNull TextView tvGoLive, @NonNull TextView tvMovieName,
            @NonNull TextView tvMovieTags, @NonNull TextView tvMovieTitle,
            @NonNull TextView tvPreTag, @NonNull TextView tvRecommendMovieTitle,
            @NonNull TextView tvRecommendTime, @NonNull TextView tvReplayText,
            @NonNull TextView tvTitleNor, @NonNull LinearLayout tvToastBg,
            @NonNull TextView tvToastContent, @NonNull TextView tvVideoType,
            @NonNull TextView tvVipTopToast, @NonNull View vPlayerControllersBg,
            @NonNull View viewBottom, @NonNull View viewRight, @NonNull ViewStub vsBackView,
            @NonNull ViewStub vsBottomFullScreen, @NonNull ViewStub vsBrandsVideoViewStub,
            @NonNull ViewStub vsCastScreen, @NonNull ViewStub vsFrontView,
            @NonNull ViewStub vsSeekBar) {
        // Each line stores one argument in the final field of the same name, without copying or
        // checking it. The null checks have already happened in bind before this call.
        this.rootView = rootView;
        this.adPlayerPreAd = adPlayerPreAd;
        this.adPlayerRound = adPlayerRound;
        this.back = back;
        this.bgView = bgView;
        this.bottomProgress = bottomProgress;
        this.castBtn = castBtn;
        this.castBtnGrey = castBtnGrey;
        this.clReplay = clReplay;
        this.ctAdMovie = ctAdMovie;
        this.ctMovie = ctMovie;
        this.ctNetBuffer = ctNetBuffer;
        this.ctNormalFlowData = ctNormalFlowData;
        this.ctPlayerRoot = ctPlayerRoot;
        this.ctPreTag = ctPreTag;
        this.ctPreviewBottomAd = ctPreviewBottomAd;
        this.ctRecommendMovie = ctRecommendMovie;
        this.ctRecommendTime = ctRecommendTime;
        this.fastForward = fastForward;
        this.filmShare = filmShare;
        this.foreViewBlack = foreViewBlack;
        this.fullscreen = fullscreen;
        this.idLayoutPlayerRenew = idLayoutPlayerRenew;
        this.imgAttention = imgAttention;
        this.imgBufferClose = imgBufferClose;
        this.imgBufferVipRow = imgBufferVipRow;
        this.imgClose = imgClose;
        this.imgMovie = imgMovie;
        this.imgPreAdClose = imgPreAdClose;
        this.imgPreTag = imgPreTag;
        this.imgRecommendClose = imgRecommendClose;
        this.ivLightIcon = ivLightIcon;
        this.ivPlayerExpand = ivPlayerExpand;
        this.ivPlayerMute = ivPlayerMute;
        this.ivPlayerMute1 = ivPlayerMute1;
        this.layoutBottom = layoutBottom;
        this.layoutBottomFullScreen = layoutBottomFullScreen;
        this.layoutBottomNormalScreen = layoutBottomNormalScreen;
        this.layoutTop = layoutTop;
        this.llLightProgressContainer = llLightProgressContainer;
        this.llTopFunctionButtons = llTopFunctionButtons;
        this.llVipTopToast = llVipTopToast;
        this.loading = loading;
        this.mediaRouteButton = mediaRouteButton;
        this.poster = poster;
        this.quickRetreat = quickRetreat;
        this.rlBottomLockView = rlBottomLockView;
        this.rlvLineNormal = rlvLineNormal;
        this.rlvRecommend = rlvRecommend;
        this.rlvSeasons = rlvSeasons;
        this.roulette2 = roulette2;
        this.rouletteLinearLayout = rouletteLinearLayout;
        this.sbLightProgress = sbLightProgress;
        this.screen = screen;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.title = title;
        this.tvBottomFlowData = tvBottomFlowData;
        this.tvBufferChange = tvBufferChange;
        this.tvBufferTip = tvBufferTip;
        this.tvFastForward = tvFastForward;
        this.tvGoLive = tvGoLive;
        this.tvMovieName = tvMovieName;
        this.tvMovieTags = tvMovieTags;
        this.tvMovieTitle = tvMovieTitle;
        this.tvPreTag = tvPreTag;
        this.tvRecommendMovieTitle = tvRecommendMovieTitle;
        this.tvRecommendTime = tvRecommendTime;
        this.tvReplayText = tvReplayText;
        this.tvTitleNor = tvTitleNor;
        this.tvToastBg = tvToastBg;
        this.tvToastContent = tvToastContent;
        this.tvVideoType = tvVideoType;
        this.tvVipTopToast = tvVipTopToast;
        this.vPlayerControllersBg = vPlayerControllersBg;
        this.viewBottom = viewBottom;
        this.viewRight = viewRight;
        this.vsBackView = vsBackView;
        this.vsBottomFullScreen = vsBottomFullScreen;
        this.vsBrandsVideoViewStub = vsBrandsVideoViewStub;
        this.vsCastScreen = vsCastScreen;
        this.vsFrontView = vsFrontView;
        this.vsSeekBar = vsSeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received, not a copy. Attaching it to a parent attaches
        // every view the other fields refer to.
        return rootView;
    }

    @NonNull
    public static LayoutNormalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater builds no LayoutParams for the root from its layout_
        // attributes. The caller must give the root suitable params when it attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNormalPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller asked to attach. Attaching here
        // would make LayoutInflater return the parent instead of the layout's own root, and bind
        // needs that root. A non-null parent still supplies LayoutParams built from the root's
        // layout_ attributes.
        View root = inflater.inflate(R.layout.layout_normal_player, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it. A
        // null parent makes this step throw NullPointerException.
        if (attachToParent) {
            // addView appends the root as the parent's last child and keeps the LayoutParams
            // produced during inflation.
            parent.addView(root);
        }
        // bind runs after the attach step. If a required view is missing, bind throws while the
        // root stays added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutNormalPlayerBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id kept for the error message.
        int id;
        // break missingId skips the return at the end of the block and continues at the error path
        // after it. The constructor call is therefore the only exit from this block that does not
        // throw.
        missingId: {
            id = R.id.adPlayerPreAd;
            // findChildViewById returns a generic type, so this assignment casts the result to
            // AdvertisePlayer1. A view of another class under this id throws ClassCastException
            // here rather than the missing-view error. The search covers the root's children and
            // their subtrees, not the root itself, so an id carried by the root counts as missing.
            AdvertisePlayer1 adPlayerPreAd = ViewBindings.findChildViewById(rootView, id);
            if (adPlayerPreAd == null) {
                break missingId;
            }

            id = R.id.adPlayerRound;
            RoundRelativeLayout adPlayerRound = ViewBindings.findChildViewById(rootView, id);
            if (adPlayerRound == null) {
                break missingId;
            }

            // Lookups follow the order of the fields, not the order of views in the layout. For
            // example, if both back and title are absent, the back check breaks first, so the
            // error names only back and title is never searched.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bg_view;
            MyLinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.bottom_progress;
            ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.castBtn;
            FrameLayout castBtn = ViewBindings.findChildViewById(rootView, id);
            if (castBtn == null) {
                break missingId;
            }

            id = R.id.castBtnGrey;
            ImageView castBtnGrey = ViewBindings.findChildViewById(rootView, id);
            if (castBtnGrey == null) {
                break missingId;
            }

            id = R.id.clReplay;
            ConstraintLayout clReplay = ViewBindings.findChildViewById(rootView, id);
            if (clReplay == null) {
                break missingId;
            }

            id = R.id.ct_ad_movie;
            ConstraintLayout ctAdMovie = ViewBindings.findChildViewById(rootView, id);
            if (ctAdMovie == null) {
                break missingId;
            }

            id = R.id.ct_movie;
            ConstraintLayout ctMovie = ViewBindings.findChildViewById(rootView, id);
            if (ctMovie == null) {
                break missingId;
            }

            id = R.id.ctNetBuffer;
            ConstraintLayout ctNetBuffer = ViewBindings.findChildViewById(rootView, id);
            if (ctNetBuffer == null) {
                break missingId;
            }

            id = R.id.ct_normal_flow_data;
            ConstraintLayout ctNormalFlowData = ViewBindings.findChildViewById(rootView, id);
            if (ctNormalFlowData == null) {
                break missingId;
            }

            id = R.id.ctPlayerRoot;
            ConstraintLayout ctPlayerRoot = ViewBindings.findChildViewById(rootView, id);
            if (ctPlayerRoot == null) {
                break missingId;
            }

            id = R.id.ct_pre_tag;
            ConstraintLayout ctPreTag = ViewBindings.findChildViewById(rootView, id);
            if (ctPreTag == null) {
                break missingId;
            }

            id = R.id.ctPreviewBottomAd;
            ConstraintLayout ctPreviewBottomAd = ViewBindings.findChildViewById(rootView, id);
            if (ctPreviewBottomAd == null) {
                break missingId;
            }

            id = R.id.ctRecommendMovie;
            ConstraintLayout ctRecommendMovie = ViewBindings.findChildViewById(rootView, id);
            if (ctRecommendMovie == null) {
                break missingId;
            }

            id = R.id.ctRecommendTime;
            ConstraintLayout ctRecommendTime = ViewBindings.findChildViewById(rootView, id);
            if (ctRecommendTime == null) {
                break missingId;
            }

            id = R.id.fast_forward;
            ImageView fastForward = ViewBindings.findChildViewById(rootView, id);
            if (fastForward == null) {
                break missingId;
            }

            id = R.id.film_share;
            ImageView filmShare = ViewBindings.findChildViewById(rootView, id);
            if (filmShare == null) {
                break missingId;
            }

            id = R.id.fore_view_black;
            View foreViewBlack = ViewBindings.findChildViewById(rootView, id);
            if (foreViewBlack == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.id_layout_player_renew;
            // The included layout's root is taken as a plain View, whatever its concrete class.
            // Only its presence is checked before it is wrapped below.
            View idLayoutPlayerRenew = ViewBindings.findChildViewById(rootView, id);
            if (idLayoutPlayerRenew == null) {
                break missingId;
            }
            // The remaining ids are searched only after this nested bind call returns. Nothing
            // here catches exceptions, so anything it throws passes straight out of this method,
            // and only the binding it returns is kept.
            LayoutPlayerRenewBinding binding_idLayoutPlayerRenew = LayoutPlayerRenewBinding.bind(idLayoutPlayerRenew);

            id = R.id.imgAttention;
            ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
            if (imgAttention == null) {
                break missingId;
            }

            id = R.id.imgBufferClose;
            ImageView imgBufferClose = ViewBindings.findChildViewById(rootView, id);
            if (imgBufferClose == null) {
                break missingId;
            }

            id = R.id.imgBufferVipRow;
            ImageView imgBufferVipRow = ViewBindings.findChildViewById(rootView, id);
            if (imgBufferVipRow == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_movie;
            ImageView imgMovie = ViewBindings.findChildViewById(rootView, id);
            if (imgMovie == null) {
                break missingId;
            }

            id = R.id.imgPreAdClose;
            ImageView imgPreAdClose = ViewBindings.findChildViewById(rootView, id);
            if (imgPreAdClose == null) {
                break missingId;
            }

            id = R.id.img_pre_tag;
            ImageView imgPreTag = ViewBindings.findChildViewById(rootView, id);
            if (imgPreTag == null) {
                break missingId;
            }

            id = R.id.imgRecommendClose;
            ImageView imgRecommendClose = ViewBindings.findChildViewById(rootView, id);
            if (imgRecommendClose == null) {
                break missingId;
            }

            id = R.id.ivLightIcon;
            ImageView ivLightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLightIcon == null) {
                break missingId;
            }

            id = R.id.ivPlayerExpand;
            ImageView ivPlayerExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerExpand == null) {
                break missingId;
            }

            // Searched separately from ivPlayerMute1 below. Both must be present, or bind stops at
            // whichever of the two comes first and is missing.
            id = R.id.ivPlayerMute;
            AudioImageView ivPlayerMute = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerMute == null) {
                break missingId;
            }

            id = R.id.ivPlayerMute1;
            AudioImageView ivPlayerMute1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayerMute1 == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_bottom_full_screen;
            LinearLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomFullScreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom_normal_screen;
            RelativeLayout layoutBottomNormalScreen = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomNormalScreen == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.llLightProgressContainer;
            LinearLayout llLightProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (llLightProgressContainer == null) {
                break missingId;
            }

            id = R.id.llTopFunctionButtons;
            LinearLayout llTopFunctionButtons = ViewBindings.findChildViewById(rootView, id);
            if (llTopFunctionButtons == null) {
                break missingId;
            }

            id = R.id.llVipTopToast;
            LinearLayout llVipTopToast = ViewBindings.findChildViewById(rootView, id);
            if (llVipTopToast == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The assignment casts the found view to MediaRouteButton. A different widget under
            // this id fails with ClassCastException, not the missing-view error.
            id = R.id.media_route_button;
            MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaRouteButton == null) {
                break missingId;
            }

            id = R.id.poster;
            ImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.quick_retreat;
            ImageView quickRetreat = ViewBindings.findChildViewById(rootView, id);
            if (quickRetreat == null) {
                break missingId;
            }

            id = R.id.rlBottomLockView;
            RelativeLayout rlBottomLockView = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomLockView == null) {
                break missingId;
            }

            // The three RecyclerView lookups run one after another. The first of them that is
            // absent is the one named in the error.
            id = R.id.rlvLineNormal;
            RecyclerView rlvLineNormal = ViewBindings.findChildViewById(rootView, id);
            if (rlvLineNormal == null) {
                break missingId;
            }

            id = R.id.rlvRecommend;
            RecyclerView rlvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rlvRecommend == null) {
                break missingId;
            }

            id = R.id.rlvSeasons;
            RecyclerView rlvSeasons = ViewBindings.findChildViewById(rootView, id);
            if (rlvSeasons == null) {
                break missingId;
            }

            id = R.id.roulette2;
            ImageView roulette2 = ViewBindings.findChildViewById(rootView, id);
            if (roulette2 == null) {
                break missingId;
            }

            id = R.id.rouletteLinearLayout;
            LinearLayoutCompat rouletteLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (rouletteLinearLayout == null) {
                break missingId;
            }

            id = R.id.sbLightProgress;
            SeekBar sbLightProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbLightProgress == null) {
                break missingId;
            }

            id = R.id.screen;
            ImageView screen = ViewBindings.findChildViewById(rootView, id);
            if (screen == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_bottom_flow_data;
            TextView tvBottomFlowData = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomFlowData == null) {
                break missingId;
            }

            id = R.id.tvBufferChange;
            TextView tvBufferChange = ViewBindings.findChildViewById(rootView, id);
            if (tvBufferChange == null) {
                break missingId;
            }

            id = R.id.tvBufferTip;
            TextView tvBufferTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBufferTip == null) {
                break missingId;
            }

            id = R.id.tvFastForward;
            TextView tvFastForward = ViewBindings.findChildViewById(rootView, id);
            if (tvFastForward == null) {
                break missingId;
            }

            id = R.id.tvGoLive;
            TextView tvGoLive = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLive == null) {
                break missingId;
            }

            id = R.id.tv_movie_name;
            TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieName == null) {
                break missingId;
            }

            id = R.id.tv_movie_tags;
            TextView tvMovieTags = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieTags == null) {
                break missingId;
            }

            id = R.id.tv_movie_title;
            TextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieTitle == null) {
                break missingId;
            }

            id = R.id.tv_pre_tag;
            TextView tvPreTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPreTag == null) {
                break missingId;
            }

            id = R.id.tvRecommendMovieTitle;
            TextView tvRecommendMovieTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendMovieTitle == null) {
                break missingId;
            }

            id = R.id.tvRecommendTime;
            TextView tvRecommendTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTime == null) {
                break missingId;
            }

            id = R.id.tvReplayText;
            TextView tvReplayText = ViewBindings.findChildViewById(rootView, id);
            if (tvReplayText == null) {
                break missingId;
            }

            id = R.id.tvTitleNor;
            TextView tvTitleNor = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNor == null) {
                break missingId;
            }

            // The found view is assigned as a LinearLayout, so a TextView placed under this id
            // would throw ClassCastException here.
            id = R.id.tvToastBg;
            LinearLayout tvToastBg = ViewBindings.findChildViewById(rootView, id);
            if (tvToastBg == null) {
                break missingId;
            }

            id = R.id.tvToastContent;
            TextView tvToastContent = ViewBindings.findChildViewById(rootView, id);
            if (tvToastContent == null) {
                break missingId;
            }

            id = R.id.tvVideoType;
            TextView tvVideoType = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoType == null) {
                break missingId;
            }

            id = R.id.tvVipTopToast;
            TextView tvVipTopToast = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTopToast == null) {
                break missingId;
            }

            // The four plain View lookups accept any view class, so they can fail only when the id
            // is absent.
            id = R.id.vPlayerControllersBg;
            View vPlayerControllersBg = ViewBindings.findChildViewById(rootView, id);
            if (vPlayerControllersBg == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The stubs are looked up as ViewStub, so bind expects them not yet inflated. Binding
            // a tree in which a stub was already inflated fails: either the id is gone, or the
            // inflated view took the stub's id and the cast throws ClassCastException.
            id = R.id.vsBackView;
            ViewStub vsBackView = ViewBindings.findChildViewById(rootView, id);
            if (vsBackView == null) {
                break missingId;
            }

            id = R.id.vsBottomFullScreen;
            ViewStub vsBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (vsBottomFullScreen == null) {
                break missingId;
            }

            id = R.id.vsBrandsVideoViewStub;
            ViewStub vsBrandsVideoViewStub = ViewBindings.findChildViewById(rootView, id);
            if (vsBrandsVideoViewStub == null) {
                break missingId;
            }

            id = R.id.vsCastScreen;
            ViewStub vsCastScreen = ViewBindings.findChildViewById(rootView, id);
            if (vsCastScreen == null) {
                break missingId;
            }

            id = R.id.vsFrontView;
            ViewStub vsFrontView = ViewBindings.findChildViewById(rootView, id);
            if (vsFrontView == null) {
                break missingId;
            }

            id = R.id.vsSeekBar;
            ViewStub vsSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (vsSeekBar == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The root is cast to
            // ConstraintLayout here, so a root of another class throws ClassCastException only
            // after all lookups have passed. The arguments follow the constructor's order, with
            // binding_idLayoutPlayerRenew in place of the raw included view.
            return new LayoutNormalPlayerBinding((ConstraintLayout) rootView, adPlayerPreAd,
                    adPlayerRound, back, bgView, bottomProgress, castBtn, castBtnGrey, clReplay,
                    ctAdMovie, ctMovie, ctNetBuffer, ctNormalFlowData, ctPlayerRoot, ctPreTag,
                    ctPreviewBottomAd, ctRecommendMovie, ctRecommendTime, fastForward, filmShare,
                    foreViewBlack, fullscreen, binding_idLayoutPlayerRenew, imgAttention,
                    imgBufferClose, imgBufferVipRow, imgClose, imgMovie, imgPreAdClose, imgPreTag,
                    imgRecommendClose, ivLightIcon, ivPlayerExpand, ivPlayerMute, ivPlayerMute1,
                    layoutBottom, layoutBottomFullScreen, layoutBottomNormalScreen, layoutTop,
                    llLightProgressContainer, llTopFunctionButtons, llVipTopToast, loading,
                    mediaRouteButton, poster, quickRetreat, rlBottomLockView, rlvLineNormal,
                    rlvRecommend, rlvSeasons, roulette2, rouletteLinearLayout, sbLightProgress,
                    screen, start, surfaceContainer, title, tvBottomFlowData, tvBufferChange,
                    tvBufferTip, tvFastForward, tvGoLive, tvMovieName, tvMovieTags, tvMovieTitle,
                    tvPreTag, tvRecommendMovieTitle, tvRecommendTime, tvReplayText, tvTitleNor,
                    tvToastBg, tvToastContent, tvVideoType, tvVipTopToast, vPlayerControllersBg,
                    viewBottom, viewRight, vsBackView, vsBottomFullScreen, vsBrandsVideoViewStub,
                    vsCastScreen, vsFrontView, vsSeekBar);
        }
        // id still holds the id whose lookup broke out of the block. getResourceName turns it into
        // package:type/entry form, for example com.nornelix.daqiandy:id/back when the back view is
        // absent. An id unknown to these resources makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind, and of both inflate methods through it, see a NullPointerException for
        // a missing view. Its message is the fixed prefix followed by the resource name built
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
