/*
 * Binds each order line of a list into a row of editable fields and controls. The craft code, bed,
 * quantity and remark boxes report edits through text watchers. The delete, category, image and
 * duplicate controls get click listeners built around the same item. convert fills one row each
 * time a view holder is bound, and sends every text box except quantity through bindEditText. Both
 * paths swap the watcher kept in the view's tag: detach it, set the new text, then attach it again
 * with the new callback, so loading text into a recycled view never reports an edit.
 */
package com.ixbezo.washsystem.ui.MakeOrder.adapter;

import app.util2.AppUtils;

import app.zalritix.DescBedInputCallback;
import app.zalritix.DriverInputSetter;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.QuantityListener;
import app.zalritix.MultiResultCallback;
import app.zalritix.QuantityWatcher;


import app.util3.ImageLoader;
import app.util3.ThemeValues;

import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.DefineCraft.FocusRunnable;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderImplPage;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;

import app.makeorder.listener.DuplicateItemClickListener;
import app.makeorder.listener.ImagePreviewClickListener;
import app.makeorder.listener.RemoveItemClickListener;
import app.makeorder.listener.StyleFilterClickListener;

import java.util.ArrayList;
import java.util.List;

public class MakeOrderAdapter extends BaseQuickAdapter<DriverInputItem, BaseViewHolder> {

    /**
     * Callback for the hosting page's add action; the adapter only stores it in implPageListener.
     */
    public interface MakeOrderImplPageListener {
        void onAddClick();
    }

    public MakeOrderImplPageListener implPageListener;
    /**
     * Handed to every watcher at bind time, so a handler assigned later reaches only rows bound
     * after that.
     */
    public Handler handler;
    public ImageLoader uploadCallback;

    /**
     * Fills one row from its item in a fixed order: delete, craft code, bed, quantity, remark,
     * category, image, duplicate. Each callback and listener is built from this item, so a
     * recycled view always reports to the item it shows now.
     */
    @Override
    public final void convert(BaseViewHolder helper, final DriverInputItem item) {
        final EditText craftCodeEdt = helper.getView(R.id.et_makeOrderItem_craftCode);
        final EditText bedEdt = helper.getView(R.id.et_makeOrderItem_bed);
        final EditText quantityEdt = helper.getView(R.id.et_makeOrderItem_quantity);
        final EditText descEdt = helper.getView(R.id.et_makeOrderItem_desc);
        final TextView tvcat = helper.getView(R.id.tv_makeOrderItem_cat);
        final ImageView imageview = helper.getView(R.id.iv_makeOrderItem_imageview);
        final ImageView ivDuplicate = helper.getView(R.id.iv_makeOrderItem_duplicate);
        final TextView tvDel = helper.getView(R.id.tv_makeOrderItem_del);
        tvDel.setTextColor(ThemeValues.textColor);
        tvDel.setText(R.string.com_del);
        // The delete listener gets both the adapter and the item, so it can act on the adapter's
        // data for this row.
        tvDel.setOnClickListener(new RemoveItemClickListener(this, item));
        bindEditText(craftCodeEdt, item.getCraftCode(),new DriverInputSetter(item,1));
        craftCodeEdt.setHint(R.string.ct_taskCode);
        // The flag is one-shot: clearing it here stops later rebinds of the same item from taking
        // focus again, and the focus request runs 300 ms after the bind.
        if (item.requestFocus) {
            item.requestFocus = false;
            craftCodeEdt.postDelayed(new FocusRunnable(craftCodeEdt, 1), 300);
        }
        bindEditText(bedEdt, item.getBed(),new DescBedInputCallback(item,bedEdt,1));
        bedEdt.setHint(R.string.app_bed);
        // This must come after bindEditText, which leaves the box as plain text input; setting it
        // here makes the bed box numeric.
        bedEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        final String quantity;
        // A quantity of 0 is shown as an empty box so the hint appears, while 12 is shown as "12".
        if (item.getQuantity() == 0) {
            quantity = "";
        } else {
            quantity = String.valueOf(item.getQuantity());
        }
        // A new callback is made on every bind so the watcher always points at the current item.
        MultiResultCallback listener = new MultiResultCallback(item, 0);


        if (quantityEdt != null) {
            quantityEdt.setFocusableInTouchMode(true);
            quantityEdt.setTextColor(ThemeValues.textColor);
            QuantityWatcher oldTextChanged = null;

            quantityEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher is kept in the view's tag so a recycled view never holds two of them
            Object object = quantityEdt.getTag(R.id.ll_spinner_container);
            if (object != null) {
                oldTextChanged = (QuantityWatcher) object;
                quantityEdt.removeTextChangedListener(oldTextChanged);
                oldTextChanged.listener = null;
                oldTextChanged.handler = null;
                oldTextChanged.editText = null;
            }


            // The text is set while no watcher is attached, so loading the quantity does not
            // report a change.
            quantityEdt.setText(quantity);

            // The final input type accepts signed whole numbers, so an entry such as "-3" is
            // possible.
            quantityEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // The detached watcher object is reused with fresh fields, so one watcher object stays
            // with this view.
            QuantityWatcher newTextChanged = oldTextChanged == null ? new QuantityWatcher() : oldTextChanged;
            newTextChanged.listener = listener;
            newTextChanged.handler = handler;
            newTextChanged.editText = quantityEdt;
            quantityEdt.addTextChangedListener(newTextChanged);
            quantityEdt.setTag(R.id.ll_spinner_container, newTextChanged);
            quantityEdt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        }


        quantityEdt.setHint(R.string.app_quantityhc);
        bindEditText(descEdt, item.getDesc(),new MultiTypeDataCallback(4,item,descEdt));
        descEdt.setHint(R.string.app_remark);
        tvcat.setText(item.getCatString());
        tvcat.setOnClickListener(new StyleFilterClickListener(this,item,tvcat));
        ArrayList<ImageInfo> infolist = item.getPicInfoToSend();
        imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivDuplicate.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With no images the upload reminder icon is shown; otherwise the first image's thumbnail
        // is loaded.
        if (infolist.size() <= 0) {
            imageview.setImageResource(R.mipmap.icon_upload_reminder);
        } else {
            AppUtils.loadImage(this.mContext, item.getPicInfoToSend().get(0).thumbnailUrl, imageview);
        }
        ivDuplicate.setImageResource(R.mipmap.duplicate);
        // The preview listener receives the same image list that decided which picture is shown.
        imageview.setOnClickListener(new ImagePreviewClickListener(this,item,infolist,imageview));
        ivDuplicate.setOnClickListener(new DuplicateItemClickListener(this,item));
    }

    /**
     * Binds text to a box through a reused LegacyQuantityWatcher and does nothing for a null view.
     * The box ends with plain text input and left, vertically centred text, so a caller that needs
     * another input type must set it afterwards, as the bed box does.
     */
    public final void bindEditText(EditText editText, String text, QuantityListener listener) {
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(ThemeValues.textColor);
            LegacyQuantityWatcher oldTextChanged = null;

            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The watcher is kept in the view's tag so a recycled view never holds two of them
            Object object = editText.getTag(R.id.ll_spinner_container);
            if (object != null) {
                oldTextChanged = (LegacyQuantityWatcher) object;
                editText.removeTextChangedListener(oldTextChanged);
                oldTextChanged.listener = null;
                oldTextChanged.handler = null;
                oldTextChanged.editText = null;
            }


            // The text is set before the watcher is attached, so the new callback sees only the
            // user's edits.
            editText.setText(text);

            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            LegacyQuantityWatcher newTextChanged = oldTextChanged == null ? new LegacyQuantityWatcher() : oldTextChanged;
            newTextChanged.listener = listener;
            newTextChanged.handler = handler;
            newTextChanged.editText = editText;
            editText.addTextChangedListener(newTextChanged);
            editText.setTag(R.id.ll_spinner_container, newTextChanged);
            editText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        }
    }

    public MakeOrderAdapter() {
        super(0);
        // This constructor is not usable and always fails
        throw null;
    }

    /**
     * Passes the row layout and the initial item list straight to the base adapter.
     */
    public MakeOrderAdapter(int layoutResId, @Nullable List<DriverInputItem> data) {
        super(layoutResId, data);
    }
}
