/*
 * A FrameLayout that can paint a shadow drawable behind its own content. setShadowDrawable stores
 * the drawable and calls invalidate to request a redraw. onDraw widens the drawable's bounds past
 * the canvas by the drawable's own padding and draws it. After that the frame draws as usual on
 * top. With no drawable set, nothing extra is drawn.
 */
package com.ixbezo.washsystem.ui.home.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OpenCardView extends FrameLayout {

    private final Rect mShadowBounds = new Rect();
    private Drawable mDrawableShadow;

    public OpenCardView(Context context) {
        this(context, null);
    }

    public OpenCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mDrawableShadow != null) {
            Rect rect = new Rect();
            mDrawableShadow.getPadding(rect);
            // With padding 8 on every side and a 100x50 canvas, the bounds become (-8, -8, 108,
            // 58), so the shadow extends 8 pixels past each edge.
            mDrawableShadow.setBounds(-rect.left, -rect.top, rect.right + canvas.getWidth(), rect.bottom + canvas.getHeight());
            mDrawableShadow.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setShadowDrawable(Drawable value) {
        mDrawableShadow = value;
        invalidate();
    }
}
