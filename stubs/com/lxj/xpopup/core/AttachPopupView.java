// Stand-in for the unserved library com.lxj.xpopup: a popup attached to an anchor view, its content shifted by the attach offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AttachPopupView extends BasePopupView {
    /** Horizontal and vertical shift of the content from its anchor, in pixels. */
    protected int shadowOffsetX;
    protected int shadowOffsetY;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (b_3.atView == null) checkAnchorView();
        initShadowOffsets();
    }

    /** Called when the popup has no anchor view (popupInfo.atView) to attach to. */
    protected void checkAnchorView() {
    }

    /** Applies the attach offsets to the content. */
    protected void initShadowOffsets() {
        View impl = getPopupImplView();
        if (impl == null) return;
        impl.setTranslationX(shadowOffsetX);
        impl.setTranslationY(shadowOffsetY);
    }

    /** Lets the content wrap its height (isAdjust) or keeps the height it was given. */
    protected void adjustContentHeight(boolean isAdjust) {
        View content = getPopupContentView();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (isAdjust && params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            content.setLayoutParams(params);
        }
    }
}
