/*
 * Base for attached popups whose content fills the screen height when not adjusted, slides in
 * vertically, and has no shadow offset; subclasses supply the content. showFromBottom is read only
 * when the animator is built, so it must be set before then. Any touch reaching this view
 * dismisses the popup.
 */
package app.popup2;

import com.lxj.xpopup.animator.TranslateAnimator;

import app.keyboard.PopupKeyboardUtils;

import com.lxj.xpopup.core.AttachPopupView;

import com.lxj.xpopup.animator.PopupAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class PartShadowPopupView extends AttachPopupView {
    /**
     * When true the content slides in from the bottom; otherwise it slides in from the top.
     */
    public boolean showFromBottom;

    @Override
    public final void adjustContentHeight(boolean isAdjust) {
        super.adjustContentHeight(isAdjust);
        // In the unadjusted case the superclass height is replaced by the full screen height.
        if (!isAdjust) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getPopupContentView().getLayoutParams();
            params.height = PopupKeyboardUtils.getScreenHeight(getContext());
            getPopupContentView().setLayoutParams(params);
        }
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        PopupAnimation animation = null;
        if (showFromBottom) {
            animation = PopupAnimation.TranslateFromBottom;
        } else {
            animation = PopupAnimation.TranslateFromTop;
        }
        return new TranslateAnimator(getPopupImplView(), animation);
    }

    @Override
    public final void initShadowOffsets() {
        super.initShadowOffsets();

        // These run after the superclass has set offsets, so zero offsets and zero translation win
        // and the content sits flush with its attach position.
        shadowOffsetX = PopupKeyboardUtils.dipToPx(getContext(), 0f);
        shadowOffsetY = PopupKeyboardUtils.dipToPx(getContext(), 0f);

        getPopupImplView().setTranslationX(0f);
        getPopupImplView().setTranslationY(0f);
    }

    @Override
    public final void checkAnchorView() {
        throw new IllegalArgumentException("atView must not be null for PartShadowPopupView！");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch event dismisses; returning false reports the event as not consumed.
        dismiss();
        return false;
    }

    protected PartShadowPopupView() {
        super(null);
    }

}
