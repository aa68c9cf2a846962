/*
 * Binds each RawChemicalEntity as a two-value row in the item_input_confirm layout. The row shows
 * the raw name and the quantity scaled by RawChemicalEntity.jishu, and the third and fourth text
 * views stay hidden.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RawChemicalEntity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.modle.GxBean;

import java.text.DecimalFormat;
import java.util.List;

public class InputRawOutConfirmAdapter extends BaseQuickAdapter<RawChemicalEntity, BaseViewHolder> {
    public InputRawOutConfirmAdapter(List<RawChemicalEntity> list) {
        super(R.layout.item_input_confirm, list);
    }

    public OnClick onclick;
    /**
     * Shared static formatter that always prints three decimals with no forced integer digit, so
     * 1.5 becomes "1.500" and 0.5 becomes ".500".
     */
    public static DecimalFormat df=new DecimalFormat("#.000");
    @Override
    protected void convert(BaseViewHolder helper, RawChemicalEntity item) {

        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        TextView tv4 = helper.getView(R.id.tv4);

        tv1.setText(item.rawName);
        // quantity is a String: if it is "3" and jishu is 2, tv2 shows 6, and a null or
        // non-numeric quantity makes parseInt throw.
        tv2.setText(Integer.parseInt(item.quantity) * RawChemicalEntity.jishu + "");
        tv2.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.colorAccent));
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);

        tv1.setTextSize(17);
        tv2.setTextSize(17);

    }

    public interface OnClick {
        void onClick(View v, GxBean gxBean);
    }
}
