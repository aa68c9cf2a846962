/*
 * Binds each group bean to an item_group_defective row: its craft name goes in a header at text
 * size 17, and its gx entries go in a nested list shown by DefectiveGxListAdapter. That child
 * adapter gets this adapter so it can reach the page when a row is tapped.
 */
package com.ixbezo.washsystem.ui.defective;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.DepartedDefectoveGxBean;

import java.util.ArrayList;

public final class DefectiveGroupAdapter extends BaseQuickAdapter {
    public final DefectiveInputPage page;

    public DefectiveGroupAdapter(DefectiveInputPage page, ArrayList<DepartedDefectoveGxBean> data) {
        super(R.layout.item_group_defective, data);
        this.page = page;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        DepartedDefectoveGxBean defectiveGxBean = (DepartedDefectoveGxBean) o;
        TextView tvCraftCode = baseViewHolder.getView(R.id.tvCraftCode);
        RecyclerView rvGx = baseViewHolder.getView(R.id.rvGx);
        tvCraftCode.setText(defectiveGxBean.craftName);
        tvCraftCode.setTextSize(17);
        // A recycled row already carries its nested adapter, so only its data is swapped; a new
        // child adapter is built only the first time a row is bound.
        BaseRawObjectListAdapter adapter = (BaseRawObjectListAdapter) rvGx.getAdapter();
        if (adapter == null) {
            adapter = new DefectiveGxListAdapter(this, defectiveGxBean.gx, defectiveGxBean);
        } else {
            adapter.setNewData(defectiveGxBean.gx);
        }
        // LinearLayoutManager lays the entries out as a vertical list by default, using the page's
        // context.
        rvGx.setLayoutManager(new LinearLayoutManager(page.getcontext()));
        rvGx.setAdapter(adapter);
    }
}
