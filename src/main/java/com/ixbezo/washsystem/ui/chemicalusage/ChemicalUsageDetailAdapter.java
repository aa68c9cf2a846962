/*
 * Lists the individual usage records inside the detail dialog that ChemicalUsageDetailLoader
 * opens. getTitles builds three header labels, reading one of them through the owning page.
 * bindRow writes each ChemicalUsageDetailEntity into the row cells, centres and sizes the text,
 * and gives each cell a default background. Column weights are applied to both data rows and
 * header views through the base class's applyColumnWeights.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import app.util3.DrawableUtils;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import header.HeaderInflater;
import text.TextAppender;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.ChemicalUsageDetailEntity;

import java.util.ArrayList;

public final class ChemicalUsageDetailAdapter extends BaseSimpleListAdapter {
    /**
     * Gives access to the page whose resources supply part of the first title.
     */
    public final ChemicalUsageDetailLoader detailLoader;

    @Override
    public boolean isFunctionAdapter() {
        return true;
    }

    @Override
    public String[] getTitles() {
        // Only three titles are built, even though rows use four cells.
        String[] titles = new String[3];
        StringBuilder builder = new StringBuilder();
        HeaderInflater.appendHeaderResource(2131952156, builder);
        titles[0] = builder.append(CipherUtil.decodeXorUtf8(new byte[]{ })).append(detailLoader.page.getString(2131952571)).toString();
        StringBuilder builder1 = new StringBuilder();
        HeaderInflater.appendHeaderResource(2131952383, builder1);
        titles[1] = TextAppender.appendResource(new byte[]{112}, builder1, 2131952148);
        StringBuilder builder2 = new StringBuilder();
        HeaderInflater.appendHeaderResource(2131952917, builder2);
        titles[2] = TextAppender.appendResource(new byte[]{112}, builder2, 2131952419);
        return titles;
    }

    @Override
    public int getTitleTextColor() { return 2131100731; }

    @Override
    public void bindRow(Object item, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5) {
        ChemicalUsageDetailEntity detail = (ChemicalUsageDetailEntity) item;
        // Builds one string from the outdate, employee name, raw name, raw price, quantity and
        // amount. The intermediate builders pass through ViewHelper.flushToTextView together with
        // t1 and then t2, and the builder returned each time keeps growing. The final text is set
        // on t3.
        t3.setText(ViewHelper.flushToTextView(ViewHelper.flushToTextView(new StringBuilder().append(detail.outdate).append(CipherUtil.decodeXorUtf8(new byte[]{ })), detail.employeeName, t1).append(detail.rawName).append(CipherUtil.decodeXorUtf8(new byte[]{ })), detail.rawPrice, t2).append(detail.Quantity).append(CipherUtil.decodeXorUtf8(new byte[]{ })).append(detail.amount).toString());
        t1.setGravity(Gravity.CENTER);
        t2.setGravity(Gravity.CENTER);
        t3.setGravity(Gravity.CENTER);
        View[] views = new View[]{ t1, t2, t3, t4 };
        applyColumnWeights(views, new int[]{  });
        // Uses explicit sp units, so 13 matches the plain setTextSize(13) in
        // ChemicalUsageRowAdapter.
        t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        t3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        t4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        t1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        t2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        t3.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        t4.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }

    @Override
    public void onHeaderViewsCreated(TextView c1, TextView c2, TextView c3, TextView c4, TextView c5) {
        // Only the first four header cells take part in the weighting; c5 is left as the layout
        // defines it.
        View[] views = new View[]{ c1, c2, c3, c4 };
        applyColumnWeights(views, new int[]{  });
    }

    public ChemicalUsageDetailAdapter(ChemicalUsageDetailLoader owner, ArrayList data, Activity activity) {
        // Passes a null parent to the base adapter; the data list is the TotalListData list handed
        // over by the loader.
        super(2131558632, data, activity, null);
        detailLoader = owner;
    }
}
