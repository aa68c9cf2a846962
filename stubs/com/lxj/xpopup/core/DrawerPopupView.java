// Stand-in for the unserved library com.lxj.xpopup: a popup whose content is a drawer sliding in from the side given to XPopup.Builder.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public abstract class DrawerPopupView extends BasePopupView {
    protected PopupDrawerLayout drawerLayout;
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        drawerLayout = new PopupDrawerLayout(getContext());
        addView(drawerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawerContentContainer = new FrameLayout(getContext());
        drawerContentContainer.setClickable(true);
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        drawerContentContainer.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawerContentContainer, false);
            drawerContentContainer.addView(implView);
        }
        drawerLayout.setDrawer(drawerContentContainer, b_3.popupPosition == null ? PopupPosition.Left : b_3.popupPosition);
    }

    @Override
    public void e() {
        super.e();
        drawerLayout.open();
    }

    @Override
    public void dismiss() {
        if (drawerLayout == null || !isShow()) {
            super.dismiss();
            return;
        }
        drawerLayout.close(new Runnable() {
            @Override
            public void run() {
                DrawerPopupView.super.dismiss();
            }
        });
    }
}
