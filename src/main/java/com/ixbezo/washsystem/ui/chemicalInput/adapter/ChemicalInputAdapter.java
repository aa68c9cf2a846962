/*
 * Row adapter for the chemical input list, one ChemicalInputItem per row with chemical name, unit
 * price, dosage, remark and cost. Edits flow through text watchers into the item, and each dosage
 * or price change recalculates the row cost and, through supplierListener, the sum over all
 * fragment items shown in the fragment's supplierView. Watchers are stored as view tags and
 * detached before text is set, so recycled rows never write one item's text into another. Tapping
 * the name opens the chemical picker and the cost button asks for the chemical's price; both need
 * supplierListener and do nothing without it.
 */
package com.ixbezo.washsystem.ui.chemicalInput.adapter;

import app.dialog.ActionHandler;

import ui.listener.QuantityInputWatcher;

import app.util3.ThemeValues;

import app.core.AppUpdater;

import app.crypto.CipherUtil;

import app.zalritix.SwitchRunnable;

import app.textwatch.BoundTextWatcher;

import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;
import com.ixbezo.washsystem.ui.contract.PriceUpdateTarget;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;


public class ChemicalInputAdapter
        extends BaseQuickAdapter {

    /**
     * Shared by every row: it runs the delayed cursor moves and is handed to each remark watcher.
     */
    public Handler handler;
    /**
     * Link back to the fragment; when null, totals are not updated and the name and cost buttons
     * do nothing.
     */
    public ChemicalInputFragment.SupplierListener supplierListener;

    public ChemicalInputAdapter() {
        super(0);
        throw null;
    }

    public ChemicalInputAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    public static List getItems(ChemicalInputAdapter adapter) {
        return adapter.mData;
    }

    /** After typing pauses for half a second the cursor goes to the end of the field. */
    public static QuantityInputWatcher.QuantityChangeListener cursorToEndAfterTyping(final ChemicalInputAdapter adapter, final EditText editText) {
        // Debounce: each change clears every pending message on the shared handler, then posts a
        // move 500 ms later; typing "1" then "2" quickly moves the cursor once, 500 ms after the
        // "2". A change in one row also cancels a pending move in another row.
        return new QuantityInputWatcher.QuantityChangeListener() {
            @Override
            public void onChanged() {
                adapter.handler.removeCallbacksAndMessages(null);
                adapter.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setSelection(editText.getText().toString().trim().length());
                    }
                }, 500L);
            }
        };
    }

    /**
     * Shows one item's cost in textView, then, if a fragment is attached, recomputes the total
     * over all of the fragment's items.
     */
    public static void updateTotalPrice(ChemicalInputAdapter adapter, ChemicalInputItem chemicalInputItem, TextView textView) {
        BigDecimal price = chemicalInputItem.getTotalPrice();

        // Zero is replaced by scale-0 zero so it prints as "0" instead of e.g. "0.00"; nonzero
        // values lose trailing zeros, so 12.50 becomes "12.5", and toPlainString keeps 100 as
        // "100" rather than "1E+2".
        if (price.signum() == 0) {
            price = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            price = price.stripTrailingZeros();
        }
        String str = price.toPlainString();
        // A formatted value equal to the decoded constant is shown blank instead.
        if (TextUtils.equals(str,CipherUtil.decodeXorUtf8(new byte[]{}))) {
            str = "";
        }
        textView.setText(str);
        ChemicalInputFragment.SupplierListener supplierListener = adapter.supplierListener;
        if (supplierListener != null) {
            // The total sums getTotalPrice over fragment.items, not only the rows visible here,
            // with the same zero and trailing-zero handling as the row cost.
            BigDecimal total = new BigDecimal(0);

            ChemicalInputFragment fragment = supplierListener.fragment;
            for (ChemicalInputItem item : fragment.items) {
                total = total.add(item.getTotalPrice());
            }
            if (total.signum() == 0) {
                total = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                total = total.stripTrailingZeros();
            }
            str = total.toPlainString();
            String tt = "";
            TextView supplierView = fragment.supplierView;
            if (!TextUtils.equals(str,CipherUtil.decodeXorUtf8(new byte[]{}))) {
                // Only a total that differs from the decoded constant is shown, built by appending
                // it after a decoded prefix; otherwise the view is cleared.
                tt = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder(), str);
            }
            supplierView.setText(tt);
        }
    }

    /**
     * Binds one row; the view may be recycled, so every listener and target is rebound to this
     * item.
     */
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ChemicalInputItem item = (ChemicalInputItem) obj;
        TextView tvChemicalName = baseViewHolder.getView(R.id.tvChemicalName);
        EditText etUnitPrice = baseViewHolder.getView(R.id.etUnitPrice);
        EditText etDosage = baseViewHolder.getView(R.id.etDosage);
        EditText etRemark = baseViewHolder.getView(R.id.etRemark);
        TextView tvCostResult = baseViewHolder.getView(R.id.tvCostResult);
        TextView tvCostButton = baseViewHolder.getView(R.id.tvCostButton);
        BigDecimal price = item.getTotalPrice();

        // Same cost formatting as updateTotalPrice.
        if (price.signum() == 0) {
            price = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            price = price.stripTrailingZeros();
        }
        String str = price.toPlainString();
        if (TextUtils.equals(str,CipherUtil.decodeXorUtf8(new byte[]{}))) {
            str = "";
        }
        tvCostResult.setText(str);
        etDosage.setFocusableInTouchMode(true);
        etDosage.setTextColor(ThemeValues.smallTextSize);
        // Detaching the previous watcher before setText keeps the new text from reaching the
        // previous item's target; it is re-added afterwards so only user edits are reported.
        QuantityInputWatcher watcher = (QuantityInputWatcher) etDosage.getTag(R.id.inputWatcher);
        if (watcher != null) {
            etDosage.removeTextChangedListener(watcher);
            watcher.listener = null;
        }
        etDosage.setText(TextUtils.isEmpty(item.Quantity) ? "" : item.Quantity);
        etDosage.setSelection(etDosage.getText().toString().trim().length());
        if (watcher == null) {
            watcher = new QuantityInputWatcher();
        }
        etDosage.addTextChangedListener(watcher);
        etDosage.setTag(R.id.inputWatcher, watcher);
        // The target is rebound on each bind so edits go to the item currently in this row.
        watcher.quantityTarget = new quantity.QuantityTarget() {
            // Takes a typed dosage into the row's item and shows the row's new cost (and the total).
            @Override
            public void setQuantity(String quantity) {
                item.Quantity = quantity;
                ChemicalInputAdapter.updateTotalPrice(ChemicalInputAdapter.this, item, tvCostResult);
            }
        };
        watcher.listener = cursorToEndAfterTyping(this, etDosage);
        etDosage.setHint(R.string.hint_input_quantity);
        etUnitPrice.setFocusableInTouchMode(true);
        etUnitPrice.setTextColor(ThemeValues.smallTextSize);
        QuantityInputWatcher watcher2 = (QuantityInputWatcher) etUnitPrice.getTag(R.id.inputWatcher);
        if (watcher2 != null) {
            etUnitPrice.removeTextChangedListener(watcher2);
            watcher2.listener = null;
        }
        etUnitPrice.setText(item.UnitPrice);
        etUnitPrice.setSelection(etUnitPrice.getText().toString().trim().length());
        if (watcher2 == null) {
            watcher2 = new QuantityInputWatcher();
        }
        etUnitPrice.addTextChangedListener(watcher2);
        etUnitPrice.setTag(R.id.inputWatcher, watcher2);
        // Unit price edits go through PriceUpdateTarget with the same item and cost view.
        watcher2.quantityTarget = new PriceUpdateTarget(this, item, tvCostResult);
        watcher2.listener = cursorToEndAfterTyping(this, etUnitPrice);
        tvCostButton.setTextColor(ThemeValues.smallTextSize);
        tvCostButton.setText(R.string.OPERTAIONCOST);
        tvCostButton.setOnClickListener(new android.view.View.OnClickListener() {
            // Fetches the unit price of the row's chemical again (as picking the chemical does).
            @Override
            public void onClick(android.view.View v) {
                // No request is made until a chemical has been picked for the row.
                ChemicalInputFragment.SupplierListener holder = supplierListener;
                if (holder == null || item.chemical == null) {
                    return;
                }
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<String>() {
                }.getType();
                holder.fragment.requestTypedObject(true, type, CipherUtil.decodeXorUtf8(new byte[]{}),
                        new com.ixbezo.washsystem.ui.chemicalInput.PriceRequestCallback(holder.fragment, item));
            }
        });
        etUnitPrice.setHint(R.string.hint_input_price_by_input_label);

        SearchRuleTable2WithBSB chemical = item.chemical;
        tvChemicalName.setText(chemical != null ? chemical.rawName:"");
        tvChemicalName.setHint(AppUpdater.getContext().getString(R.string.craft_name));
        tvChemicalName.setOnClickListener(new android.view.View.OnClickListener() {
            // Opens the chemical picker for this row, loading the chemical list first if needed.
            @Override
            public void onClick(android.view.View v) {
                ChemicalInputFragment.SupplierListener holder = supplierListener;
                if (holder == null) {
                    return;
                }
                com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputItemRunnable show = new com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputItemRunnable(holder, item);
                // When the fragment has no chemicals loaded yet, it loads them and opens the
                // picker from the callback; otherwise the picker opens at once.
                if (app.util2.StringUtils.isListEmpty(holder.fragment.loadedItems)) {
                    holder.fragment.requestChemicalList(show);
                } else {
                    show.run();
                }
            }
        });
        // requestFocus is a one-shot flag: clearing it means later rebinds of the same item do not
        // grab focus again; the dosage field is acted on 300 ms later.
        if (item.requestFocus) {
            item.requestFocus = false;
            etDosage.postDelayed(new SwitchRunnable(etDosage, 2), 300L);
        }

        String remark = item.getDesc();
        MultiTypeDataCallback dataCallback = new MultiTypeDataCallback(5, item, etRemark);
        if (etRemark != null) {
            etRemark.setFocusableInTouchMode(true);
            etRemark.setTextColor(ThemeValues.smallTextSize);
            etRemark.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The old remark watcher is detached and its callback, handler and edit text are
            // cleared before the new text is set, so it keeps no link to the previous row.
            BoundTextWatcher watcher3 = (BoundTextWatcher) etRemark.getTag(R.id.inputWatcher);
            if (watcher3 != null) {
                etRemark.removeTextChangedListener(watcher3);
                watcher3.setCallback(null);
                watcher3.setHandler(null);
                watcher3.setEditText(null);
            }
            etRemark.setText(remark);
            etRemark.setSelection(TextUtils.isEmpty(remark) ? 0 : remark.length());
            etRemark.setInputType(InputType.TYPE_CLASS_TEXT);
            if (watcher3 == null) {
                watcher3 = new BoundTextWatcher<>();
            }
            // A new callback for this item is attached, together with the shared handler and this
            // edit text.
            watcher3.callback = dataCallback;
            watcher3.setHandler(handler);
            watcher3.setEditText(etRemark);
            etRemark.addTextChangedListener(watcher3);
            etRemark.setTag(R.id.inputWatcher, watcher3);
            etRemark.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        etRemark.setHint(R.string.remark_default_multi);
    }
}
