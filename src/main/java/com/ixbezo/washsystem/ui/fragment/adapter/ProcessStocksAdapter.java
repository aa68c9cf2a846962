/*
 * Two adapter roles share one row layout and one table look: one fills a five-column list row from
 * each work-flow entity, and the other builds and colours a header over those same columns. Rows
 * get plain default backgrounds, while the header's five cells share one fill colour chosen from
 * the item type of the object passed in. initHeaderPart must run on a container before
 * setHeaderPart, because setHeaderPart looks up the header cells by id inside whatever views that
 * container already holds.
 */
package com.ixbezo.washsystem.ui.fragment.adapter;

import header.HeaderInflater;

import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

public class ProcessStocksAdapter extends BaseRawObjectListAdapter<WorkFlowEntity> implements HeaderIndependent
{
    public ProcessStocksAdapter()
    {
        // The same layout id is used for each row and for the header inflated in initHeaderPart,
        // so header cells line up with row columns.
        super(2131558708, null);
    }

    /**
     * Fills one row. weight takes lastQty through string concatenation, so a number such as 7
     * shows as "7". The tv6 view is not changed here.
     */
    @Override
    public final void convertItem(WorkFlowEntity item, TextView name, TextView ks, TextView ybkh, TextView qty, TextView weight, TextView tv6)
    {
        // Only the first four cells get 15sp; weight keeps whatever size its layout sets.
        float textSize = 15;
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        ks.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        ybkh.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        qty.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        name.setText(item.clientName);
        ks.setText(item.ks);
        ybkh.setText(item.ybkh);
        qty.setText(item.acceptQty); // 接收数量
        weight.setText("" + item.lastQty); // 剩余数量

        name.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        ks.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        ybkh.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        qty.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        weight.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
    }

    /**
     * Created on the first setHeaderPart call and reused after that, so later calls write into the
     * views of that first container even if another container is passed.
     */
    public BaseViewHolder headerHolder;
    @Override
    public final void initHeaderPart(FrameLayout container)
    {
        // A null container makes both header methods do nothing.
        if (container == null)
        {
            return;
        }
        HeaderInflater.inflateHeader(container, 2131558708, container);
    }

    @Override
    public final void setHeaderPart(Tablizable object, FrameLayout container)
    {
        if (container == null)
        {
            return;
        }
        // A null object is treated as item type 1, so it falls to the second colour. For example,
        // type 3 selects the first colour and types 1 or 2 select the second.
        int itemType = object == null ? 1 : object.getItemType();
        int color = AppUpdater.getContext().getResources().getColor((itemType == 3 ? 2131100685 : 2131100672));

        if (headerHolder == null)
        {
            headerHolder = new BaseViewHolder(container);
        }
        // Each call pairs a string resource with the header cell id that receives it; the same
        // five cell ids get a background colour below.
        HeaderInflater.setHeaderText(2131952009, headerHolder, 2131363394);
        HeaderInflater.setHeaderText(2131952434, headerHolder, 2131363397);
        HeaderInflater.setHeaderText(2131952433, headerHolder, 2131363401);
        HeaderInflater.setHeaderText(2131952917, headerHolder, 2131363402);
        HeaderInflater.setHeaderText(2131952440, headerHolder, 2131363403);

        headerHolder.getView(2131363394).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(2131363397).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(2131363401).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(2131363402).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        headerHolder.getView(2131363403).setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
    }
}
