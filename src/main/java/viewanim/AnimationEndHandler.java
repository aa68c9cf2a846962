/*
 * Listens for an animator's end and dispatches on a type code. Type 0 calls g() on a MagicalView.
 * Any other type treats the target as an AnimatedVisibilityDrawable: it runs the drawable's static
 * end handling and then notifies each registered callback.
 */
package viewanim;

import indicator.AnimatedVisibilityDrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.luck.picture.lib.magical.MagicalView;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationEndHandler extends AnimatorListenerAdapter {
    /**
     * Only 0 picks the MagicalView branch; every other value casts the target to
     * AnimatedVisibilityDrawable.
     */
    public final int type;

    public final Object target;

    public AnimationEndHandler(Object obj,int type) {
        this.type=type;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.type) {
            case 0:{
                int i = MagicalView.y;
                ((MagicalView)this.target).g();
                return;
            }
            default:{
                super.onAnimationEnd(animation);
                AnimatedVisibilityDrawable drawable = (AnimatedVisibilityDrawable) this.target;
                // Runs before the callbacks, so they see the drawable after its end handling.
                AnimatedVisibilityDrawable.handleAnimationEnd(drawable);
                ArrayList arrayList = drawable.animationCallbacks;
                // Callbacks are skipped when none are registered or when ignoreCallbacks is set.
                if (arrayList != null && !drawable.ignoreCallbacks) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((Animatable2Compat.AnimationCallback) it.next()).onAnimationEnd(drawable);
                    }
                }
            }
        }
    }
}
