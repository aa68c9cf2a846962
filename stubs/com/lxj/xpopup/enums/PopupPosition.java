// Stand-in for the unserved library com.lxj.xpopup: the side a drawer or attached popup opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
