/*
 * Binds each repair entry of the list to a row with manager and reason pickers, quantity and unit
 * price fields, a computed total and a photo thumbnail. Rows are recycled, so convert detaches
 * each input's text watcher, writes the item's values and then reattaches one reusable watcher,
 * which is kept in the view's tag. The watchers receive the adapter's handler, which is read at
 * bind time. Taps on the manager, reason and image views go through small listener classes to the
 * Callback held in listener, which they look up only when tapped.
 */
package com.ixbezo.washsystem.ui.RepairInput.adapter;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.zalritix.QuantityWatcher;
import app.zalritix.ValueBinder;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import watcher.EditTextWatcher;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.MakeOrder.ActionCallback;
import com.ixbezo.washsystem.ui.RepairInput.RepairInputFragment;

import java.util.ArrayList;
import java.util.List;

public class RepairInputAdapter extends BaseQuickAdapter<ChangeColorInputItem, BaseViewHolder> {

    /**
     * Each method is invoked by the matching click listener with the row's item; the manager and
     * reason variants also receive the TextView that displays the current choice.
     */
    public interface Callback {
        void onManagerClick(ChangeColorInputItem item, TextView view);

        void onReasonClick(ChangeColorInputItem item, TextView view);

        void onImageClick(ChangeColorInputItem item);
    }

    /**
     * Handed to every quantity and price watcher during convert; changing it later affects only
     * rows bound afterwards.
     */
    public Handler handler;
    /**
     * Loads the first picture's thumbnail into a row's image view.
     */
    public final ImageLoader presenter;

    public RepairInputFragment host;

    // Holds a Callback; the click listeners cast it before use
    public Object listener;

    public RepairInputAdapter(ArrayList<ChangeColorInputItem> arrayList, ImageLoader presenter) {
        // Every row uses the item_input_repair layout.
        super(R.layout.item_input_repair, arrayList);
        this.presenter = presenter;
    }

    // Exposes the adapter's backing list
    public static List getItems(RepairInputAdapter adapter) {
        // Returns the live list rather than a copy, so changes made through it alter the data the
        // adapter binds from.
        return adapter.mData;
    }

    /**
     * Runs on every bind, including when a recycled row is reused for a different item, so each
     * step resets view state from the item instead of relying on what the view already held.
     */
    @Override
    public final void convert(final BaseViewHolder helper, final ChangeColorInputItem item) {
        TextView tvManager = helper.getView(R.id.tv_manager);
        TextView tvReason = helper.getView(R.id.tv_reason);
        EditText etQuantity = helper.getView(R.id.et_quantity);
        EditText etPrice = helper.getView(R.id.et_price);
        TextView tvTotal = helper.getView(R.id.et_total);
        ImageView imageView = helper.getView(R.id.iv_order);
        TextView tvDel = helper.getView(R.id.tv_del_demo);
        tvDel.setTextColor(ThemeValues.smallTextSize);
        tvDel.setText(R.string.repair_old);
        tvDel.setOnClickListener(new RepairOldClickListener(this, item));
        // Zero is shown as an empty field so the quantity hint appears instead of 0.
        String quantityStr = item.getQuantity() == 0 ? "" : "" + item.getQuantity();
        ActionCallback watchQuantity = new ActionCallback(3, item, this, tvTotal);
        if (etQuantity != null) {
            int radius = DeviceInfo2.dpToPx(15.0F);
            int strokeColor = ThemeValues.primaryColor;
            int strokeWidth = DeviceInfo2.dpToPx(1.0F);
            GradientDrawable backgroundDrawable = ViewHelper.createSolidDrawable(ColorResolver.resolveColor(R.color.white));
            backgroundDrawable.setCornerRadius(radius);
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            etQuantity.setBackground(backgroundDrawable);
            etQuantity.setFocusableInTouchMode(true);
            etQuantity.setTextColor(ThemeValues.smallTextSize);
            etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A recycled row still carries the watcher from its previous item. It is detached and
            // emptied before setText, so writing this item's quantity is not reported as input or
            // sent to the old item's callback.
            QuantityWatcher tempWatcher = (QuantityWatcher) etQuantity.getTag(R.id.update_watcher);
            if (tempWatcher != null) {
                etQuantity.removeTextChangedListener(tempWatcher);
                tempWatcher.listener = null;
                tempWatcher.handler = null;
                tempWatcher.editText = null;
            }
            etQuantity.setText(quantityStr);
            // Puts the cursor after the text, e.g. at position 2 for "12", and at 0 for an empty
            // field.
            etQuantity.setSelection(TextUtils.isEmpty(quantityStr) ? 0 : quantityStr.length());
            etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // The detached watcher is reused when present, so each EditText holds at most one
            // watcher across binds.
            tempWatcher = tempWatcher == null ? new QuantityWatcher() : tempWatcher;
            tempWatcher.listener = watchQuantity;
            tempWatcher.handler = handler;
            tempWatcher.editText = etQuantity;
            etQuantity.addTextChangedListener(tempWatcher);
            // Stored under a tag so the next bind of this view can find and detach it.
            etQuantity.setTag(R.id.update_watcher, tempWatcher);
            etQuantity.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        etQuantity.setHint(R.string.quantity);
        // This is a one-shot flag: it is cleared after focusing so a later rebind of the same item
        // does not pull focus again.
        if (item.requestFocus) {
            etQuantity.requestFocus();
            etQuantity.setSelection(etQuantity.getText().length());
            item.requestFocus = false;
        }

        // A zero price likewise leaves the field empty so its hint shows.
        String priceStr = item.getUnitPrice() == 0.0 ? "" : "" + item.getUnitPrice();
        ValueBinder incomeWatch = new ValueBinder(item, tvTotal, 3);
        if (etPrice != null) {
            etPrice.setFocusableInTouchMode(true);
            etPrice.setTextColor(ThemeValues.smallTextSize);
            // Same detach, write and reattach sequence as the quantity field, under its own tag
            // key so the two watchers never overwrite each other.
            EditTextWatcher tempWatcher = (EditTextWatcher) etPrice.getTag(R.id.update_price_watcher);
            if (tempWatcher != null) {
                etPrice.removeTextChangedListener(tempWatcher);
                tempWatcher.listener = null;
                tempWatcher.handler = null;
                tempWatcher.editText = null;
            }
            etPrice.setText(priceStr);
            etPrice.setSelection(TextUtils.isEmpty(priceStr) ? 0 : priceStr.length());
            tempWatcher = tempWatcher == null ? new EditTextWatcher() : tempWatcher;
            tempWatcher.listener = incomeWatch;
            tempWatcher.handler = handler;
            tempWatcher.editText = etPrice;
            etPrice.addTextChangedListener(tempWatcher);
            etPrice.setTag(R.id.update_price_watcher, tempWatcher);
            etPrice.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        etPrice.setHint(R.string.unit_price_hint);

        // The total is recomputed from the item on every bind, e.g. quantity 3 and price 2.5 give
        // 7.5; a product of 0 leaves the field blank.
        double total = item.getQuantity() * item.getUnitPrice();
        String totalStr = total == 0 ? "" : String.format(CipherUtil.decodeXorUtf8(new byte[]{}), total);
        tvTotal.setText(totalStr);

        // A missing manager or reason clears the text so a recycled row does not keep the previous
        // item's choice.
        tvManager.setText(item.manager == null ? "" : item.manager.employeeName);
        // A new listener on each bind ties the tap to the item currently shown in this row.
        tvManager.setOnClickListener(new ManagerClickListener(this, item, tvManager));

        tvReason.setText(item.reason == null ? "" : item.reason.className);
        tvReason.setOnClickListener(new ReasonClickListener(this, item, tvReason));
        ArrayList<ImageInfo> list = item.getPicInfoToSend();
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With no pictures the add placeholder is shown; otherwise only the first picture's
        // thumbnail is loaded.
        if (list.size() <= 0) {
            imageView.setImageResource(R.drawable.add_sel);
        } else {
            presenter.onDisplayImage(mContext, imageView, item.getPicInfoToSend().get(0).thumbnailUrl);
        }
        imageView.setOnClickListener(new ImageClickListener(this, item, list, imageView));

    }

}
