package app.popup2;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.widget.PartShadowContainer;

import app.popupcallback.ResultCallback;
import sequence.ConfirmClickListener2;

/** A list popup attached under a view: shows data, tells callback the chosen row. */
public class EmployeeSelectListener extends BasePopupView {
    public int offsetX;
    public int offsetY;
    public float translateX;
    public float translateY;
    public int screenHeight;
    public float extraTranslate;
    public PartShadowContainer shadowContainer;
    public String[] data;
    public ResultCallback callback;
    public ConfirmClickListener2 config;

    public EmployeeSelectListener(Context context) {
        super(context);
    }

    /** The kind of row the list shows. */
    public static class TextItemType {
        public int viewType;
    }
}
