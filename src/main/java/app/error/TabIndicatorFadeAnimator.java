/*
 * Picks the tab the indicator belongs to and fades it through zero alpha. Below offset 0.5 it sits
 * under the current tab and fades out. From 0.5 it moves to the next tab and fades in, so the jump
 * happens while it is invisible.
 */
package app.error;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFadeAnimator extends com.google.android.material.tabs.TabIndicatorInterpolator {

    @Override
    public final void updateIndicatorForOffset(TabLayout layout, View current, View next, float offset, @NonNull Drawable indicator) {
        RectF rectF = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, offset < 0.5f ? current : next);
        float targetAlpha = offset < 0.5f ? AnimationUtils.lerp(1f, 0f, 0f, 0.5f, offset) : AnimationUtils.lerp(0f, 1f, 0.5f, 1f, offset);
        // Only the horizontal edges follow the tab; top and bottom keep the indicator's current
        // values.
        indicator.setBounds((int) rectF.left, indicator.getBounds().top, (int) rectF.right, indicator.getBounds().bottom);
        indicator.setAlpha((int) (targetAlpha * 255));
    }
}
