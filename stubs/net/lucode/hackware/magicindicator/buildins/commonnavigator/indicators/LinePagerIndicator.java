// Stand-in for MagicIndicator's LinePagerIndicator (not served by any registry): a rounded line at
// the bottom under the selected title that slides between titles as the pager scrolls.
// MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT the title's text, MODE_EXACTLY lineWidth.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();
    private List<Rect> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = context.getResources().getDisplayMetrics().density * 3;
        lineWidth = context.getResources().getDisplayMetrics().density * 10;
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
    public Interpolator getStartInterpolator() { return startInterpolator; }
    public void setStartInterpolator(Interpolator i) { startInterpolator = i != null ? i : new LinearInterpolator(); }
    public Interpolator getEndInterpolator() { return endInterpolator; }
    public void setEndInterpolator(Interpolator i) { endInterpolator = i != null ? i : new LinearInterpolator(); }

    public Paint getPaint() { return paint; }

    public RectF getLineRect() { return lineRect; }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        int cur = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(cur + 1, positions.size() - 1);
        // Takes the current page's colour only; the library blends it toward the next page's
        // colour by positionOffset.
        if (!colors.isEmpty()) paint.setColor(colors.get(cur % colors.size()));
        float[] a = bounds(cur);
        float[] b = bounds(next);
        lineRect.left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(positionOffset);
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    private float[] bounds(int index) {
        Rect r = positions.get(index);
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            left = r.centerX() - lineWidth / 2;
            right = r.centerX() + lineWidth / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            float half = r.width() / 2f;
            View parentRow = getParent() instanceof android.view.ViewGroup
                    ? ((android.view.ViewGroup) getParent()).getChildAt(0) : null;
            if (parentRow instanceof android.view.ViewGroup
                    && ((android.view.ViewGroup) parentRow).getChildAt(index) instanceof TextView) {
                TextView t = (TextView) ((android.view.ViewGroup) parentRow).getChildAt(index);
                half = Math.min(half, t.getPaint().measureText(t.getText().toString()) / 2f);
            }
            left = r.centerX() - half;
            right = r.centerX() + half;
        } else {
            left = r.left;
            right = r.right;
        }
        return new float[]{left, right};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        positions = titleBounds;
    }
}
