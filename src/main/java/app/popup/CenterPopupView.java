package app.popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Kind of popup for PopupKeyboardUtils: a popup centred on the screen. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
