/*
 * Holds shared, ready-made Interpolator instances as public static fields, so callers reuse one
 * object instead of allocating one per animation. quintOut is the only curve written out here; the
 * rest are platform and AndroidX interpolators.
 */
package app.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationInterpolators {

    public static final LinearInterpolator linear = new LinearInterpolator();

    static {
        // Built but not kept
        new FastOutSlowInInterpolator();
    }

    public static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerate = new DecelerateInterpolator();

    static {
        // Built but not kept
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
    }

    public static final Interpolator quintOut = new Interpolator() {
        @Override
        public float getInterpolation(float t1) {
            // Shifting t into [-1, 0] makes (t-1)^5 + 1 map 0 to 0 and 1 to 1, with a fast start
            // and a long slow finish. For example, t = 0.5 gives -0.03125 + 1 = 0.96875.
            t1 -= 1.0f;
            return t1 * t1 * t1 * t1 * t1 + 1.0f;
        }
    };
}
