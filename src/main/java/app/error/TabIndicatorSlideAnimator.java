package app.error;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorSlideAnimator extends com.google.android.material.tabs.TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout layout, View current, View next, float offset, @NonNull Drawable indicator) {
        RectF selectedRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, current);
        RectF nextRect = com.google.android.material.tabs.TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, next);
        float easedFrom, easedTo;
        if (selectedRect.left < nextRect.left) {
            easedTo = (float) Math.sin(offset * Math.PI / 2);
            easedFrom = (float) (1 - Math.cos(offset * Math.PI / 2));
        } else {
            easedTo = (float) (1 - Math.cos(offset * Math.PI / 2));
            easedFrom = (float) Math.sin(offset * Math.PI / 2);
        }
        indicator.setBounds(
                AnimationUtils.lerpInt(easedFrom, (int) selectedRect.left, (int) nextRect.left), indicator.getBounds().top, AnimationUtils.lerpInt(easedTo, (int) selectedRect.right, (int) nextRect.right), indicator.getBounds().bottom);
    }
}
