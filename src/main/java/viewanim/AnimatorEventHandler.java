/*
 * One listener class serves three animator events, picked by a type code set at construction. Type
 * 0 acts on end: it closes the preview behind a MagicalView. Type 1 acts on repeat: it advances a
 * loading indicator's color. Type 2 acts on start. Any other pairing of type and event just calls
 * the adapter's default.
 */
package viewanim;

import indicator.ReDanLoadCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.fullscreen.PreviewPage;
import listener.ItemActionListener;

public final class AnimatorEventHandler extends AnimatorListenerAdapter {
    /**
     * 0 is read only in onAnimationEnd, 1 only in onAnimationRepeat and 2 only in
     * onAnimationStart.
     */
    public final int type;

    public final Object target;

    public AnimatorEventHandler(Object obj,int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.type){
            case 0:{
                MagicalView this_ = (MagicalView)this.target;
                MagicalCallback itemActionListener = this_.x;
                // With no listener attached, the animation ends without closing anything.
                if (itemActionListener != null) {
                    PreviewPage previewPage = ((ItemActionListener) itemActionListener).previewPage;
                    // The whole activity is finished only when finishActivityOnExit is set, the
                    // host is one of the two selector activities and this is the only fragment.
                    // Otherwise just this fragment is exited.
                    if (previewPage.finishActivityOnExit && (previewPage.getActivity() instanceof PictureSelectorSupporterActivity
                            || previewPage.getActivity() instanceof PictureSelectorTransparentActivity) && previewPage.isOnlyFragment()) {
                        previewPage.finishActivity();
                    } else {
                        previewPage.exitFragment();
                    }
                }
                return;
            }
            default: {
                super.onAnimationEnd( animation);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.type){
            case 1:{
                super.onAnimationRepeat(animation);
                ReDanLoadCallback reDanLoadCallback = (ReDanLoadCallback) this.target;
                // Advance to the next color, wrapping around
                reDanLoadCallback.colorIndex = (reDanLoadCallback.colorIndex + 1) % reDanLoadCallback.spec.colors.length;
                // Marks that the current color changed after the index moved.
                reDanLoadCallback.colorsDirty = true;
                return;
            }
             default: {
                super.onAnimationRepeat(animation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.type){
            case 2:{
                com.google.android.material.textfield.c_2 endIconDelegate = (com.google.android.material.textfield.c_2) this.target;
                endIconDelegate.b_3.h(true);
                return;
            }
             default: {
                 super.onAnimationStart(animation);
             }
        }
    }
}
