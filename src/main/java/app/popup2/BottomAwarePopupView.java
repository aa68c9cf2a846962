package app.popup2;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Kind of popup for PopupKeyboardUtils: a popup attached to the bottom of the screen. */
public abstract class BottomAwarePopupView extends BasePopupView {
    public BottomAwarePopupView(Context context) {
        super(context);
    }
}
