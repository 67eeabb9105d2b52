// Stand-in for MagicIndicator's IPagerIndicator (not served by any registry): the mark drawn under
// the selected title; it is given the title positions and the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<Rect> titleBounds);
}
