// Stand-in for the unserved library com.lxj.xpopup: a popup laid over the activity's window, holding the view of getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    /** The options given by XPopup.Builder. */
    public PopupInfo b_3 = new PopupInfo();
    /** The animator of the popup's content. */
    public PopupAnimator c;
    /** The animator of the dimmed background. */
    public PopupAnimator d_3;

    private boolean created;
    private boolean showing;
    protected View implView;

    public BasePopupView(Context context) {
        super(context);
        d_3 = new PopupAnimator(this) {
            @Override
            public void c() {
                targetView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void animateShow() {
                targetView.setBackgroundColor(Color.argb(127, 0, 0, 0));
            }

            @Override
            public void animateDismiss() {
                targetView.setBackgroundColor(Color.TRANSPARENT);
            }
        };
    }

    public int getImplLayoutId() {
        return 0;
    }

    /** Width of the content in pixels; 0 keeps the layout's own width. */
    public int getPopupWidth() {
        return 0;
    }

    /** Height of the content in pixels; 0 keeps the layout's own height. */
    public int getPopupHeight() {
        return 0;
    }

    public PopupAnimator getPopupAnimator() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Inflates the content into this view; a subclass may put it in a container of its own. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
    }

    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) return this;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
        }
        b(false);
        if (c == null) {
            c = getPopupAnimator();
        }
        d_3.c();
        if (c != null) c.c();
        g();
        e();
        h();
        return this;
    }

    /** Applies getPopupWidth() and getPopupHeight() to the content. */
    public void b(boolean force) {
        View content = implView;
        if (content == null) return;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params == null) return;
        if (getPopupWidth() > 0) params.width = getPopupWidth();
        if (getPopupHeight() > 0) params.height = getPopupHeight();
        content.setLayoutParams(params);
    }

    /** Marks the popup as shown. */
    public void g() {
        showing = true;
        setVisibility(VISIBLE);
    }

    /** Runs the show animations. */
    public void e() {
        d_3.animateShow();
        if (c != null) c.animateShow();
    }

    /** Takes the focus so that the back key reaches the popup. */
    public void h() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (c != null) c.animateDismiss();
        d_3.animateDismiss();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && b_3.dismissOnTouchOutside) {
            View content = implView != null ? implView : getPopupContentView();
            Rect rect = new Rect();
            content.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
