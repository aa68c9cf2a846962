/*
 * Lists IdTagEntity names in item_user rows, each with a clear icon. Tapping the icon removes that
 * entity from the backing list, tells the optional OnClearClicked and then refreshes. Tapping a
 * row passes its position to the optional OnItemClick.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public class UserAdapter extends RanBaseListAdapter2<IdTagEntity> {
    public UserAdapter(ArrayList data, Context context) {
        super(data, context);
    }

    @Override
    public void onExtraInit(View convertView, final int position) {
        // The null check runs when onExtraInit runs, not at tap time, so a listener set after this
        // call is not attached to this row.
        if (onItemClick != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_user;
    }

    private OnClearClicked onClick;

    public interface OnClearClicked {
        public void onClear();
    }

    public void setOnClearClick(OnClearClicked onClick) {
        this.onClick = onClick;
    }


    @Override
    public void bindView(View convertView, final IdTagEntity entity) {
        TextView tvName = get(R.id.tvName, convertView);
        ImageView ivClear = get(R.id.ivClear, convertView);
        tvName.setText(entity.getString());
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops the first element equal to entity. onClear runs after
                // the removal but before the refresh, so the listener already sees the shorter
                // list.
                mList.remove(entity);
                if (onClick != null) {
                    onClick.onClear();
                }
                notifyDataSetChanged();
            }
        });
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        public void onClick(int position);
    }
}
