/*
 * Binds function menu entries into the stop_header_prepress item layout as an icon and a label.
 * convert picks the icon, sets the function name and attaches a FunctionItemClickListener2 for the
 * item. The static accessors expose the protected mContext to other classes.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.StringUtils;
import app.util3.IconResourceMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;

public class OldBossFunctionAdapter extends  BaseQuickAdapter<FunctionSubListItemDesc, BaseViewHolder> {


    public OldBossFunctionAdapter() {
        super(R.layout.stop_header_prepress, null);
    }

    public static Context contextOf(OldBossFunctionAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextFor(OldBossFunctionAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, FunctionSubListItemDesc item) {
        ImageView iv = helper.getView(R.id.iv_stop);
        TextView func = helper.getView(R.id.tv_stop);

        // IDs of 990 and above always show new_notice. Below that, the icon comes from
        // IconResourceMap, then from the item's iconRes, then from mall_manager, with 0 meaning
        // absent at each step. For example, ID 5 with no map entry and iconRes 0 passes
        // mall_manager, along with the item's iconUrl.
        if (item.ID >=  990) {
            iv.setImageResource(R.drawable.new_notice);
        } else {
            int local=IconResourceMap.iconMap.get(item.ID,0);
            if(local==0)
            {
                local=item.iconRes;
                if(local==0) local=R.drawable.mall_manager;
            }
            StringUtils.loadImage(local,mContext,iv, item.iconUrl());
        }

        func.setText(item.FunctionName);
        helper.getConvertView().setFocusable(true);
        // The whole convert view gets a new listener for this item on each bind, replacing the
        // previous row's listener on a recycled view.
        helper.getConvertView().setOnClickListener(new FunctionItemClickListener2(this,item));
    }

    /** The context the adapter's rows were created in, for its click listeners. */
    public static Context getContext(OldBossFunctionAdapter adapter) {
        return adapter.mContext;
    }
}
