/*
 * Displayed list row that holds its TextView, a reset callback and two int fields, selectedIndex
 * and maxCount, beside the inherited label and values.
 */
package model;

import android.widget.TextView;

import com.ixbezo.washsystem.ui.ChemicalSearchResetCallback;

/**
 * <p>实际展示的列表行。</p>
 * <p>持有对应的 TextView 和两个整数状态。</p>
 */
public final class ViewItem extends BaseItem {
    public int selectedIndex;
    public int maxCount;

    public ViewItem(String s) {
        super(s);
    }

    public ChemicalSearchResetCallback adapter;
    public TextView textView;

}
