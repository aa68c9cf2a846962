/*
 * Click handler that lets the user pick a chemical supplier for a ChemicalInputFragment. A click
 * first makes sure the fragment's supplier list is loaded, then opens a grid dialog over that
 * list. Picking a cell writes the supplier name into the fragment's message view and closes the
 * dialog. The title button opens a second dialog where a new name can be typed; it is put at the
 * top of the list, selected, and both dialogs close. The list adapter is kept in a field, so later
 * openings reuse it and keep the earlier selection.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.view.Gravity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;

/**
 * Holds the fragment whose suppliers, message view and requests every dialog step uses.
 */
public final class SupplierSelectListener implements View.OnClickListener {
    public final ChemicalInputFragment fragment;

    public SupplierSelectListener(ChemicalInputFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Created on the first showSupplierDialog and reused afterwards; the add-supplier handler
     * calls notifyDataSetChanged on it, which is only reachable after the dialog has created it.
     */
    public SupplierListAdapter supplierAdapter;

    /**
     * Builds the content (title bar with a confirm button, divider, grid), wires selection and
     * add-supplier handlers, then shows the dialog; builder is captured by the inner handlers so
     * they can dismiss it.
     */
    public final void showSupplierDialog() {
        DialogBuilder builder = new DialogBuilder();
        ChemicalInputFragment fragment = this.fragment;

        BrickLinearLayout parameterContent = new BrickLinearLayout(fragment.getcontext(), null);
        parameterContent.setPadding(0, 0, 0, 0);
        BrickLinearLayout.DescButton titleBar = parameterContent.addTitleAndButton(parameterContent.sectionHeight + 10,
                fragment.getString(R.string.select_chemical_supplier),
                fragment.getString(R.string.confirm),
                Gravity.CENTER,
                fragment.getResources().getColor(R.color.g1),
                fragment.getResources().getColor(2131100714)
        );
        int colorSecondary = ColorResolver.getColor(R.color.g1);
        titleBar.tvDesc.setTextColor(colorSecondary);
        titleBar.tvDesc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        parameterContent.addDivider();
        if (supplierAdapter == null) {
            supplierAdapter = new SupplierListAdapter(fragment.suppliers);
        }
        RecyclerView recyclerView = parameterContent.addRecyclerView(
                new GridLayoutManager(fragment.getcontext(), DeviceInfo2.isSmallScreen() ? 3 : 5), 1);
        // The adapter is attached 300 ms after the grid is created, so the grid stays empty
        // briefly; the touch listener below is attached at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(supplierAdapter);
            }
        }, 300L);
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(
                new ListSelectClickListener.SelectChangeListener<ChemicalSupplier>() {
                    @Override
                    public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem data) {
                        ChemicalSupplier supplier = (ChemicalSupplier)data;
                        // Deselecting a cell clears the shown name rather than keeping the old
                        // one.
                        String name = supplier.isSelected()?supplier.SupplierName:"";
                        fragment.messageView.setText(name);
                        // Any selection change closes the picker, so only one pick is made per
                        // opening.
                        builder.dismissDialog();
                    }
                }
        ));
        titleBar.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog for entering a new supplier
                DialogBuilder inputDialog = new DialogBuilder();
                BrickLinearLayout inputContent = new BrickLinearLayout(fragment.getcontext(), null);
                inputContent.addTitleText(fragment.getString(R.string.confirm));
                BrickLinearLayout.RowViews inputGroup = inputContent.addSingleLineInputRow();
                inputGroup.bindTextInput(fragment.getString(2131953181), fragment.getString(2131953181), "",
                        new ChemicalInputBrickCallback());
                BrickLinearLayout.ButtonRowViews buttonBar = inputContent.addTwoButtonRow();
                buttonBar.setAllClickListeners(new ChemicalInputCancelClickListener(inputDialog));
                buttonBar.setRightClickListeners(new View.OnClickListener() {
                    // A supplier typed in is added at the top of the list, chosen, and both dialogs close.
                    @Override
                    public void onClick(View view) {
                        String name = inputGroup.input.getText().toString().trim();
                        // A name that is empty after trimming shows a prompt and leaves the input
                        // dialog open.
                        if (TextUtils.isEmpty(name)) {
                            fragment.showMessage(fragment.getString(2131953181));
                            return;
                        }
                        // All existing suppliers are cleared first so the new one is the only
                        // selected entry.
                        for (ChemicalSupplier old : fragment.suppliers) {
                            old.setSelected(false);
                        }
                        ChemicalSupplier supplier = new ChemicalSupplier();
                        supplier.SupplierName = name;
                        supplier.setSelected(true);
                        // Index 0 puts the new supplier first in the list.
                        fragment.suppliers.add(0, supplier);
                        supplierAdapter.notifyDataSetChanged();
                        fragment.messageView.setText(name);
                        inputDialog.dismissDialog();
                        // Both the input dialog and the picker close, since the new name already
                        // counts as the pick.
                        builder.dismissDialog();
                    }
                });
                inputDialog.contentView = inputContent;
                DialogBuilder.DialogParams inputParams =
                        new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), -2);
                inputParams.windowAnimations = R.style.dialog_anim_data;
                inputParams.gravity = Gravity.CENTER;
                inputDialog.params = inputParams;
                inputDialog.showDialog(fragment.getcontext(), null, false);
            }
        });

        builder.contentView = parameterContent;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.dialog_anim_data;
        params.gravity= Gravity.CENTER;
        builder.params = params;
        builder.showDialog(fragment.getcontext(), null, false);
    }
    @Override
    public void onClick(View v) {
        ChemicalInputFragment fragment = this.fragment;
        // With suppliers already loaded the dialog opens at once; otherwise the fragment loads the
        // record detail first and opens the dialog from the callback.
        if (!StringUtils.isListEmpty(fragment.suppliers)) {
            showSupplierDialog();
        } else {
            fragment.requestRecordDetail(new Runnable() {
                @Override
                public void run() {
                    showSupplierDialog();
                }
            });
        }
    }
}
