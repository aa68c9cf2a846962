// Stand-in for the unserved library com.lxj.xpopup: an animation of a popup's view when it shows and hides.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator(View targetView) {
        this.targetView = targetView;
    }

    /** Puts the view in its hidden state, before the show animation. */
    public abstract void c();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
