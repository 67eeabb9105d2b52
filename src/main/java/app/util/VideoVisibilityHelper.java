package app.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.ads.NativeAdsView;

import com.nornelix.base.utils.LogUtils;

public class VideoVisibilityHelper {

    /** 当前正在播放的位置，-1 表示没有播放 */
    public static int playingPosition = -1;

    /** 查找可见视频并触发播放的回调 */
    public interface OnPositionFoundListener {
        /** 当某个 item 应该开始播放时回调 position */
        void onItemFound(int position);
    }

    /**
     * 计算一个 View 在屏幕中可见部分占其总高度的比例
     * @return 0.0f ~ 1.0f
     */
    public static float getVisibleFraction(View view) {
        if (view == null) {
            return 0f;
        }
        float viewHeight = view.getHeight();
        Rect rect = new Rect();
        //If view is not visible due to incomplete layout hierarcy or it is covered fully by another window
        //on top of it, entire area is considered invisible.
        if (!view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        float visibleBottom = rect.bottom;
        float visibleTop = rect.top;
        // For example, a 400 px view whose visible rect runs from top 100 to bottom 400 gives 300
        // / 400 = 0.75.
        int visibleHeight = (int) (visibleBottom - visibleTop);
        return visibleHeight / viewHeight;
    }

    /**
     * 在可见 item 中寻找需要自动播放的视频位置
     *
     * @param recyclerView      列表
     * @param targetFirst       第一个可见 item 位置
     * @param targetLast        最后一个可见 item 位置
     * @param jzVdId            播放器容器 id
     * @param listener          找到视频时的回调
     */
    public static void findAutoPlayPosition(RecyclerView recyclerView,
                                            int jzVdId,
                                            int targetFirst,
                                            int targetLast,
                                            OnPositionFoundListener listener) {
        // 遍历可见 item，找到第一个完全可见且未显示广告的视频容器
        int index = 0;
        while (true) {
            // index runs over child slots 0 to targetLast − targetFirst, and child index is mapped
            // to adapter position targetFirst + index.
            if (index > targetLast - targetFirst) {
                break;
            }
            View firstView = recyclerView.getChildAt(index);
            View videoView = firstView.findViewById(jzVdId);
            // adsView is used without a null check, so every row must contain R.id.adsView.
            NativeAdsView adsView = firstView.findViewById(R.id.adsView);
            LogUtils.logVerbose("adsView"+"======"+adsView.getVisibility());
            // Only a container that is fully visible (fraction exactly 1) and has no visible ad
            // qualifies.
            if (videoView != null
                    && videoView instanceof LinearLayout
                    && adsView.getVisibility() !=View.VISIBLE
                    && VideoVisibilityHelper.getVisibleFraction((LinearLayout) videoView) == 1f) {
                // 当前没有播放或播放的不是当前这个 item，则触发播放
                if (VideoVisibilityHelper.playingPosition != targetFirst + index) {
                    listener.onItemFound(targetFirst + index);
                }
                // The scan stops at the first qualifying item even when it is already playing, so
                // later items are never chosen on this pass.
                break;
            }
            index++;
        }
    }

    /**
     * 正在播放的 item 处于可见区域边缘或之外且可见比例低于阈值时，释放当前播放
     *
     * @param targetFirst 第一个可见项
     * @param targetLast  最后一个可见项
     * @param threshold   可见性阈值（低于则释放）
     */
    public static void releaseIfScrolledAway(int targetFirst,
                                             int targetLast,
                                             float threshold) {
        Jzvd currentJzvd = Jzvd.CURRENT_JZVD;
        if (currentJzvd == null) {
            return;
        }
        // A playingPosition of -1 means nothing is playing.
        if (VideoVisibilityHelper.playingPosition < 0) {
            return;
        }
        // 正在播放的 item 位于第一个可见项及之前，或倒数第二个可见项及之后
        boolean outWindow = VideoVisibilityHelper.playingPosition <= targetFirst
                || VideoVisibilityHelper.playingPosition >= targetLast - 1;
        if (outWindow) {
            // The fraction is measured on the player view itself, not its row.
            if (getVisibleFraction(currentJzvd) < threshold) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
