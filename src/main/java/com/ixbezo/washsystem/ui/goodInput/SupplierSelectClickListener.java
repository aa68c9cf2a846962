/*
 * Opens a supplier picker dialog from the goods input fragment, first fetching suppliers through
 * requestChemicals when the fragment's list is empty. The picker holds a header row, whose right
 * text opens a second dialog for adding a supplier, and a three-column grid of suppliers. Picking
 * one writes its name into the fragment's tipView and closes the picker. The adapter is created on
 * first use and kept in supplierAdapter, so later openings reuse it along with its selection
 * state.
 */
package com.ixbezo.washsystem.ui.goodInput;

import app.dialog.ActionHandler;

import ui.listener.ListSelectClickListener;

import app.util3.DeviceInfo2;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import com.quatatia.view.DialogBuilder;

import app.util2.StringUtils;

import app.imageupload.ColorResolver;

import selectable.SelectableItem;

/**
 * 处理供应商选择：列表为空时先拉取供应商，再弹框选择，选中后回填显示。
 */
public final class SupplierSelectClickListener implements View.OnClickListener {

    /**
     * Created lazily by showSupplierPicker and shared with the add-supplier confirm listener.
     */
    public SupplierListAdapter supplierAdapter;
    public final GoodInputFragment fragment;

    public SupplierSelectClickListener(GoodInputFragment fragment) {
        this.fragment = fragment;
    }

    public final void showSupplierPicker() {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(fragment.getcontext(), null);
        layout.setPadding(0, 0, 0, 0);

        String supplier = fragment.getString(R.string.chemical_supplier);
        String add = fragment.getString(R.string.mobile_add);
        BrickLinearLayout.TextPair pair = layout.addBorderedPairRow(
                fragment.getResources().getColor(R.color.trans),
                fragment.getResources().getColor(R.color.blue_text),
                supplier, add);
        int textColor = ColorResolver.resolve(R.color.trans);
        pair.left.setTextColor(textColor);
        pair.left.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        layout.addDivider();

        // Created on the first opening and reused by every later one.
        if (supplierAdapter == null) {
            supplierAdapter = new SupplierListAdapter(fragment.suppliers);
        }
        RecyclerView list = layout.addRecyclerView(
                new GridLayoutManager(fragment.getcontext(), 3),
                1);
        // The adapter is attached 300 ms after the grid is built; until then the grid shows no
        // items.
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.setAdapter(supplierAdapter);
            }
        }, 300);

        // The listener reports the tapped supplier as a SelectableItem, which is cast back to
        // ChemicalSupplier.
        list.addOnItemTouchListener(
                new ListSelectClickListener<>(
                    new ListSelectClickListener.SelectChangeListener<ChemicalSupplier>() {
                        @Override
                        public void onSelectChanged(BaseQuickAdapter mContext, int position, SelectableItem clickedItem) {
                            ChemicalSupplier chemicalDepot = (ChemicalSupplier) clickedItem;
                            // A tap that leaves the supplier unselected clears the tip text
                            // instead of showing a name; the picker closes either way.
                            String targetString = chemicalDepot.isSelected() ? chemicalDepot.SupplierName : "";
                            fragment.tipView.setText(targetString);
                            dialog.dismissDialog();
                        }
                    }));

        // The right header text opens the add dialog over the picker. Both dialogs and the adapter
        // are handed to SupplierAddConfirmListener, which is set on the right button.
        pair.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodInputFragment frag = fragment;
                SupplierListAdapter adapter = supplierAdapter;
                // 新增供应商弹框
                DialogBuilder addDialog = new DialogBuilder();
                BrickLinearLayout addLayout = new BrickLinearLayout(frag.getcontext(), null);
                addLayout.addDefaultHeader(frag.getString(R.string.mobile_add));
                BrickLinearLayout.RowViews inputRow = addLayout.addSingleLineInputRow();
                inputRow.bindTextInput(frag.getString(R.string.supplier_name), frag.getString(R.string.supplier_name), "", new PickerDialogCallback());
                BrickLinearLayout.ButtonRowViews buttonRow = addLayout.addTwoButtonRow();
                // Every button first gets a listener that closes the add dialog; the right button
                // then receives the confirm listener.
                buttonRow.setAllClickListeners(new DialogOpenClickListener(addDialog));
                buttonRow.setRightClickListeners(new SupplierAddConfirmListener(frag, inputRow, adapter, addDialog, dialog));
                addDialog.contentView = addLayout;
                // Width is 80 percent of the screen width, truncated to int; for example, a width
                // of 1080 gives 864. The height argument is -2.
                DialogBuilder.DialogParams addParams = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), -2);
                addParams.windowAnimations = R.style.AnimBottomPopup;
                addParams.gravity = Gravity.CENTER;
                addDialog.params = addParams;
                addDialog.showDialog(frag.getcontext(), null, false);
            }
        });

        // The picker uses ActionHandler.createPopup parameters with the bottom-popup animation and
        // centered gravity.
        dialog.contentView = layout;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        int animStyle = R.style.AnimBottomPopup;
        params.windowAnimations = animStyle;
        int gravity = Gravity.CENTER;
        params.gravity = gravity;
        dialog.params = params;
        dialog.showDialog(fragment.getcontext(), null, false);
    }

    @Override
    public final void onClick(View v) {
        // With suppliers already loaded the picker opens at once. Otherwise requestChemicals
        // receives a Runnable that opens the picker when that request runs it.
        final GoodInputFragment frag = fragment;
        boolean empty = StringUtils.isListEmpty(frag.suppliers);
        if (!empty) {
            showSupplierPicker();
        } else {
            frag.requestChemicals(new Runnable() {
                @Override
                public void run() {
                    showSupplierPicker();
                }
            });
        }
    }
}
