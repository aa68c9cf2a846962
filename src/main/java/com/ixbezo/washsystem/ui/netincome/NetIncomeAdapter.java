/*
 * Fills one table row of ten text columns for the net income list, either with column titles or
 * with a NetIncome record's values. The same method serves both the adapter's data rows and the
 * header row that NetIncomePage inflates from the same layout; afterwards every cell gets a shared
 * style and then has its padding cleared.
 */
package com.ixbezo.washsystem.ui.netincome;

import app.util3.DrawableUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.TablizedWrapMoreColumnAdapter;
import com.ixbezo.washsystem.entity.NetIncome;

import app.crypto.CipherUtil;

import java.util.List;

public final class NetIncomeAdapter extends TablizedWrapMoreColumnAdapter {
    @Override
    public final void bindColumns(BaseViewHolder holder, Object obj, boolean isHeader) {
        // For the header call the object may be null; it is only read in the data branch.
        NetIncome item = (NetIncome) obj;

        TextView col0 = holder.getView(R.id.col0);
        TextView col1 = holder.getView(R.id.col1);
        TextView col2 = holder.getView(R.id.balance_real_quantity);
        TextView col3 = holder.getView(R.id.balance_real_send);
        TextView col4 = holder.getView(R.id.balance_real_addition);
        TextView col5 = holder.getView(R.id.col5);
        TextView col6 = holder.getView(R.id.col6);
        TextView col7 = holder.getView(R.id.col7);
        TextView col8 = holder.getView(R.id.col8);
        TextView col9 = holder.getView(R.id.col9);

        if (isHeader) {
            col0.setText(R.string.word_billqqq);
            col1.setText(R.string.word_client);
            col2.setText(R.string.word_realtotal);
            col3.setText(R.string.balance_totalreal);
            col4.setText(R.string.word_Additional);
            col5.setText(R.string.word_backquantity);
            col6.setText(R.string.word_differencef);
            col7.setText(R.string.word_totalamountf);
            col8.setText(R.string.tv_totalamount);
            col9.setText(R.string.word_quantityamount);

        } else {
            // Blank only when both year and month are empty; otherwise the two are joined around a
            // separator, even if one of them is empty.
            String yearMonth = (TextUtils.isEmpty(item.SettlementYear) && TextUtils.isEmpty(item.SettlementMonth)) ? "" : item.SettlementYear + CipherUtil.decodeXorUtf8(new byte[]{}) + item.SettlementMonth;
            col0.setText(yearMonth);
            col1.setText(item.ClientName);
            col2.setText(item.Quantity);
            col3.setText(item.realsend);
            col4.setText(item.Additional);
            col5.setText(item.backQuantity);
            col6.setText(item.cha);
            col7.setText(item.amount);
            col8.setText(item.IndDisAmount);
            col9.setText(item.jiesuan);
        }

        View[] cols = {col0, col1, col2, col3, col4, col5, col6, col7, col8, col9};
        DrawableUtils.applyCellStyle(cols, new int[]{}, R.color.color_text_secondary, 15, isHeader);

        // Runs after applyCellStyle so the zero padding replaces any padding the style set.
        for (int i = 0; i < cols.length; i++) {
            cols[i].setPadding(0, 0, 0, 0);
        }
    }

    public NetIncomeAdapter(int layoutResId, List<NetIncome> data) {
        super(layoutResId, data);
    }
}
