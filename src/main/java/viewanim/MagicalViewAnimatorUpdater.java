/*
 * Turns each animation frame into a redraw call on a MagicalView, passing the current animated
 * value with fields read from that same view.
 */
package viewanim;

import android.animation.ValueAnimator;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MagicalView magicalView;

    public MagicalViewAnimatorUpdater(MagicalView magicalView) {
        this.magicalView = magicalView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The animator must produce Float values, or this cast fails.
        float value = (float) it.getAnimatedValue();
        this.magicalView.i(false, value, this.magicalView.d, this.magicalView.j, this.magicalView.c, this.magicalView.m, this.magicalView.f, this.magicalView.k, this.magicalView.e, this.magicalView.l);
    }
}
