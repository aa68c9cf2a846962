// Stand-in for the jzxiang pickerview WheelView (library not served): only what the app reads.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.view.View;

public class WheelView extends View {
    /** cyclic wheel */
    public boolean b;
    private Object viewAdapter;

    public WheelView(Context context) {
        super(context);
    }

    public Object getViewAdapter() {
        return viewAdapter;
    }

}
