/*
 * Handles a tap on an employee summary row. It clears the detail list, shows the chosen row in the
 * highlighted banner, and requests that row's detail records. EmpDetailLoadCallback then appends
 * the results to the fragment's detailModels.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.util.TypedValue;
import android.view.Gravity;

import app.crypto.CipherUtil;
import app.util3.DrawableUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel;

import java.util.List;

import ui.listener.AdapterItemSelectListener;

public final class EmpSearchItemClickListener implements AdapterItemSelectListener.OnItemSelectedListener {
    public final ReworkSubmitSearchByEmpFragment fragment;

    public EmpSearchItemClickListener(ReworkSubmitSearchByEmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        fragment.detailModels.clear();
        fragment.detailAdapter.notifyDataSetChanged();
        // position indexes empModels directly, so it must match the order of the adapter's rows.
        ReworkSubmitSearchByEmpModel model = fragment.empModels.get(position);
        // The banner text joins eName, cName and qty, with one of the two separator strings
        // between each pair.
        String str = model.eName + CipherUtil.decodeXorUtf8(new byte[]{}) + model.cName + CipherUtil.decodeXorUtf8(new byte[]{}) + model.qty;
        fragment.selectedItemView.setText(str);
        int color = fragment.getResources().getColor(R.color.orange);
        // An orange fill with white 17dip text marks the banner as the active selection. Each new
        // search resets it to no text and a null background.
        fragment.selectedItemView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
        fragment.selectedItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        fragment.selectedItemView.setGravity(Gravity.CENTER_VERTICAL);
        fragment.selectedItemView.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.detailModels.clear();
        fragment.detailAdapter.notifyDataSetChanged();
        // The callback receives this listener and the picked model, so it can add the employee
        // guid, craft id, search text and dates to the request.
        fragment.requestList(false, new TypeToken<BaseObjectDataResult<List<ReworkSubmitSearchByEmpDetailModel>>>() {}.getType(),
                CipherUtil.decodeXorUtf8(new byte[]{}), new EmpDetailLoadCallback(this, model), false, null);
    }
}
