/*
 * Supplies a single-craft chooser dialog for the piecework salary page: a three-column grid built
 * over the page's loaded craft list, titled with a page string. When a selection is applied, the
 * first chosen craft sets the page's state text, craft code and employee list, and an empty
 * selection clears them. In both cases the results popup is refreshed and the salary text and
 * employee guid are reset.
 */
package com.ixbezo.washsystem.ui;

import selection.SelectableItem2;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import selectable.SelectableItem;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.ArrayList;
import java.util.List;

public final class CraftListProvider extends ChooseDialog.ChooseProvider<CraftList> {
    public final JijianSalary2Page jijianSalaryPage;

    public CraftListProvider(JijianSalary2Page page) {
        this.jijianSalaryPage = page;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three craft cells per row.
        return new GridLayoutManager(jijianSalaryPage, 3);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        CraftSearchAdapter adapter;
        List<CraftList> loadedItems = jijianSalaryPage.datas;
        adapter = new CraftSearchAdapter(loadedItems);
        return adapter;
    }

    @Override
    public String getTitle() {
        String title = jijianSalaryPage.getString(R.string.label_less_station);
        return title;
    }

    @Override
    public void applySelection(ArrayList craftLists) {
        // An empty selection resets the page to no craft: state text, craft code, employee rows
        // and salary text are cleared before returning.
        if (StringUtils.isListEmpty(craftLists)) {
            jijianSalaryPage.stateText.setText("");
            jijianSalaryPage.craft = CipherUtil.decodeXorUtf8(new byte[]{});
            jijianSalaryPage.allOtherDatas.clear();
            // The popup refresh follows the clear, so it shows no stale employees.
            jijianSalaryPage.resultPopup.refresh();
            jijianSalaryPage.salaryText.setText("");
            jijianSalaryPage.sempolyeeguid = "";
            return;
        }

        // Only the first selected craft is used; its employees replace the earlier ones because
        // the list is cleared first.
        CraftList selected = (CraftList) craftLists.get(0);
        jijianSalaryPage.allOtherDatas.clear();
        jijianSalaryPage.stateText.setText(selected.craftName);
        jijianSalaryPage.craft = selected.craftCode;
        jijianSalaryPage.allOtherDatas.addAll(selected.employeelist);
        jijianSalaryPage.resultPopup.refresh();
        jijianSalaryPage.salaryText.setText("");
        // The previous employee guid is dropped, as it belonged to the old employee list.
        jijianSalaryPage.sempolyeeguid = "";
    }

    @Override
    public void onItemSelected(SelectableItem2 selectableItemRaw) {
        SelectableItem selectableItem = (SelectableItem) selectableItemRaw;
        CraftList craftList = (CraftList) selectableItem;

    }

    @Override
    public void onConfirm() {
    }

    public static final class CraftSearchAdapter extends BaseSearchableRawObjectListAdapterExt<CraftList> {

        @Override
        public void bindText(final int position, final CraftList item, final TextView textView, final BaseViewHolder helper) {
            // Selected items get bold text and the other of two theme values as the second style
            // argument; the size stays at 17 either way.
            textView.setText(item.getString());
            textView.setSelected(item.isSelected());
            textView.setBackgroundResource(R.drawable.item_area_bg4);
            ColorResolver.applyTextStyle(
                    textView,
                    item.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge,
                    17.0f)
                    .setFakeBoldText(item.isSelected());
        }

        public CraftSearchAdapter(List list) {
            super(list);
        }
    }
}
