/*
 * Handles taps on pie slices in the month breakdown dialog. When the tapped slice carries a
 * FloatRawGridModel, it sends a further typed request through the fragment and passes the result
 * to MonthRawChartCallback, together with that model and the bar index given at construction.
 * Empty taps, and entries without such data, do nothing.
 */
package com.ixbezo.washsystem.ui.MonthRaw;

import app.crypto.CipherUtil;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.FloatRawGridModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

public final class PieSelectListener implements OnChartValueSelectedListener {
    public final MonthRawFragment fragment;
    /**
     * This holds the index of the bar the pie was built from, taken from the constructor's type
     * argument.
     */
    public final String index;

    public PieSelectListener(MonthRawFragment fragment, String title, String type) {
        super();
        this.fragment = fragment;

        this.index = type;
    }

    @Override
	public void onNothingSelected() {
    }

    @Override
	public void onValueSelected(Entry e, Highlight high) {
        MonthRawFragment fragment = this.fragment;

        if (e.getData() != null) {
            if (!(e.getData() instanceof FloatRawGridModel)) return;
            FloatRawGridModel toData = (FloatRawGridModel) e.getData();
            fragment.requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<ArrayList<FloatRawGridModel>>>() {
            }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new MonthRawChartCallback(fragment, toData, index));
        }
    }
}
