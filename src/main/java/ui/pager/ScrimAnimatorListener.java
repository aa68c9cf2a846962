/*
 * Forwards each animated value to the collapsing bar as its scrim alpha. The animator must produce
 * Integer values, since the value is cast to int.
 */
package ui.pager;

import android.animation.ValueAnimator;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;

public final class ScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final QMUICollapsingTopBarLayout layout;
    public ScrimAnimatorListener(QMUICollapsingTopBarLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int alpha = (int) animator.getAnimatedValue();
        layout.setScrimAlpha(alpha);
    }
}
