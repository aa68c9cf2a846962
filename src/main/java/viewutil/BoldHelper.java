package viewutil;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/** Bolds one cell of a table row and hands back the next cell, so a row's cells can be chained. */
public final class BoldHelper {

    public static View boldTextAndGetView(TextView textView, boolean bold, BaseViewHolder holder, int nextViewId) {
        textView.getPaint().setFakeBoldText(bold);
        return holder.getView(nextViewId);
    }
}
