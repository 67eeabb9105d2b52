// Stand-in for MagicIndicator's FragmentContainerHelper (not served by any registry): drives one or
// more MagicIndicators when pages are switched without a pager (fragments shown by hand).
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelected = -1;
    private ValueAnimator animator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelected == selectedIndex) return;
        final int from = lastSelected;
        lastSelected = selectedIndex;
        // Unlike the library's helper, no scroll state is sent, and a cut-short slide restarts
        // from the last selected index rather than from its current point.
        if (animator != null) animator.cancel();
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(selectedIndex);
        if (!smooth || from < 0) {
            dispatchScrolled(selectedIndex, 0f);
            return;
        }
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            float pos = (Float) a.getAnimatedValue();
            int index = (int) Math.floor(pos);
            dispatchScrolled(index, pos - index);
        });
        animator.start();
    }

    private void dispatchScrolled(int position, float offset) {
        for (MagicIndicator indicator : indicators) indicator.onPageScrolled(position, offset, 0);
    }
}
