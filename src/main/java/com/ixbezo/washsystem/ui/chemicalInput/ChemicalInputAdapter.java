/*
 * Binds each ChemicalInputItem to a list row that has a chemical picker, unit price and quantity
 * fields, a remark field, a computed total and a delete button. convert puts the item's values
 * into the views. bindQuantity, bindPrice and bindTextPart then attach text watchers that write
 * edits back into the same item. After each price or quantity edit, updateItem redraws the row
 * total and tells the host listener. Each watcher is kept in its EditText's tag under
 * UICommonLogic.id, so a recycled row can detach the previous item's watcher before new text is
 * set. The shared Handler comes from setHandler and is used by the delayed cursor moves.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.OrderPriceInfoListAdapter;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.listener.SuperQuantilize;
import com.ixbezo.washsystem.listener.impl.SuperNumberTextWatcher;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.chemicalInput.mdel.ChemicalInputItem;
import com.ixbezo.washsystem.ui.driverinput.adapter.GenericTextiableWatcher;
import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallback;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChemicalInputAdapter extends BaseQuickAdapter<ChemicalInputItem, BaseViewHolder> {

    GlideImageLoader loader;

    public ChemicalInputAdapter(List<ChemicalInputItem> data,
                                GlideImageLoader loader
                                ) {
        // The list passed here becomes the adapter's backing data, which the delete button removes
        // items from.
        super(R.layout.swipe_item_chemicalinput,data);
        this.loader = loader;
    }

    /**
     * Shows item.UnitPrice in the field and keeps the item in step with edits. The same watcher
     * object is reused across rebinds of this EditText.
     */
    private void bindPrice(EditText etNumber, ChemicalInputItem item,TextView tvPrice) {

        etNumber.setFocusableInTouchMode(true);
        etNumber.setTextColor(AppColors.se_hei);
        // Null on a view that has never been bound; otherwise it is the watcher left by the item
        // this row showed before.
        SuperNumberTextWatcher gt = getObject(UICommonLogic.id, etNumber);
        if (gt != null) {
            // Detached before setText below, so writing the new item's price does not reach a
            // callback that still points at the previous item.
            etNumber.removeTextChangedListener(gt);
            gt.setItemChange(null);
        }
        etNumber.setText(item.UnitPrice);
        // The cursor goes after the trimmed text length.
        etNumber.setSelection(etNumber.getText().toString().trim().length());
        if (gt == null) {
            gt = new SuperNumberTextWatcher();
        }
        // Attaching does not fire the watcher, so its callback is replaced right after without any
        // write to the old item.
        etNumber.addTextChangedListener(gt);
        setTag(UICommonLogic.id, etNumber, gt);
        gt.setPosition(new SuperQuantilize() {
            @Override
            public void setQuantity(String vl) {
                // Blank input leaves UnitPrice at its last value, so the recomputed total still
                // uses the old price. For example, clearing a price of 3 keeps 3 in the item.
                boolean notEmpty = vl != null && !TextUtils.isEmpty(vl.trim());
                if (notEmpty) {
                    try {
                        item.UnitPrice = vl.trim();
                    } catch (Exception ignored) {
                    }
                }
                updateItem(item,tvPrice);
            }
        });
        gt.setItemChange(new SuperNumberTextWatcher.OnItemChange() {
            @Override
            public void onChange(boolean selected) {
                // Passing null cancels every pending callback and message on the shared handler,
                // including ones posted from other rows. Only the latest change's cursor move
                // survives.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        etNumber.setSelection(etNumber.getText().toString().trim().length());
                    }
                }, 500);
            }
        });
    }

    /**
     * Same pattern as bindPrice, but blank input clears item.Quantity to "" instead of keeping the
     * old value.
     */
    private void bindQuantity(EditText etNumber, ChemicalInputItem item,TextView tvPrice) {

        etNumber.setFocusableInTouchMode(true);
        etNumber.setTextColor(AppColors.se_hei);
        // Returns the watcher stored by an earlier bind of this EditText, or null on a fresh view.
        SuperNumberTextWatcher gt = getObject(UICommonLogic.id, etNumber);
        if (gt != null) {
            etNumber.removeTextChangedListener(gt);
            gt.setItemChange(null);
        }
        // A null or empty Quantity is shown as an empty field.
        etNumber.setText(TextUtils.isEmpty(item.Quantity) ? "" : item.Quantity);
        etNumber.setSelection(etNumber.getText().toString().trim().length());
        if (gt == null) {
            gt = new SuperNumberTextWatcher();
        }
        etNumber.addTextChangedListener(gt);
        setTag(UICommonLogic.id, etNumber, gt);
        gt.setPosition(new SuperQuantilize() {
            @Override
            public void setQuantity(String vl) {
                boolean notEmpty = vl != null && !TextUtils.isEmpty(vl.trim());
                if (notEmpty) {
                    try {
                        item.Quantity = vl.trim();
                    } catch (Exception ignored) {
                    }
                }else{
                    // Clearing the field empties the quantity, and updateItem then shows whatever
                    // getTotalPrice returns for that state.
                    item.Quantity = "";
                }
                updateItem(item,tvPrice);
            }
        });
        gt.setItemChange(new SuperNumberTextWatcher.OnItemChange() {
            @Override
            public void onChange(boolean selected) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        etNumber.setSelection(etNumber.getText().toString().trim().length());
                    }
                }, 500);
            }
        });
    }

    /**
     * Formats the item's total for display. For example, 12.50 becomes "12.5", and 100.00 becomes
     * "100" rather than "1E+2" because toPlainString is used. A zero total becomes an empty
     * string.
     */
    private void updateItem(ChemicalInputItem item,TextView tvPrice){
        BigDecimal subTotal = item.getTotalPrice();
        String totalValue = subTotal.stripTrailingZeros().toPlainString();
        if (TextUtils.equals(totalValue,"0")){
            totalValue = "";
        }
        tvPrice.setText(totalValue);
        // Lets the host refresh anything built from all rows after this row's total changes.
        if (imgClickAction != null){
            imgClickAction.onUpdateSum(item);
        }
    }

    /**
     * Host callbacks. onUpdateSum follows every price or quantity edit, and onChemicalClick
     * follows a tap on the chemical name.
     */
    public interface OnDefectiveItemClick {
        void onImgClick(ChemicalInputItem item, ArrayList<ImageInfo> imgs, ImageView iv);

        void onUpdateSum(ChemicalInputItem item);
        void onChemicalClick(ChemicalInputItem chemicalInputItem, TextView iv);
    }

    /**
     * Null until setImgClickAction is called; every call site checks it first.
     */
    OnDefectiveItemClick imgClickAction;

    /**
     * Puts tvInfo into the optional label and exists into etPart. It then attaches a
     * GenericTextiableWatcher that sends edits to infoCallback. A null tv or etPart is skipped.
     */
    public void bindTextPart(ChemicalInputItem outwork,TextView tv, EditText etPart,
                             String tvInfo,
                             String exists, final MultiInputCallback<String, ChemicalInputItem> infoCallback) {
        if (tv != null) {
            tv.setText(tvInfo);
        }
        if (etPart != null) {
            etPart.setBackground(com.ixbezo.washsystem.ui.base.BaseActivity.getDrawable(DeviceUtil.dip2px(15),AppColors.se_b,DeviceUtil.dip2px(1),ContextKeeper.getContext().getResources().getColor(R.color.white)));
            etPart.setFocusableInTouchMode(true);
            etPart.setTextColor(AppColors.se_hei);
            etPart.setInputType(InputType.TYPE_CLASS_NUMBER);
            GenericTextiableWatcher<ChemicalInputItem> gt = getObject(UICommonLogic.id, etPart);
            // The old watcher is detached and its callback, handler and field references are
            // cleared, so it no longer points at the previous item.
            if (gt != null) {
                etPart.removeTextChangedListener(gt);
                gt.setRunnable(null);
                gt.setHandler(null);
                gt.setEtNumber(null);
            }

            etPart.setText(exists);
            // exists may be null or empty; the cursor then goes to position 0.
            int len = TextUtils.isEmpty(exists) ? 0 : exists.length();
            etPart.setSelection(len);
            // The input type is set to numeric before the text is restored, and the field ends as
            // plain text input.
            etPart.setInputType(InputType.TYPE_CLASS_TEXT);

            if (gt == null) {
                gt = new GenericTextiableWatcher<ChemicalInputItem>();
            }
            gt.setRunnable(infoCallback);
            gt.setHandler(handler);
            gt.setEtNumber(etPart);
            // The colour is taken from the callback for this item; in convert it is R.color.white.
            gt.setBackgroundColor(infoCallback.getBackgroundColor(outwork));
            etPart.addTextChangedListener(gt);
            setTag(UICommonLogic.id, etPart, gt);
            etPart.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }




    /**
     * Shared by all rows. It must be set through setHandler before the delayed cursor callbacks
     * run, because they call it directly.
     */
    private Handler handler;


    /**
     * Writes the row total first, then binds quantity and price. Those bindings share tvPrice so
     * each edit can redraw the total. After that come the delete, chemical, focus and remark
     * bindings.
     */
    @Override
    public void convert(BaseViewHolder holder, final ChemicalInputItem item) {

        TextView spChemical = holder.getView(R.id.spManager);
        EditText etUnitPrice = holder.getView(R.id.etUnitPrice);
        EditText etQuantity = holder.getView(R.id.etQuantity);
        EditText etRemark = holder.getView(R.id.etRemark);
        TextView tvPrice = holder.getView(R.id.tvTotalPrice);

        // Uses the same formatting as updateItem so the first render matches the text shown after
        // edits.
        BigDecimal subTotal = item.getTotalPrice();
        String totalValue = subTotal.stripTrailingZeros().toPlainString();
        if (TextUtils.equals(totalValue,"0")){
            totalValue = "";
        }
        tvPrice.setText(totalValue);

        bindQuantity(etQuantity,item,tvPrice);

        etQuantity.setHint(R.string.quantity);

        bindPrice(etUnitPrice,item,tvPrice);

        TextView delete = holder.getView(R.id.tvRightMenu);
        delete.setTextColor(AppColors.se_hei);
        delete.setText(R.string.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the item captured at bind time rather than the holder's position, then
                // redraws the whole list.
                mData.remove(item);
                notifyDataSetChanged();
            }
        });

        etUnitPrice.setHint(R.string.unitprice);

        SearchRuleTable2WithBSB chemical = item.chemical;
        // An empty string when no chemical is chosen, so the hint set next is shown.
        spChemical.setText(chemical!=null?chemical.rawName:"");
        spChemical.setHint(mContext.getString(R.string.choosechemical));
        spChemical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgClickAction != null){
                    // The TextView is handed over so the host can write the chosen chemical's name
                    // into it.
                    imgClickAction.onChemicalClick(item,spChemical);
                }
            }
        });

        if (item.requestFocus){
            // A one-shot flag. It is cleared before the delayed focus so later rebinds of the same
            // item do not grab focus again.
            item.requestFocus = false;
            etQuantity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etQuantity.requestFocus();
                }
            },300);
        }
        // No label view is passed, so only the remark field is bound; its text comes from
        // item.getDesc().
        bindTextPart(item,null,etRemark, "", item.getDesc(),new MultiInputCallback<String, ChemicalInputItem>() {
            @Override
            public int getBackgroundColor(ChemicalInputItem mode) {
                return R.color.white;
            }

            @Override
            public void afterTextChanged(String t) {

                // Backslashes are stripped. Typing a\b stores "ab" in the item at once, and the
                // field is rewritten to "ab" 300 ms later.
                if (t.contains("\\")){
                    item.setDesc(t.replace("\\",""));
                    etRemark.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etRemark.setText(item.getDesc());
                        }
                    },300);
                }else{
                    item.setDesc(t);
                }
            }

            @Override
            public void afterTextChangedNull() {
                // Called by the watcher for the null-text case; the description is stored as
                // empty.
                item.setDesc("");
            }
        });

        etRemark.setHint(R.string.desc);
    }


    public <T> void setTag(int id, View v, T item) {
        // The key keeps the stored watcher separate from any other tag on the view.
        v.setTag(id, item);
    }

    public <T> T getObject(int id, View v) {
        // Unchecked cast: the caller's variable type decides T, so a tag of another type fails
        // with ClassCastException at the assignment.
        return (T) v.getTag(id);
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setImgClickAction(OnDefectiveItemClick imgClickAction) {
        this.imgClickAction = imgClickAction;
    }
}
