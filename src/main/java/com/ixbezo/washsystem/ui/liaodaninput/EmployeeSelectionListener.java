/*
 * Reacts when an employee is picked in the picker grid. It shows the picked employee's name, or
 * nothing when the tap deselected it. It then replaces the shared selected list with that
 * employee's own sub-list, and resets both the old entries and the new ones to unselected. It also
 * clears the list section's adapter, shows its footer and closes the picker dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import ui.listener.ListSelectClickListener;
import app.util2.StringUtils;
import selectable.SelectableItem;

public final class EmployeeSelectionListener implements ListSelectClickListener.SelectChangeListener<LiaodanEmpEntity> {
  public final TextView nameView;
  public final ArrayList selectedList;
  public final BrickLinearLayout.ListSectionViews holder;
  public final DialogBuilder dialog;

  public EmployeeSelectionListener(TextView textView, ArrayList arrayList, BrickLinearLayout.ListSectionViews listSectionViews, DialogBuilder dialogBuilder) { this.nameView = textView; this.selectedList = arrayList; this.holder = listSectionViews; this.dialog = dialogBuilder; }

  @Override
  public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int n, SelectableItem selectableItem) {
    LiaodanEmpEntity employee = (LiaodanEmpEntity) selectableItem;
    String text = employee.isSelected() ? employee.eName : "";
    nameView.setText(text);

    // The old entries are reset to unselected with quantity 0 before the list is cleared, so those
    // entities keep no selection or count.
    ArrayList oldList = selectedList;
    if (!StringUtils.isListEmpty(oldList)) {
        for (int n0 = 0; n0 < oldList.size(); n0++) {
            LiaodanEmpEntity prev = (LiaodanEmpEntity) oldList.get(n0);
            prev.setSelected(false);
            prev.setQuantity(0);
        }
    }
    oldList.clear();
    if (employee.isSelected()) {
        oldList.addAll(employee.list);
    }
    // The entries copied from employee.list start unselected, whatever state they held before.
    for (int n1 = 0; n1 < oldList.size(); n1++) {
        LiaodanEmpEntity entry = (LiaodanEmpEntity) oldList.get(n1);
        entry.setSelected(false);
    }

    holder.footer.setVisibility(View.VISIBLE);
    BaseQuickAdapter adapter = (BaseQuickAdapter) holder.list.getAdapter();
    // The section's list may have no adapter; in that case only the footer change applies.
    if (adapter != null) {
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    dialog.dismissDialog();
  }
}
