/*
 * Binds CraftDataListEntityDefaultCloseNew entries into numbered, foldable item_wait rows for a
 * ListView, feeding each nested list from ProcessAdapterInTodoListNew over the entity's
 * StorageGxBeanNew steps. Fold state is the entity's isShow flag: getView reads it to set the
 * arrow and list visibility, and the arrow flips it and redraws every row. Row taps go to the
 * AdapterView.OnItemClickListener given to setOnItemClickListener, and a selected entity draws a
 * bordered background.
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
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultCloseNew;
import com.ixbezo.washsystem.entity.StorageGxBeanNew;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.NestedListView;

@Deprecated
public class WaitAdapterNew extends BaseListAdapter<CraftDataListEntityDefaultCloseNew> {

    public WaitAdapterNew(Activity ct) {
        super(ct);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wait, null);
            vh = new ViewHolder();
            vh.tvTitleNumber = convertView.findViewById(R.id.tv_title_number);
            vh.tvTitle = convertView.findViewById(R.id.tv_title);
            vh.ivRight = convertView.findViewById(R.id.iv_right);
            vh.lvProcess = convertView.findViewById(R.id.rcv_process);
            vh.llRoot = convertView.findViewById(R.id.llRoot);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final CraftDataListEntityDefaultCloseNew entity = mList.get(position);

        // Rows count from 1, so position 2 shows "3、".
        vh.tvTitleNumber.setText((position + 1) + "、");
        String tvTitle = entity.Title;
        // The title is rendered through DataUtil.getHtmlText rather than as plain text.
        vh.tvTitle.setText(DataUtil.getHtmlText(tvTitle));

        if (entity.isShow) {
            vh.ivRight.setImageResource(R.drawable.icon_arrow_open);
            vh.lvProcess.setVisibility(View.VISIBLE);
        } else {
            vh.ivRight.setImageResource(R.drawable.icon_arrow_close);
            vh.lvProcess.setVisibility(View.GONE);
        }
        // Only entities with steps get an arrow listener; for an empty or missing gx the listener
        // is set to null, so a reused row cannot toggle an unrelated entity.
        if (!DataUtil.isArrayEmpty(entity.gx)) {
            vh.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.isShow = !entity.isShow;
                    // Only the flag changes here; notifyDataSetChanged makes getView redraw the
                    // arrow and nested list from it.
                    notifyDataSetChanged();
                }
            });
        } else {
            vh.ivRight.setOnClickListener(null);
        }
        // A new nested adapter is created on every call, including when convertView is reused.
        BaseListAdapter<StorageGxBeanNew> listAdapter = new ProcessAdapterInTodoListNew(mContext);
        listAdapter.setList(entity.gx);
        vh.lvProcess.setAdapter(listAdapter);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check: a tap before setOnItemClickListener throws NullPointerException.
                // The parent passed is null and the id is 0, so the listener can rely only on the
                // view and the position.
                onItemClickListener.onItemClick(null, v, position, 0);
            }
        });

        if (entity.isSelected()) {
            // dip2px(0) gives 0 px.
            int tvAddContactLLBg = DeviceUtil.dip2px(0);
            int resLLBg = ContextKeeper.getContext().getResources().getColor(R.color.white);

            GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.bg_cash), 1, tvAddContactLLBg, resLLBg);
            vh.llRoot.setBackground(gradientDrawable);
        } else {
            // Reset so a recycled row that showed a selected entity loses its border.
            vh.llRoot.setBackground(null);
        }
        return convertView;
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener myOnItemClickListener) {
        onItemClickListener = myOnItemClickListener;
    }

    /**
     * Cached in the row's tag so the child lookups happen once per inflated row.
     */
    public static class ViewHolder {
        TextView tvTitle, tvTitleNumber;
        ImageView ivRight;
        NestedListView lvProcess;
        LinearLayout llRoot;
    }
}
