package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ShoufaEntity;

/**
 * ListView adapter for the receive or send records of a task, one line each: number, employee,
 * quantity and date. Receive records also show how far the task went.
 */
public class Process2Adapter extends BaseListAdapter<ShoufaEntity> {
    public final boolean isReceive;

    public Process2Adapter(Context context, boolean isReceive) {
        super(context);
        this.isReceive = isReceive;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_storage_process, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoufaEntity record = mList.get(position);
        holder.tvTitle.setText(isReceive ? record.getString() : record.getString(false));
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        return convertView;
    }

    public static class ViewHolder {
        TextView tvTitle;
    }
}
