// Stand-in for the unserved library com.lxj.xpopup: the ways a popup's content moves in and out.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop, TranslateFromBottom
}
