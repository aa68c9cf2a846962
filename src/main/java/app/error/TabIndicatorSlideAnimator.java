/*
 * Slides a TabLayout indicator from the current tab's span to the next tab's span. The leading
 * edge moves on a sine curve and the trailing edge on a one-minus-cosine curve. The indicator
 * therefore stretches toward the target, then catches up.
 */
package app.error;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorSlideAnimator extends com.google.android.material.tabs.TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout layout, View current, View next, float offset, @NonNull Drawable indicator) {
        RectF selectedRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, current);
        RectF nextRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, next);
        float easedFrom, easedTo;
        // Moving right, the right edge leads: at offset 0.5 it has covered sin(π/4) ≈ 0.707 of its
        // distance, while the left edge has covered 1 − cos(π/4) ≈ 0.293. Moving left, the curves
        // swap so the left edge leads.
        if (selectedRect.left < nextRect.left) {
            easedTo = (float) Math.sin(offset * Math.PI / 2);
            easedFrom = (float) (1 - Math.cos(offset * Math.PI / 2));
        } else {
            easedTo = (float) (1 - Math.cos(offset * Math.PI / 2));
            easedFrom = (float) Math.sin(offset * Math.PI / 2);
        }
        // Both curves reach 1 at offset 1, so the indicator ends exactly on the next tab; only
        // left and right are changed.
        indicator.setBounds(
                AnimationUtils.lerp((int) selectedRect.left, (int) nextRect.left, easedFrom), indicator.getBounds().top, AnimationUtils.lerp((int) selectedRect.right, (int) nextRect.right, easedTo), indicator.getBounds().bottom);
    }
}
