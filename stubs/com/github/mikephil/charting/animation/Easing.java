// Stand-in for the unserved library com.github.mikephil.charting: timing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only two curves exist here; the library's Easing defines many more.
 */
public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 2f * input * input : 1f - (float) Math.pow(-2f * input + 2f, 2) / 2f;
        }
    };

    private Easing() {
    }
}
