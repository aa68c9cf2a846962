// Stand-in for the unserved library com.lxj.xpopup: the builder that configures and shows a popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {
    /** How long the popups' show and dismiss animations run, in milliseconds. */
    public static int getAnimationDuration() {
        return 300;
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.b_3 = info;
            return popupView;
        }
    }
}
