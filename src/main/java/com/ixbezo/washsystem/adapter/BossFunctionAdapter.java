/*
 * Top-level adapter for the boss function screen. Each NewFunctionDesc row shows its class name, a
 * stroked background in its own color, and a nested vertical list of its classList entries
 * rendered by BossFunctionSubAdapter.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import app.util3.DrawableUtils;

import java.util.ArrayList;

/**
 * Boss功能adapter
 */
public class BossFunctionAdapter extends BaseQuickAdapter {
    public BossFunctionAdapter(ArrayList FuncitonList) {
        super(R.layout.item_newbossmain, FuncitonList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        NewFunctionDesc newFunctionDesc = (NewFunctionDesc) o;
        TextView classname = (TextView) baseViewHolder.getView(R.id.classname);
        View ll = baseViewHolder.getView(R.id.ll);
        RecyclerView recyclerview = (RecyclerView) baseViewHolder.getView(R.id.recyclerview);
        classname.setText(newFunctionDesc.className);
        // newFunctionDesc.color is used for both color arguments, with width 1 and radius 8.
        ll.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(
                newFunctionDesc.color,
                1,
                8,
                newFunctionDesc.color
        ));
        // A recycled holder keeps its nested adapter, so the adapter is created and wired only on
        // the first bind, and later binds just replace its data. The cast requires that no other
        // adapter type was set on this view.
        BaseQuickAdapter adapter = (BossFunctionSubAdapter) recyclerview.getAdapter();

        if (adapter == null) {
            adapter = new BossFunctionSubAdapter();
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(adapter);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer one.
            recyclerview.setNestedScrollingEnabled(false);
        }

        adapter.setNewData(newFunctionDesc.classList);
    }
}
