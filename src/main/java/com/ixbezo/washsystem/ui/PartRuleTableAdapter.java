/*
 * Renders each SearchRuleTable1 as a quantity summary row. It shows a fixed quantity label, then
 * the small, medium and large counts, each followed by its size label. The two option cells are
 * hidden and the four data cells are outlined.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchRuleTable1;
import app.util3.DrawableUtils;
import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;

import java.util.ArrayList;

// Table 1 Adapter
public final class PartRuleTableAdapter extends BaseQuickAdapter<SearchRuleTable1, BaseViewHolder> {
    public final PartRulePage page;

    public PartRuleTableAdapter(PartRulePage page, ArrayList<SearchRuleTable1> entity) {
        super(R.layout.list_row_item_style2, entity);
        this.page = page;
    }

    @Override
    public final void convert(BaseViewHolder helper, SearchRuleTable1 item) {
        // Despite their names, clientName shows the rule-quantity label, taskNo the small count,
        // style the medium count and taskQty the large count.
        TextView clientName = helper.getView(R.id.tvData1);
        TextView taskNo = helper.getView(R.id.tvData2);
        TextView style = helper.getView(R.id.tvData3);
        TextView taskQty = helper.getView(R.id.tvData4);

        TextView productionDaysText = helper.getView(R.id.tvOption1);
        TextView cityText = helper.getView(R.id.tvOption2);

        clientName.setText(R.string.label_ruleQuantity);
        taskNo.setText(item.smallQty + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.size_small));
        style.setText(item.mediumQty + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.label_ruleMediumQuantity));
        taskQty.setText(item.largeQty + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.label_ruleLargeQuantity));

        // taskQty is made visible explicitly so that every bound row shows the large count.
        taskQty.setVisibility(View.VISIBLE);
        productionDaysText.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        
        // 使用工具类绘制带边框的背景
        int borderColor = ContextKeeper.getContext().getResources().getColor(R.color.sZhongqinglanhui);
        // One drawable is built per bind from sZhongqinglanhui, width 1, a dpToPx(0.0F) corner
        // value and sqianhui. The same instance is set on all four cells, so they share its state.
        GradientDrawable borderBg = DrawableUtils.createStrokedDrawable(
            borderColor, 1, DeviceInfo2.dpToPx(0.0F), ContextKeeper.getContext().getResources().getColor(R.color.sqianhui));
        
        clientName.setBackgroundDrawable(borderBg);
        taskNo.setBackgroundDrawable(borderBg);
        style.setBackgroundDrawable(borderBg);
        taskQty.setBackgroundDrawable(borderBg);
    }
}
