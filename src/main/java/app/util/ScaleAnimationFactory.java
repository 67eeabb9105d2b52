/*
 * Creates a new scale animation on each call, through a shared stateless instance.
 */
package app.util;

import android.view.animation.ScaleAnimation;

import org.jetbrains.annotations.NotNull;

public final class ScaleAnimationFactory {

    @NotNull
    public static final ScaleAnimationFactory instance = new ScaleAnimationFactory();

    @NotNull
    public final ScaleAnimation createScaleAnimation() {
        // Grows from 80% to 150% on both axes around the view's own center, over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200L);
        return scaleAnimation;
    }
}
