/*
 * Binds StorageGxBeanNew entries into item_storage_process rows for a ListView, reusing row views
 * through a ViewHolder kept in the row's tag. Each row shows CraftCodeName, followed by a dash
 * when getString() is not empty, with that content text beside it. Both texts use the entity's
 * text color, at 16 sp and 14 sp.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StorageGxBeanNew;
import com.ixbezo.washsystem.util.DeviceUtil;

/**
 * 入库选择Adapter
 */

public class StorageProcessAdapter extends BaseListAdapter<StorageGxBeanNew> {
    public StorageProcessAdapter(Context ct) {
        super(ct);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_storage_process, null);
            vh = new ViewHolder();
            vh.tvTitle = convertView.findViewById(R.id.tv_title);
            vh.tvTitleContent = convertView.findViewById(R.id.tvHurry);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        StorageGxBeanNew entity = mList.get(position);
        String tvTitleContent = entity.getString();
        vh.tvTitleContent.setText(tvTitleContent);
        // CraftCodeName "A" with content "x" shows "A-" and "x"; with empty content only "A" is
        // shown.
        vh.tvTitle.setText(entity.CraftCodeName + (TextUtils.isEmpty(tvTitleContent) ? "" : "-"));
        LinearLayout.LayoutParams vhTitle = (LinearLayout.LayoutParams) vh.tvTitle.getLayoutParams();
        // The 20 dp margin is written into the existing params object, and the cast needs
        // tvTitle's parent to be a LinearLayout.
        vhTitle.leftMargin = DeviceUtil.dip2px(20);
        vh.tvTitle.setTextColor(entity.getTextColor());
        vh.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        vh.tvTitleContent.setTextColor(entity.getTextColor());
        vh.tvTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return convertView;
    }

    public static class ViewHolder {
        TextView tvTitle, tvTitleContent;

    }


}
