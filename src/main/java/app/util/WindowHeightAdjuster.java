/*
 * Keeps a view's layout height equal to the window's visible frame height plus the status bar
 * height, rechecked on every global layout pass. The constructor registers a listener that runs
 * computeUsableHeight and then applyContentHeight through the static helpers.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nornelix.daqiandy.app.DqApplication;

public class WindowHeightAdjuster {

    public View contentView;
    public int lastUsableHeight;
    public ViewGroup.LayoutParams layoutParams;

    /**
     * The listener is never removed, so the observer keeps the instance alive, which lets attach
     * discard its reference; the view must already have layout params.
     */
    public WindowHeightAdjuster(View contentView) {
        this.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                WindowHeightAdjuster adjuster = WindowHeightAdjuster.this;
                applyHeight(adjuster, getUsableHeight(adjuster));
            }
        });
        layoutParams = this.contentView.getLayoutParams();
    }

    public static int getUsableHeight(WindowHeightAdjuster adjuster) {
        return adjuster.computeUsableHeight();
    }

    public static void applyHeight(WindowHeightAdjuster adjuster, int usableHeight) {
        adjuster.applyContentHeight(usableHeight);
    }

    public static void attach(View contentView) {
        new WindowHeightAdjuster(contentView);
    }

    public final int computeUsableHeight() {
        Rect r = new Rect();
        // With frame top 72, bottom 1800 and a 72 px status bar: 1800 - 72 + 72 = 1800.
        this.contentView.getWindowVisibleDisplayFrame(r);
        // 可见区域高度加上状态栏高度
        return (r.bottom - r.top) + getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = DqApplication.appContext.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // getIdentifier returns 0 when the dimension is absent, which leaves the height at 0.
        if (resourceId > 0) {
            result = DqApplication.appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void applyContentHeight(int usableHeight) {
        // Skipping equal heights stops requestLayout from causing another pass and another call
        // without end; because lastUsableHeight starts at 0, the first nonzero height is always
        // applied.
        if (usableHeight != this.lastUsableHeight) {
            layoutParams.height = usableHeight;
            contentView.requestLayout();
            this.lastUsableHeight = usableHeight;
        }
    }
}
