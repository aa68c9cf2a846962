/*
 * Binds FunctionItem entries to cell_function_choose_new rows: the icon resource and function name
 * go into iv and tv, and the title and memo pass through StringUtils.emptyIfBlank before filling
 * tvTitle and tvDesc.
 */
package com.ixbezo.washsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.event.FunctionItem;
import app.util2.StringUtils;

import java.util.List;

public class BossFunctionLinearAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {
    public BossFunctionLinearAdapter(List<FunctionItem> data) {
        super(R.layout.cell_function_choose_new, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionItem item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        // iconRes is used as a drawable resource id, so it must name a valid drawable.
        iv.setImageResource(item.iconRes);
        tv.setText(item.FunctionName);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        tvTitle.setText(StringUtils.emptyIfBlank(item.FunctionTitle));
        tvDesc.setText(StringUtils.emptyIfBlank(item.FunctionMemo));
    }
}
