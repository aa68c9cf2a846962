// Stand-in for the unserved library com.lxj.xpopup: the options a popup is shown with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition = null;
    public boolean dismissOnTouchOutside = true;
    /** The view an attached popup is shown at. */
    public android.view.View atView;
}
