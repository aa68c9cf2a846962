package app.popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Kind of popup for PopupKeyboardUtils: a popup that moves up by the whole keyboard height. */
public abstract class TranslatePopupView extends BasePopupView {
    public TranslatePopupView(Context context) {
        super(context);
    }
}
