/*
 * Second-level adapter, created with no data, that renders each FunctionSubDesc. Its name is shown
 * after a decoded prefix, the subll view is hidden, and its sublist goes to a nested three-column
 * grid of OldBossFunctionAdapter.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FunctionSubDesc;
import app.crypto.CipherUtil;

/**
 * 子Boss功能adapter
 */
public class BossFunctionSubAdapter extends BaseQuickAdapter {
    public BossFunctionSubAdapter() {
        super(R.layout.item_newbosssubmain, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        FunctionSubDesc functionSubDesc = (FunctionSubDesc) o;
        TextView subclassname = (TextView) baseViewHolder.getView(R.id.subclassname);
        View subll = baseViewHolder.getView(R.id.subll);
        RecyclerView subrecyclerview = (RecyclerView) baseViewHolder.getView(R.id.subrecyclerview);
        subclassname.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + functionSubDesc.subName);
        subll.setVisibility(View.GONE);

        // The grid adapter is created once per recycled holder; later binds only swap its data
        // through setNewData.
        BaseQuickAdapter adapter = (OldBossFunctionAdapter) subrecyclerview.getAdapter();

        if (adapter == null) {
            adapter = new OldBossFunctionAdapter();
            subrecyclerview.setAdapter(adapter);
            // Three items per grid row.
            subrecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
            subrecyclerview.setNestedScrollingEnabled(false);
        }

        adapter.setNewData(functionSubDesc.sublist);
    }
}
