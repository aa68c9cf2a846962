// Stand-in for the unserved library com.lxj.xpopup: slides a popup's content in from above or below its place, and back out.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    private final PopupAnimation popupAnimation;
    private float startTranslationY;

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target);
        this.popupAnimation = popupAnimation;
    }

    /** Moves the content out of sight: above for TranslateFromTop, below for TranslateFromBottom. */
    @Override
    public void c() {
        if (targetView == null) return;
        int height = targetView.getMeasuredHeight();
        startTranslationY = popupAnimation == PopupAnimation.TranslateFromTop ? -height : height;
        targetView.setTranslationY(startTranslationY);
    }

    @Override
    public void animateShow() {
        if (targetView == null) return;
        targetView.animate().translationY(0).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        if (targetView == null) return;
        targetView.animate().translationY(startTranslationY).setDuration(animationDuration).start();
    }
}
