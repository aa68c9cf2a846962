package app.popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Kind of popup for PopupKeyboardUtils: a popup that stays where it is when the keyboard shows. */
public abstract class NoKeyboardAdjustPopupView extends BasePopupView {
    public NoKeyboardAdjustPopupView(Context context) {
        super(context);
    }
}
