// Stand-in for SmartRefreshLayout (io.github.scwang90 refresh-layout-kernel 2.0.x is served but is
// compiled against the old support library, which this androidx build lacks). The single child
// from the layout is placed in an androidx SwipeRefreshLayout for pull-to-refresh; load-more fires
// when the scrolling content reaches its end while load-more is on and there is more data.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean loadingMore;
    private boolean noMoreData;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
            else swipe.setRefreshing(false);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved into the SwipeRefreshLayout, and any other children stay
        // in this FrameLayout on top of it, whereas SmartRefreshLayout treats such extra children
        // as its header and footer.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            removeView(content);
            swipe.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height));
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shows the refresh indicator and asks the listener to refresh. */
    public void autoRefresh() {
        swipe.setRefreshing(true);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        swipe.setRefreshing(false);
        if (success) noMoreData = false;
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * The success flag is ignored: with no footer view here there is no failure state to show,
     * unlike SmartRefreshLayout, whose footer shows that loading more failed.
     */
    public void finishLoadMore(boolean success) {
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    private void checkLoadMore() {
        if (!enableLoadMore || !enableAutoLoadMore || loadingMore || noMoreData
                || swipe.isRefreshing() || loadMoreListener == null) return;
        View scrolling = findScrolling(content);
        if (scrolling == null || scrolling.canScrollVertically(1) || !scrolling.canScrollVertically(-1)) return;
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    private static View findScrolling(View v) {
        if (v == null || v instanceof RecyclerView || v.canScrollVertically(1) || v.canScrollVertically(-1)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrolling(g.getChildAt(i));
                if (found instanceof RecyclerView) return found;
            }
        }
        return v;
    }
}
