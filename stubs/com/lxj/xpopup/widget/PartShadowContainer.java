// Stand-in for the unserved library com.lxj.xpopup: the frame that holds a part-shadow popup's content.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PartShadowContainer extends FrameLayout {
    public PartShadowContainer(Context context) {
        super(context);
    }

    public PartShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
