/*
 * Supplies a three-column grid chooser of craft entries for JijianSalary3Page and writes the
 * chosen craft back into that page. The adapter lists the page's leftItems, and applySelection
 * rewrites the left filter text, the craft code and the right-hand list and picker. Both branches
 * also clear the right filter text and employeeGuid, so changing the craft always drops the
 * previously chosen employee.
 */
package com.ixbezo.washsystem.ui;

import selection.SelectableItem2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import selectable.SelectableItem;
import app.util2.StringUtils;

public final class CraftListPicker extends ChooseDialog.ChooseProvider<CraftList> {

    public final JijianSalary3Page salaryPage;

    public CraftListPicker(JijianSalary3Page salaryPage) {
        this.salaryPage = salaryPage;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // The page serves as the Context, and each row holds three cells.
        return new GridLayoutManager(salaryPage, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt<CraftList> createAdapter() {
        return new CraftListAdapter(salaryPage.leftItems);
    }

    @Override
    public final String getTitle() {
        return salaryPage.getString(R.string.craft_code);
    }

    @Override
    public final void onItemSelected(SelectableItem2 fpRaw) {
        SelectableItem fp = (SelectableItem) fpRaw;
        CraftList cl = (CraftList) fp;
    }

    @Override
    public final void applySelection(ArrayList fpsRaw) {
        // The raw list is used as CraftList elements; an element of any other type fails with
        // ClassCastException at get(0).
        ArrayList<CraftList> fps = fpsRaw;
        // When StringUtils.isEmpty reports no selection, the craft is cleared and the right-hand
        // list is emptied.
        if (StringUtils.isEmpty(fps)) {
            salaryPage.filterLeftView.setText("");
            salaryPage.craft = CipherUtil.decodeXorUtf8(new byte[]{});
            salaryPage.rightItems.clear();
            salaryPage.rightPicker.refresh();
            salaryPage.filterRightView.setText("");
            salaryPage.employeeGuid = "";
        } else {
            // Only the first chosen craft counts; picking A and then B shows A's name and loads
            // only A's employeelist.
            CraftList currentItem = fps.get(0);
            // Clearing before addAll keeps the right-hand list limited to this craft's employees.
            salaryPage.rightItems.clear();
            salaryPage.filterLeftView.setText(currentItem.craftName);
            salaryPage.craft = currentItem.craftCode;
            salaryPage.rightItems.addAll(currentItem.employeelist);
            salaryPage.rightPicker.refresh();
            salaryPage.filterRightView.setText("");
            salaryPage.employeeGuid = "";
        }
    }

    @Override
    public final void onConfirm() {
    }
}
