package com.nornelix.daqiandy.widgets.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.nornelix.daqiandy.R;

/**
 * Base of the app's players on JiaoZi's {@link Jzvd}. A subclass names its layout in
 * {@link #getLayoutId()} and inflates it through its view binding in {@link #initBind()}; the layout
 * is inflated once and the JiaoZi controls (start, fullscreen, seek bar, times, bottom and top bars,
 * surface container) are then looked up in it. Controls a layout lacks are stood in by detached
 * views, as JiaoZi does itself. It also holds the dark overlay and the centre message views
 * (title, subtitle, replay button) that the players show for errors and the mobile data warning;
 * they are null where a layout has none.
 */
public abstract class BasePlayer extends Jzvd {

    protected View foreViewBlack;
    protected View llCenterInfoLayout;
    protected TextView tvInfoTitle;
    protected TextView tvInfoSubTitle;
    protected TextView tvReplayBtn;

    public BasePlayer(Context context) {
        super(context);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the layout of {@link #getLayoutId()} into this view. */
    public void initBind() {
        View.inflate(getContext(), getLayoutId(), this);
    }

    @Override
    public void init(Context context) {
        initBind();
        jzvdContext = context;
        startButton = findOr(R.id.start, new ImageView(context));
        fullscreenButton = findOr(R.id.fullscreen, new ImageView(context));
        progressBar = findOr(R.id.bottom_seek_progress, new SeekBar(context));
        currentTimeTextView = findOr(R.id.current, new TextView(context));
        totalTimeTextView = findOr(R.id.total, new TextView(context));
        bottomContainer = findOr(R.id.layout_bottom, new LinearLayout(context));
        textureViewContainer = findOr(R.id.surface_container, new FrameLayout(context));
        topContainer = findOr(R.id.layout_top, new RelativeLayout(context));
        foreViewBlack = findViewById(R.id.fore_view_black);
        llCenterInfoLayout = findViewById(R.id.llCenterInfoLayout);
        tvInfoTitle = findViewById(R.id.tvInfoTitle);
        tvInfoSubTitle = findViewById(R.id.tvInfoSubTitle);
        tvReplayBtn = findViewById(R.id.tvReplayBtn);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        state = STATE_IDLE;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findOr(int id, T fallback) {
        View view = findViewById(id);
        return view != null ? (T) view : fallback;
    }

    public View getLlCenterInfoLayout() {
        return llCenterInfoLayout;
    }

    public TextView getTvInfoTitle() {
        return tvInfoTitle;
    }

    public TextView getTvInfoSubTitle() {
        return tvInfoSubTitle;
    }

    public TextView getTvReplayBtn() {
        return tvReplayBtn;
    }

    /** Shows or hides the dark overlay over the video. */
    public void isForeViewBackBlack(int visibility) {
        if (foreViewBlack != null) {
            foreViewBlack.setVisibility(visibility);
        }
    }

    /** Remembers that the user agreed to play over mobile data, so the warning isn't shown again. */
    public void markPlayerWifiTipDialogShowed() {
        WIFI_TIP_DIALOG_SHOWED = true;
    }
}
