/*
 * Binds each driver-input item to one list row: code, bed, quantity and description fields on
 * every bind, and price, weight, per-weight and colour fields only when the signed-in user's
 * settings turn them on. Editable fields go through three bind helpers that swap in a text watcher
 * carrying this item's callback. Taps on delete, colour, category, picture and duplicate go to
 * listener objects built from this adapter and the item.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.core.AppUpdater;
import app.zalritix.ActionCallback;
import app.zalritix.BedInputCallback;
import app.zalritix.CategoryPickerClickListener;
import app.zalritix.DriverInputSetter;
import app.zalritix.DuplicateItemClickListener;
import app.zalritix.FocusListener;
import app.zalritix.FocusRequester;
import app.zalritix.ImageClickListener;
import app.zalritix.InputCallback;
import app.zalritix.ItemClickListener;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;
import app.zalritix.RemoveItemClickListener;
import app.zalritix.SubmitCallback;
import app.zalritix.ValueBinder;
import app.zalritix.ValueCallback2;
import app.util2.AppUtils;
import watcher.EditTextWatcher;

import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class RcvToSendAdapter extends BaseQuickAdapter<DriverInputItem, BaseViewHolder> {
    /**
     * Handed to every watcher in the bind helpers at bind time, so it must be set before rows are
     * bound for the watchers to receive it.
     */
    public Handler handler;
    public ImageLoader listener;
    public DriverInputNewTempPage touchListener;
    public DriverInputNewTempPage pageCallback;
    /** Told when a row's per-weight field gets focus (FocusListener). */
    public interface FocusCallback {
        void onItemFocus(DriverInputItem item);
    }

    /** Told when a row's colour field is tapped (ItemClickListener). */
    public interface ClickCallback {
        void onItemClick(DriverInputItem item, TextView view);
    }

    public FocusCallback focusListener;
    public ClickCallback clickListener;
    public RcvToSendAdapter(int layoutResId, List<DriverInputItem> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DriverInputItem item) {
        // 绑定各个视图
        EditText etCode = (EditText) helper.getView(R.id.et_db_code);
        EditText etBed = (EditText) helper.getView(R.id.et_db_bed);
        EditText etQuantity = (EditText) helper.getView(R.id.et_db_quantity);
        EditText etDesc = (EditText) helper.getView(R.id.et_db_desc);
        EditText etPrice = (EditText) helper.getView(R.id.et_db_price);
        EditText etWeight = (EditText) helper.getView(R.id.et_db_weight);
        EditText etWeightPer = (EditText) helper.getView(R.id.et_db_wgtper);
        TextView tvColor = (TextView) helper.getView(R.id.tv_db_color);
        TextView tvCategory = (TextView) helper.getView(R.id.tv_db_category);
        ImageView imageViewLeft = (ImageView) helper.getView(R.id.iv_db_first);
        ImageView imageViewRight = (ImageView) helper.getView(R.id.iv_db_last);
        LinearLayout layout2 = (LinearLayout) helper.getView(R.id.ll_db_2nd);

        // With no signed-in user the method returns before anything is bound, so the row keeps
        // whatever its views last showed.
        UserEntity u = UserSession.getUserOrNotify();
        if (u == null) return;
        boolean needprice = u.showUnitPriceWhenMakeDan();
        boolean hasMod = u.showModifyFlag();
        boolean hasColor = u.showColor();

        // The second row appears when at least one of the three settings is on, and each field
        // inside it follows its own setting; for example, price on and the others off shows only
        // the price field.
        if (hasMod || needprice || hasColor) {
            layout2.setVisibility(View.VISIBLE);
            etPrice.setVisibility(needprice ? View.VISIBLE : View.GONE);
            etWeight.setVisibility(hasMod ? View.VISIBLE : View.GONE);
            etWeightPer.setVisibility(hasMod ? View.VISIBLE : View.GONE);
            tvColor.setVisibility(hasColor ? View.VISIBLE : View.GONE);
        }


        TextView textView = helper.getView(R.id.tv);
        textView.setTextColor(ThemeValues.smallTextSize);
        textView.setText(R.string.delete_);
        // Each bind builds a new listener holding the current item, replacing the one left from
        // the row's previous item.
        textView.setOnClickListener(new RemoveItemClickListener(this, item));

        bindPlainField(etCode, item.getCraftCode(), new InputCallback(item, 0));

        if (needprice) {
            String priceHint = AppUpdater.getContext().getString(R.string.item_every_price);
            // A zero price is shown as an empty field; a price of 3.5 is shown as "3.5".
            String styleWidth = item.price == 0.0 ? "" : "" + item.price;
            bindTextField(etPrice, priceHint, styleWidth, new SubmitCallback(item, 0));
        }
        if (hasColor) {
            tvColor.setText(item.getColor() == null ? "" : item.getColor().name);
            tvColor.setOnClickListener(new ItemClickListener(this, item, tvColor));
        }
        if (hasMod) {
            String weightHint = AppUpdater.getContext().getString(R.string.item_per_weight_text);
            // Zero weight is likewise shown empty, and a weight of 12 as "12".
            String r = item.weight == 0 ? "" : new StringBuilder().append("").append(item.weight).toString();
            bindNumberField(etWeight, weightHint,
                    r,
                    new DriverInputSetter(item, 0)
            );
            String hin = AppUpdater.getContext().getString(R.string.my_receive_weight_per);
            String s2 = item.WgtPer == 0.0 ? "" : "" + item.WgtPer;
            bindTextField(etWeightPer, hin,
                    s2, new ValueBinder(item, etWeight, 0)
            );
            etWeightPer.setOnFocusChangeListener(new FocusListener(this, item));
        }
        etCode.setHint(R.string.item_code);
        // The flag is cleared before posting so a later rebind of the same row does not request
        // focus again; the 300 ms delay makes the request run after this binding pass.
        if (item.requestFocus) {
            item.requestFocus = false;
            etCode.postDelayed(new FocusRequester(etCode, 0), 300L);
        }

        bindPlainField(etBed,
                item.getBed(),
                new BedInputCallback(item, etBed));
        etBed.setHint(R.string.item_bed_colace_add);
        bindNumberField(etQuantity,
                "",
                item.getQuantity() == 0 ? "" : item.getQuantity() + "",
                new ActionCallback(item)
        );
        etQuantity.setHint(R.string.item_quantity);
        bindPlainField(etDesc,
                item.getDesc(),
                new ValueCallback2(item, etDesc, 0)
        );
        etDesc.setHint(R.string.item_desc);
        tvCategory.setText(item.getCatString());
        tvCategory.setOnClickListener(new CategoryPickerClickListener(this, item, tvCategory));
        ArrayList<ImageInfo> thumbnails = item.getPicInfoToSend();

        imageViewLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageViewRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // An empty picture list shows a placeholder; otherwise only the first entry's thumbnail is
        // loaded, so three pictures still show just the first.
        if (thumbnails.size() <= 0) {
            imageViewLeft.setImageResource(R.drawable.a_car_move);
        } else {
            AppUtils.loadImage(mContext, item.getPicInfoToSend().get(0).thumbnailUrl, imageViewLeft);
        }
        imageViewRight.setImageResource(R.mipmap.ic_backward_box);

        imageViewLeft.setOnClickListener(new ImageClickListener(this, item, thumbnails, imageViewLeft));
        imageViewRight.setOnClickListener(new DuplicateItemClickListener(this, item));


    }


    /**
     * getData, getDataList and getDataItems each return the adapter's backing list itself, so
     * changes made through it need a notify call before the rows update.
     */
    public static List<DriverInputItem> getData(RcvToSendAdapter a) {
        return a.mData;
    }

    public static List<DriverInputItem> getDataList(RcvToSendAdapter a) {
        return a.mData;
    }

    public static List<DriverInputItem> getDataItems(RcvToSendAdapter a) {
        return a.mData;
    }

    /**
     * Binds a free-text field: the input type is numeric while the old watcher is removed and the
     * text written, then switched to plain text before the watcher is reattached. The watcher is
     * kept on the view under R.id.editTextWatcher, which is how a recycled view finds the watcher
     * from its previous item on the next bind.
     */
    public final void bindPlainField(EditText et, String text, QuantityListener callback) {
        if (et != null) {
            et.setFocusableInTouchMode(true);
            et.setTextColor(ThemeValues.smallTextSize);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            LegacyQuantityWatcher watcher = (LegacyQuantityWatcher) et.getTag(R.id.editTextWatcher);
            // Removing the watcher before setText keeps the programmatic change from reaching the
            // previous item's callback, and clearing its fields drops its hold on that callback,
            // handler and view.
            if (watcher != null) {
                et.removeTextChangedListener(watcher);
                watcher.listener = null;
                watcher.handler = null;
                watcher.editText = null;
            }
            et.setText(text);
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            // A found watcher is reused, so each view carries at most one watcher from this
            // helper.
            if (watcher == null) {
                watcher = new LegacyQuantityWatcher();
            }
            watcher.listener = callback;
            watcher.handler = handler;
            watcher.editText = et;
            et.addTextChangedListener(watcher);
            et.setTag(R.id.editTextWatcher, watcher);
            et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Works like bindPlainField but leaves the input type alone, keeps its watcher under its own
     * numeric tag key and places the cursor after the new text.
     */
    public final void bindTextField(EditText et, String hint, String text, QuantityListener callback) {
        if (et != null) {
            et.setFocusableInTouchMode(true);
            et.setTextColor(ThemeValues.smallTextSize);

            EditTextWatcher watcher = (EditTextWatcher) et.getTag(2131363321);
            if (watcher != null) {
                et.removeTextChangedListener(watcher);
                watcher.listener = null;
                watcher.handler = null;
                watcher.editText = null;
            }
            et.setText(text);
            // The cursor goes after the text: "12.5" puts it at 4, while an empty or null text
            // puts it at 0.
            et.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
            if (watcher == null) {
                watcher = new EditTextWatcher();
            }
            watcher.listener = callback;
            watcher.handler = handler;
            watcher.editText = et;
            et.addTextChangedListener(watcher);
            et.setTag(2131363321, watcher);
            et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Binds a numeric field: the old watcher is removed while the view takes plain numeric input,
     * the text is written, then signed numeric input is enabled before a QuantityWatcher carrying
     * the new callback is attached.
     */
    public final void bindNumberField(EditText et, String hint, String text, QuantityListener callback) {
        if (et != null) {
            et.setFocusableInTouchMode(true);
            et.setTextColor(ThemeValues.smallTextSize);

            et.setInputType(InputType.TYPE_CLASS_NUMBER);

            // This helper and bindPlainField both read R.id.editTextWatcher but cast to different
            // watcher types, so each field is bound by one of them only: etQuantity and etWeight
            // by this one, etCode, etBed and etDesc by the plain one.
            QuantityWatcher watcher = (QuantityWatcher) et.getTag(R.id.editTextWatcher);
            if (watcher != null) {
                et.removeTextChangedListener(watcher);
                watcher.listener = null;
                watcher.handler = null;
                watcher.editText = null;
            }
            et.setText(text);
            // The signed flag lets the user type a leading minus, such as "-3".
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (watcher == null) {
                watcher = new QuantityWatcher();
            }
            watcher.listener = callback;
            watcher.handler = handler;
            watcher.editText = et;
            et.addTextChangedListener(watcher);
            et.setTag(R.id.editTextWatcher, watcher);
            et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

}
