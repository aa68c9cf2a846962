/*
 * Binds function-menu entries to rows that show an icon, a name, a title and a memo, and gives
 * each row's layout a FunctionItemClickListener. The icon resource falls back in this order: the
 * shared IconResourceMap by function ID, then the item's own iconRes, then a fixed drawable id.
 * StringUtils.loadImage receives that resource together with the item's icon URL. getHostContext
 * exposes the adapter's context to those listeners.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;

import app.util2.StringUtils;
import app.util3.IconResourceMap;

public class NewBossFunctionLinearAdapter extends BaseQuickAdapter {

    protected NewBossFunctionLinearAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        FunctionSubListItemDesc i = (FunctionSubListItemDesc) item;
        ImageView view = helper.getView(R.id.img);
        TextView FunctionNameTv = helper.getView(R.id.adminCenterBoldContent1);
        int functionId = i.ID;
        // The lookup uses 0 as its default, so 0 marks an unmapped ID. For example, an ID missing
        // from the map with iconRes 0 ends up with the fixed id.
        int iconRes = IconResourceMap.iconMap.get(functionId, 0);
        if (iconRes == 0) {
            iconRes = i.iconRes;
            if (iconRes == 0) iconRes = 2131231096;
        }
        String iconUrl = i.iconUrl();
        StringUtils.loadImage(iconRes, mContext, view, iconUrl);
        FunctionNameTv.setText(i.FunctionName);

        TextView FunctionTitleTv = helper.getView(R.id.titleTv);
        TextView FunctionMemoTv = helper.getView(R.id.content);
        FunctionTitleTv.setText(StringUtils.nonBlankOrEmpty(i.FunctionTitle));
        helper.getConvertView().setFocusable(true);
        FunctionMemoTv.setText(StringUtils.nonBlankOrEmpty(i.FunctionMemo));

        // A new listener on every bind carries the item bound now, so recycled rows never act for
        // an older item.
        helper.getView(R.id.functionitemlinearlayout).setOnClickListener(new FunctionItemClickListener(this, i));
    }

    /** The context the adapter's rows were created in, for its click listeners. */
    public static Context getHostContext(NewBossFunctionLinearAdapter adapter) {
        return adapter.mContext;
    }
}
