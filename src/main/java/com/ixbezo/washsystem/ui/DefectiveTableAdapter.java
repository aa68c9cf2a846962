/*
 * Renders defective-item records as four-column table rows: employee with date, client name with
 * client number, style name, and quantity. Data rows and headers both take their column weights
 * from the inherited setColumnWeights, called with an empty weight array. Titles come from string
 * resources through an application-wide context rather than the page.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.entity.Defective;

import java.util.ArrayList;

import app.error.ViewHelper;
import app.util2.StringUtils;

public final class DefectiveTableAdapter extends TablizedWrapAdapter<Defective> {
    public final DefectivePage page;

    public DefectiveTableAdapter(DefectivePage defectiveSearchPage2, ArrayList arrayList, Activity activity, ViewGroup viewGroup) {
        super(arrayList, activity, viewGroup);
        this.page = defectiveSearchPage2;
    }

    @Override
    public final void bindTextColumns(Defective obj, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        Defective defective = obj;
        textView.setText(StringUtils.nonBlankOrEmpty(defective.EmployeeName) + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.nonBlankOrEmpty(defective.occurrenceDate));
        ViewHelper.flushToTextView(new StringBuilder().append(defective.clientName).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})), defective.clientNo,
                textView2);
        textView3.setText(defective.StyleName);
        // String.valueOf turns the quantity into text, whereas TextView.setText with an int
        // argument would instead look up a string resource.
        textView4.setText(String.valueOf(defective.Quantity));
        // All four cells share a single 15sp text size.
        float f = 15;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        // Each cell is made visible explicitly, so every row shows all four columns.
        textView.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        this.setColumnWeights(new View[]{textView, textView2, textView3, textView4}, new int[0]);
    }

    @Override
    public final void styleHeaderViews(TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // Headers get the same weight call as data rows, so header and body columns line up.
        this.setColumnWeights(new View[]{textView, textView2, textView3, textView4}, new int[0]);
    }

    @Override
    public final String[] getTitles() {
        String[] titles = new String[4];
        android.content.Context fragment = app.core.AppUpdater.getContext(); // page is not set yet: getTitles() runs from the super constructor
        // The first title joins two strings with the same separator call used in the first data
        // column.
        titles[0] = fragment.getString(R.string.employee) + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + fragment.getString(R.string.worker);
        titles[1] = fragment.getString(R.string.customer);
        titles[2] = fragment.getString(R.string.order);
        titles[3] = fragment.getString(R.string.defectiveNum);
        return titles;
    }
}
