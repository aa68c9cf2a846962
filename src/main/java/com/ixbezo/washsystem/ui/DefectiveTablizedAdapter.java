/*
 * Renders defect records as four-column table rows (employee with date, client, style, quantity)
 * and supplies the matching header titles. Body cells use 15sp text and are forced visible. Header
 * and body pass their column views to setColumnWeights in the same order, so both are sized by one
 * call.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.adapter.TablizedWrapAdapter;
import com.ixbezo.washsystem.entity.Defective;

import java.util.ArrayList;

public final class DefectiveTablizedAdapter extends TablizedWrapAdapter<Defective> {
    public final DefectiveSearchPage page;

    public DefectiveTablizedAdapter(DefectiveSearchPage defectiveSearchPage, ArrayList arrayList, Activity activity, ViewGroup viewGroup) {
        super(arrayList, activity, viewGroup);
        this.page = defectiveSearchPage;
    }

    @Override
    public final void bindTextColumns(Defective obj, TextView employeeView, TextView clientView, TextView styleView, TextView quantityView) {
        // The employee cell joins name, separator and date without checking for an empty name, so
        // a record with only a date still shows the separator.
        Defective defective = obj;
        employeeView.setText(StringUtils.nonBlankOrEmpty(defective.EmployeeName) + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.nonBlankOrEmpty(defective.occurrenceDate));
        ViewHelper.flushToTextView(new StringBuilder().append(defective.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{})), defective.clientNo, clientView);
        styleView.setText(defective.StyleName);
        // The number is converted first because setText with an int would treat it as a string
        // resource id.
        quantityView.setText(String.valueOf(defective.Quantity));
        employeeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        clientView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        styleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        quantityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        employeeView.setVisibility(View.VISIBLE);
        clientView.setVisibility(View.VISIBLE);
        styleView.setVisibility(View.VISIBLE);
        quantityView.setVisibility(View.VISIBLE);
        setColumnWeights(new View[]{employeeView, clientView, styleView, quantityView}, new int[]{});
    }

    @Override
    public final void styleHeaderViews(TextView employeeView, TextView clientView, TextView styleView, TextView quantityView) {
        // Same views in the same order as the body row, so header and rows line up.
        setColumnWeights(new View[]{employeeView, clientView, styleView, quantityView}, new int[]{});
    }

    @Override
    public final String[] getTitles() {
        // page is not set yet: getTitles() runs from the super constructor
        android.content.Context page = app.core.AppUpdater.getContext();
        // Four titles in the same order as the bound columns; the first joins two strings with a
        // separator, matching the employee-and-date cell.
        return new String[]{page.getString(2131952989) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131951897), page.getString(2131952009), page.getString(2131952434), page.getString(2131952917)};
    }
}
