package com.ixbezo.washsystem.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import app.crypto.CipherUtil;
import app.error.ViewHelper;

import context.AppContext;

import java.util.ArrayList;

public final class EmployeeSearchAdapter extends BaseQuickAdapter<SearchEmployeeEntity, BaseViewHolder> {
    public final ChemicalSearchPage page;

    public EmployeeSearchAdapter(final ChemicalSearchPage page, final ArrayList<SearchEmployeeEntity> data) {
        super(R.layout.item_employee_standard, data);
        this.page = page;
    }

    @Override
    public void convert(final BaseViewHolder helper, final SearchEmployeeEntity item) {
        final TextView view = (TextView) helper.getView(R.id.tv_employee_name);
        view.setText(item.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + item.quantity);
        view.setTextColor(page.getResources().getColor(R.color.white));
        view.setTextSize(18.0f);
        ViewHelper.setStrokedBackground(view, R.color.standcolor_green_bg, AppContext.getAppContext().getResources().getColor(R.color.green2), 1, 50);
    }
}
