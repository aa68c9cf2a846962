/*
 * Binds each ContractInputItem in the list to one row: customer name, an editable quantity and
 * price, a remove action and picture thumbnails. Rows are recycled, so convert rewires both
 * EditTexts the same way. It takes the BoundTextWatcher kept in the view's tag and detaches it,
 * writes the item's value into the field, then reattaches the watcher with a callback for the
 * current item and stores it back. Because the text is set while no watcher is attached, binding
 * never writes into an item, and typing reaches only the item now shown. Clicks are handled by
 * listener objects that are given this adapter and the item.
 */
package com.ixbezo.washsystem.ui.contract.adapter;

import app.util2.AppUtils;

import app.zalritix.FocusRequester;

import app.textwatch.BoundTextWatcher;
import app.zalritix.QuantityListener;

import app.core.AppUpdater;

import app.util3.ImageLoader;
import app.util3.ThemeValues;

import android.content.Context;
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
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.contract.ContractInputPage;

import java.util.ArrayList;
import java.util.List;

import app.zalritix.MultiResultCallback;



import contract.RemoveItemClickListener;
import contract.PreviewImageClickListener;
import contract.ImagePreviewClickListener;
import contract.ConfirmClearClickListener;

public class ContractToSendAdapter extends BaseQuickAdapter {
    public ContractInputPage inputPage;
    /**
     * Given to every watcher this adapter attaches to a quantity or price field.
     */
    public Handler handler;

    public ImageLoader adapterHelper;

    /**
     * These static accessors let code outside the subclass reach the base adapter's protected
     * mData and mContext.
     */
    public static List getAdapterData(ContractToSendAdapter adapter) {
        return adapter.mData;
    }

    public static Context getAdapterContext(ContractToSendAdapter adapter) {
        return adapter.mContext;
    }

    public ContractToSendAdapter() {
        super(0);
        throw null;
    }

    /**
     * Each element of data must be a ContractInputItem, because convert casts every bound object
     * to that type.
     */
    public ContractToSendAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row shown; every view touched here may still carry state from an item bound
     * earlier, so each one is reset or overwritten.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        ContractInputItem item = (ContractInputItem) o;
        TextView tvCustomer = holder.getView(R.id.tvCustomer);
        ImageView ivPicSelected = holder.getView(R.id.ivPicSelected);
        ImageView ivPic = holder.getView(R.id.ivPic);
        EditText edPrice = holder.getView(R.id.edPrice);
        EditText edQuantity = holder.getView(R.id.edQuantity);
        TextView tvRemove = holder.getView(R.id.tvRemove);
        tvRemove.setTextColor(ThemeValues.textColor);
        tvRemove.setText(R.string.remove);
        tvRemove.setOnClickListener(new RemoveItemClickListener(this, item));

        ClientModel client = item.client;
        String price = "";
        // An item without a client shows an empty name.
        tvCustomer.setText(client == null ? "" : client.ClientName);

        String quantity = item.getClientNo();
        // The quantity field edits the item's client number text.
        QuantityListener co = new QuantityListener() {
            @Override
            public void onChanged(Object value) {
                item.setClientNo((String) value);
            }

            @Override
            public void onCleared() {
                item.setClientNo("");
            }
        };

        if (edQuantity != null) {
            edQuantity.setFocusableInTouchMode(true);
            edQuantity.setTextColor(ThemeValues.textColor);
            edQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher lives in the view's tag, so a recycled view can find and reuse the one
            // from its last binding.
            BoundTextWatcher watcher = (BoundTextWatcher) edQuantity.getTag(R.id.app_util_edittext_callback_tag_key);
            // Detach before setText; otherwise setting the new text would fire the old callback
            // and write into the item this view showed before.
            if (watcher != null) {
                edQuantity.removeTextChangedListener(watcher);
                watcher.setCallback(null);
                watcher.setHandler(null);
                watcher.setEditText(null);
            }
            edQuantity.setText(quantity);
            edQuantity.setInputType(InputType.TYPE_CLASS_TEXT);
            if (watcher == null) {
                watcher = new BoundTextWatcher();
            }
            watcher.callback = co;
            watcher.setHandler(handler);
            watcher.setEditText(edQuantity);
            edQuantity.addTextChangedListener(watcher);
            edQuantity.setTag(R.id.app_util_edittext_callback_tag_key, watcher);
            edQuantity.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        AppUpdater.getContext().getString(R.string.xx);
        // A price of 0 shows as an empty field; any other value is shown as its string form.
        if (item.price != 0) {
            price = item.price + "";
        }
        // Parsed price edits are forwarded to this callback, which is built on the item.
        final MultiResultCallback priceTarget = new MultiResultCallback(item, 11);
        // The price field passes the typed text on as a number (0 when it does not parse).
        QuantityListener edPriceCallback = new QuantityListener() {
            @Override
            public void onChanged(Object value) {
                // For example "12.5" forwards 12.5, while "" or "12a" throws NumberFormatException
                // and forwards 0.0.
                double parsed;
                try {
                    parsed = Double.parseDouble((String) value);
                } catch (NumberFormatException e) {
                    parsed = 0.0;
                }
                priceTarget.onChanged(parsed);
            }

            @Override
            public void onCleared() {
                priceTarget.onCleared();
            }
        };
        if (edPrice != null) {
            edPrice.setFocusableInTouchMode(true);
            edPrice.setTextColor(ThemeValues.textColor);
            // Same detach, set text and reattach sequence as the quantity field, kept under a
            // second tag key.
            BoundTextWatcher watcher = (BoundTextWatcher) edPrice.getTag(R.id.app_util_edittext_callback_tag_key1);
            if (watcher != null) {
                edPrice.removeTextChangedListener(watcher);
                watcher.setCallback(null);
                watcher.setHandler(null);
                watcher.setEditText(null);
            }
            // 1. 设置文本
            edPrice.setText(price);
            // 2. 立即设置光标位置（关键）
            edPrice.setSelection(TextUtils.isEmpty(price) ? 0 : price.length());
            if (watcher == null) {
                watcher = new BoundTextWatcher();
            }
            watcher.callback = edPriceCallback;
            watcher.setHandler(handler);
            watcher.setEditText(edPrice);
            edPrice.addTextChangedListener(watcher);
            edPrice.setTag(R.id.app_util_edittext_callback_tag_key1, watcher);
            edPrice.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // requestFocus is a one-shot flag: clearing it before posting means later rebinds of this
        // row do not take focus again, and the focus request runs 300 ms later through edPrice's
        // message queue.
        if (item.requestFocus) {
            item.requestFocus = false;
            edPrice.postDelayed(new FocusRequester(edPrice,1),300);
        }
        ArrayList<ImageInfo> routePairs = item.getPicInfoToSend();
        ivPicSelected.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Both images are reset first, so a recycled row never keeps the previous item's picture.
        ivPicSelected.setImageResource(R.drawable.picturemessage_default);
        ivPic.setImageResource(R.drawable.picturemessage_default);
        // Only the first picture's thumbnail is loaded; with no pictures ivPic is cleared,
        // replacing the default set just above.
        if (routePairs.size() > 0) {
            AppUtils.loadImage(mContext, item.getPicInfoToSend().get(0).thumbnailUrl, ivPic);
        } else {
            ivPic.setImageDrawable(null);
        }
        ivPic.setOnClickListener(new PreviewImageClickListener(this, item));
        // This listener also receives the picture list read above and the view it is set on.
        ivPicSelected.setOnClickListener(new ImagePreviewClickListener(this, item, routePairs, ivPicSelected));
        tvCustomer.setOnClickListener(new ConfirmClearClickListener(this, item, tvCustomer));
    }

}
