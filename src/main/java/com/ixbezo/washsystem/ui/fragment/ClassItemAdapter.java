/*
 * Renders ClassItem entries as single-line chips for ImageGridFragment and styles each row by the
 * item's selected state: bold text, a different text colour, and a stroked background whose
 * colours come from the fragment's resources. The fragment reference is kept so these colour
 * resources can be read while binding.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClassItem;

import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.ArrayList;

public final class ClassItemAdapter extends BaseRawObjectListAdapterExt {
    public final ImageGridFragment fragment;

    public ClassItemAdapter(ImageGridFragment imageGridFragment, ArrayList arrayList) {
        super(arrayList);
        this.fragment = imageGridFragment;
    }

    /**
     * Reports single-line mode; bindItem styles only the first text view and leaves the others as
     * they are.
     */
    public final boolean useSingleLine() {
        return true;
    }

    @Override
    public final void bindItem(int i, Object obj, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        ClassItem classItem2 = (ClassItem) obj;
        textView.getPaint().setFakeBoldText(classItem2.isSelected());
        textView.setText(classItem2.ClassName);
        textView.setTextSize(19.0f);
        textView.setTextColor(classItem2.isSelected() ? ThemeValues.radiusSmall : ThemeValues.smallTextSize);
        // The selected flag switches both colour resources given to the stroked drawable, together
        // with a stroke width of 1 and a 15dp dimension converted to pixels.
        textView.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(this.fragment.getResources().getColor(classItem2.isSelected() ? 2131100691 : 2131100714), 1, DeviceInfo2.dpToPx(15.0f), this.fragment.getResources().getColor(classItem2.isSelected() ? 2131099803 : 2131099706)));
        // The cast assumes the row's parent is a LinearLayout. It sets 5dp side margins, 2dp
        // vertical margins and a fixed 45dp height, and setLayoutParams applies them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = DeviceInfo2.dpToPx(5.0f);
        layoutParams.rightMargin = DeviceInfo2.dpToPx(5.0f);
        layoutParams.topMargin = DeviceInfo2.dpToPx(2.0f);
        layoutParams.bottomMargin = DeviceInfo2.dpToPx(2.0f);
        layoutParams.height = DeviceInfo2.dpToPx(45.0f);
        textView.setLayoutParams(layoutParams);
    }
}
