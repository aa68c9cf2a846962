package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseProvider;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class EmployeeSelectorDelegate extends ChooseProvider<Employeelist> {
    public final JijianSalary3Page page;

    public EmployeeSelectorDelegate(JijianSalary3Page page) {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }

        @Override
        public final BaseSearchableRawObjectListAdapterExt createAdapter() {
            return new EmployeeSelectAdapter(page.rightItems);
        }

        @Override
        public final String getTitle() {
            return page.getString(R.string.hint_employees);
        }

        @Override
        public final void applySelection(ArrayList<Employeelist> selected) {

            if (StringUtils.isListEmpty(selected)) {
                page.filterRightView.setText("");
                page.employeeGuid = "";
            } else {
                Employeelist result = selected.get(0);
                page.filterRightView.setText(result.getString());
                page.employeeGuid = result.EmployeeGuid;
            }

        }

        @Override
        public final void onItemSelected(Employeelist item) {

        }

        @Override
        public final void onConfirm() {

        }
    }
