/*
 * Draws a dot of 6dp radius and moves it along a curve by setting its X and Y on each animation
 * frame. A caller sets the start and end points, adds the view to a parent, then calls
 * startBeizerAnimation. The animator passes BezierEvaluator's points into setX and setY, and when
 * the animation ends the view takes itself out of its parent.
 */
package com.nornelix.daqiandy.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * A small dot that flies along a quadratic Bezier curve from the start position to the end
 * position (window coordinates, as its callers pass) and removes itself from its parent when it
 * lands.
 */
public class NXHooldeView extends View {

    private Point startPosition = new Point();
    private Point endPosition = new Point();
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NXHooldeView(Context context) {
        this(context, null);
    }

    public NXHooldeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#F0D953"));
        // The view's size is the dot's diameter, so the circle drawn at (radius, radius) fills it
        // exactly.
        setLayoutParams(new ViewGroup.LayoutParams((int) (radius * 2), (int) (radius * 2)));
    }

    public Point getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
    }

    public Point getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(radius, radius, radius, paint);
    }

    public void startBeizerAnimation() {
        // The control point sits above the midpoint, so the path arcs upwards.
        final Point control = new Point((startPosition.x + endPosition.x) / 2,
                Math.min(startPosition.y, endPosition.y) - 200);
        // Example: start (100, 800) and end (500, 400) give control (300, 200), which is 200
        // pixels above the higher end. At t = 0.5 the evaluator returns (300, 400).
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control), startPosition, endPosition);
        animator.setDuration(800);
        // Accelerating time makes the dot start slowly and speed up toward the end of its 800 ms
        // flight.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(a -> {
            Point p = (Point) a.getAnimatedValue();
            // setX and setY place the view's top-left corner, so the dot's centre runs one radius
            // right of and below the curve.
            setX(p.x);
            setY(p.y);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal runs only while the view still has a ViewGroup parent, so a dot that was
                // already detached ends quietly.
                if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(NXHooldeView.this);
            }
        });
        animator.start();
    }

    private static class BezierEvaluator implements TypeEvaluator<Point> {
        private final Point control;

        BezierEvaluator(Point control) {
            this.control = control;
        }

        @Override
        public Point evaluate(float t, Point start, Point end) {
            // Quadratic Bezier: the weights u², 2tu and t² sum to 1, so t = 0 gives start and t =
            // 1 gives end. The result is truncated to whole pixels.
            float u = 1 - t;
            float x = u * u * start.x + 2 * t * u * control.x + t * t * end.x;
            float y = u * u * start.y + 2 * t * u * control.y + t * t * end.y;
            return new Point((int) x, (int) y);
        }
    }
}
