package app.popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Kind of popup for PopupKeyboardUtils: a popup the keyboard adjustment skips unless it is a part-shadow popup. */
public abstract class SkipAdjustPopupView extends BasePopupView {
    public SkipAdjustPopupView(Context context) {
        super(context);
    }
}
