/*
 * Backs a ListView of craft entries. Each entry is a numbered title with an arrow that expands or
 * collapses a nested list of its processes. The expanded state is the entity's isShow flag: the
 * arrow toggles it, and notifyDataSetChanged redraws the rows. A nested ProcessAdapter is rebuilt
 * for the entry on every bind. Tapping a row passes its position to a listener set by the caller,
 * and selected entries get a stroked border.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultClose;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.DeviceUtil;
import app.util3.DrawableUtils;
import com.ixbezo.washsystem.view.NestedListView;

public class CraftViewAdapter extends BaseListAdapter<CraftDataListEntityDefaultClose> {

    /**
     * Rows call this without a null check, so it must be set before any row can be tapped.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public CraftViewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and kept in the tag, so later binds of a
        // reused row skip the lookups.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wait, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitleNumber = (TextView) convertView.findViewById(R.id.tv_title_number);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
            viewHolder.lvProcess = (NestedListView) convertView.findViewById(R.id.rcv_process);
            viewHolder.llRoot = (LinearLayout)convertView.findViewById(R.id.llRoot);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CraftDataListEntityDefaultClose preProcessInfoCraftDataList = mList.get(position);
        // Numbering is one-based, so position 0 shows "1、".
        viewHolder.tvTitleNumber.setText((position + 1) + "、");
        viewHolder.tvTitle.setText(StringUtils.emptyIfBlank(preProcessInfoCraftDataList.Title));
        // craftFlag 1 turns the number and title red; any other value leaves them black.
        int color = ContextKeeper.getContext().getResources().getColor(preProcessInfoCraftDataList.craftFlag==1 ? R.color.red : R.color.black);
        viewHolder.tvTitleNumber.setTextColor(color);
        viewHolder.tvTitle.setTextColor(color);

        if (preProcessInfoCraftDataList.isShow) {

            viewHolder.ivRight.setImageResource(R.drawable.icon_arrow_open);
            viewHolder.lvProcess.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRight.setImageResource(R.drawable.icon_arrow_close);
            viewHolder.lvProcess.setVisibility(View.GONE);
        }
        // The arrow toggles only when there are processes to show; otherwise any listener left by
        // an entry this view showed before is removed.
        if (!StringUtils.isListEmpty(preProcessInfoCraftDataList.gx)) {
            viewHolder.ivRight.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (preProcessInfoCraftDataList.isShow) {
                                preProcessInfoCraftDataList.isShow = false;
                            } else {
                                preProcessInfoCraftDataList.isShow = true;
                            }
                            notifyDataSetChanged();
                        }
                    }
            );
        } else {
            viewHolder.ivRight.setOnClickListener(null);
        }
        // A new adapter is built on every bind, so the nested list always shows the current gx
        // list.
        ProcessAdapter processAdapter = new ProcessAdapter(mContext);
        processAdapter.setList(preProcessInfoCraftDataList.gx);
        viewHolder.lvProcess.setAdapter(processAdapter);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the parent view and 0 as the id, so the listener can rely only on
                // the view and the position.
                onItemClickListener.onItemClick(null, v, position, 0);
            }
        });
        if(preProcessInfoCraftDataList.isSelected()) {
            GradientDrawable gd1 = DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(R.color.bg_cash), 1,
                    DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.white));
            viewHolder.llRoot.setBackground(gd1);
        }else {
            // Clearing is needed because a reused row may still carry the border of a selected
            // entry.
            viewHolder.llRoot.setBackground(null);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tvTitleNumber;
        TextView tvTitle;
        ImageView ivRight;
        NestedListView lvProcess;
        LinearLayout llRoot;
    }
}
