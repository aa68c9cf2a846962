/*
 * Lists departments by name, one DepartEntity per row, and gives each row a DepartClickListener
 * holding the adapter and that row's entity. selectPage is public and only stored here; the
 * listener receives the adapter and can reach it through that reference.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DepartEntity;
import com.ixbezo.washsystem.ui.CraftSelectPage;

import java.util.List;

public class DepartAdapter extends BaseQuickAdapter {

    public DepartAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public DepartAdapter() {
        super(0);
    }

    public CraftSelectPage selectPage;

    @Override
    public final void convert(@NonNull BaseViewHolder helper, final Object item) {
        DepartEntity departEntity = (DepartEntity) item;
        TextView itemName = (TextView) helper.getView(R.id.item_name);
        View itemView = helper.itemView;
        itemName.setText(departEntity.depart);

        // Rows are made focusable so they can take focus through key navigation as well as touch.
        itemView.setFocusable(true);

        //item click
        itemView.setOnClickListener(new DepartClickListener(this,departEntity));

    }
}
