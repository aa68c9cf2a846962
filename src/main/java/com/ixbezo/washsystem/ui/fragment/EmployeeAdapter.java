/*
 * Adapter for a craft's employee grid that fills only each row's first text view. A selected
 * employee shows its text followed by a fixed string and its ratio quantity, and is styled
 * differently from unselected employees.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import selection.SelectableItem2;

import java.util.List;

public final class EmployeeAdapter extends BaseSearchableRawObjectListAdapterWithTtitle<Employeelist2> {
    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapter
    public final boolean isFunctionAdapter() {
        return true;
    }

    public EmployeeAdapter(int i, List<Employeelist2> list) {
        super(i, list);
    }

    @Override // com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle
    public final void bindRow(SelectableItem2 selectableItem2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        Employeelist2 employeelist2 = (Employeelist2) selectableItem2;
        StringBuilder sb = new StringBuilder();
        // Selected rows read ratio.quatity, so a selected employee needs a non-null ratio;
        // RatioInputCallback creates one when a value is entered. Example: a selected employee
        // with quatity 12 shows its text, the fixed string, then 12.
        boolean zIsSelected = employeelist2.isSelected();
        if (zIsSelected) {
            sb.append(employeelist2.getString());
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(String.valueOf(employeelist2.ratio.quatity));
        } else {
            sb.append(employeelist2.getString());
        }
        textView.setText(sb.toString());
        textView.setSelected(employeelist2.isSelected());
        textView.setBackgroundResource(R.drawable.shape_white_bg_with_corner2);
        // Selection switches between the two theme values passed to styleText and turns fake bold
        // on or off, so selected cells stand out.
        ColorResolver.styleText(textView, employeelist2.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge, 17.0f).setFakeBoldText(employeelist2.isSelected());
        textView.setMinHeight(DeviceInfo2.dpToPx(40.0f));
    }
}
