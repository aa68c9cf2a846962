/*
 * Reacts to a selection change in the employee search dialog. A selected entity puts its text into
 * the page's hint view and its employeeGuid into page.guid. A deselected one clears both to empty
 * strings. The dialog is dismissed in either case, so one tap both decides and closes.
 */
package com.ixbezo.washsystem.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

public final class EmployeeSearchCallback implements ListSelectClickListener.SelectChangeListener<SearchEmployeeEntity> {
        public final PieceSearchPage page;
        public final com.quatatia.view.DialogBuilder dialog;

        public EmployeeSearchCallback(PieceSearchPage page, com.quatatia.view.DialogBuilder dialog) {
            this.page = page;
            this.dialog = dialog;
        }

        @Override
        public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem item) {
            SearchEmployeeEntity entity = (SearchEmployeeEntity) item;
            if (!entity.isSelected()) {
                page.tvHint.setText("");
                page.guid = "";
            } else {
                page.tvHint.setText(entity.getString());
                page.guid = entity.employeeGuid;
            }
            dialog.dismissDialog();
        }
    }
