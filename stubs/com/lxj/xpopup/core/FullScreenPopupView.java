// Stand-in for the unserved library com.lxj.xpopup: a popup whose content fills the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }
}
