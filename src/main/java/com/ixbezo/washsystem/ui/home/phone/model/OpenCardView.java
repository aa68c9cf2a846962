/*
 * FrameLayout that can paint a shadow drawable behind its children. setShadowDrawable stores the
 * drawable and invalidates the view, and onDraw then stretches it past the view edges by the
 * drawable's own padding before the normal drawing. With no drawable set, onDraw only does the
 * normal drawing.
 */
package com.ixbezo.washsystem.ui.home.phone.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OpenCardView extends FrameLayout {
    private final Rect mShadowBounds = new Rect();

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
         if(mDrawableShadow != null) {
              Rect bounds = new Rect();
              mDrawableShadow.getPadding(bounds);
              // Example: padding of 10 on each side and a 200×100 canvas give bounds (-10, -10,
              // 210, 110), so the shadow reaches 10 px outside every edge.
              mDrawableShadow.setBounds(-bounds.left, -bounds.top, bounds.right + canvas.getWidth(), bounds.bottom + canvas.getHeight());
              mDrawableShadow.draw(canvas);
         }
         super.onDraw(canvas);
    }

    private Drawable mDrawableShadow;

    public void setShadowDrawable(Drawable drawable) {
         mDrawableShadow = drawable;
         invalidate();
    }


}
