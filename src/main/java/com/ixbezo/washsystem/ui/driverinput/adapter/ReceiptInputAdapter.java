/*
 * Binds each receipt item to one row: code, bed, quantity and description fields, a category
 * picker, a factory picker filled from the page's loaded factories, and a colour picker shown only
 * when the signed-in user's setting allows it. Editable fields go through two bind helpers that
 * swap in a text watcher carrying this item's callback. Each bind also writes an info log line
 * about the colour setting, the user and the item.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.zalritix.BedInputCallback2;
import app.zalritix.LogClickListener;
import app.zalritix.DelayedActionRunner;
import app.zalritix.DescBedInputCallback;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.MultiResultCallback;
import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;
import app.zalritix.ReceiptCategoryClickListener;
import app.zalritix.RemoveItemListener;

import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.List;

public class ReceiptInputAdapter extends BaseQuickAdapter<DriverInputItem, BaseViewHolder> {
    /**
     * Handed to every watcher in the bind helpers at bind time, so it must be set before rows are
     * bound for the watchers to receive it.
     */
    public Handler handler;
    public interface ImageRequest {
        void loadTagsForItem(DriverInputItem item, TextView view);
    }

    public ImageRequest listener;
    /**
     * Supplies the factory list for the factory picker; while it is null, tapping the factory
     * field does nothing.
     */
    public ReceiptInputPage pageCallback;

    // decoded once at class load, the result is not kept
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public ReceiptInputAdapter(int layoutResId, List<DriverInputItem> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the adapter's backing list itself, so changes made through it need a notify call
     * before the rows update.
     */
    public static List<DriverInputItem> getData(ReceiptInputAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(BaseViewHolder helper, DriverInputItem item) {
        EditText craftCodeView = (EditText) helper.getView(R.id.et_db_code);
        TextView factoryView = (TextView) helper.getView(R.id.et_db_factory);
        EditText bedView = (EditText) helper.getView(R.id.et_db_bed);
        EditText quantityView = (EditText) helper.getView(R.id.et_db_quantity);
        EditText descView = (EditText) helper.getView(R.id.et_db_desc);
        TextView catView = (TextView) helper.getView(R.id.tv_db_category);

        ImageView picView = (ImageView) helper.getView(R.id.iv_db_first);
        ImageView duplicateView = (ImageView) helper.getView(R.id.iv_db_last);
        TextView colorView = (TextView) helper.getView(R.id.tv_db_color);
        TextView deleteView = (TextView) helper.getView(R.id.tv);
        deleteView.setTextColor(ThemeValues.smallTextSize);
        deleteView.setText(R.string.delete_);
        // A new delete listener holding the current item replaces the previous item's one on every
        // bind.
        deleteView.setOnClickListener(new RemoveItemListener(this, item));
        // 检查是否需要显示颜色选择器
        UserEntity currentUser = UserSession.getUserOrNotify();

        // With no signed-in user the colour picker stays hidden, while the rest of the row is
        // still bound.
        boolean showColorPicker = currentUser != null && currentUser.showColor();
        String tag = CipherUtil.decodeXorUtf8(new byte[]{});
        Log.i(tag,
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                        showColorPicker +
                        CipherUtil.decodeXorUtf8(new byte[]{}) +
                        (currentUser == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : currentUser.BrandFlag + "") +
                        CipherUtil.decodeXorUtf8(new byte[]{}) +
                        (currentUser == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : currentUser.employeeName) +
                        CipherUtil.decodeXorUtf8(new byte[]{}) +
                        (item.getColor() == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.getColor().name) +
                        CipherUtil.decodeXorUtf8(new byte[]{}) +
                        item.getString()
        );
        // A row layout without the colour view gets an error log, and the rest of the row is bound
        // without it.
        if (colorView != null) {
            colorView.setVisibility(showColorPicker ? View.VISIBLE : View.GONE);
            if (showColorPicker) {
                colorView.setText(item.getColor() == null ? "" : item.getColor().name);
                colorView.setOnClickListener(new LogClickListener(this, item, colorView));
            } else {
                // Clearing the listener when the picker is hidden keeps a recycled row from
                // holding a tap handler bound to an earlier item.
                colorView.setOnClickListener(null);
            }
        } else {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

        }
        // Edits replace the item's craft code, and clearing the field stores an empty string
        // rather than null.
        bindPlainField(craftCodeView, item.getCraftCode(), new QuantityListener() {
            @Override
            public void onChanged(Object value) {
                item.setCraftCode((String) value);
            }

            @Override
            public void onCleared() {
                item.setCraftCode("");
            }
        });
        craftCodeView.setHint(R.string.item_code);
        // The flag is cleared before posting so a later rebind of the same row does not request
        // focus again; the 300 ms delay makes the request run after this binding pass.
        if (item.requestFocus) {
            item.requestFocus = false;
            craftCodeView.postDelayed(new DelayedActionRunner(craftCodeView, 0), 300L);
        }
        // 绑定床位
        bindPlainField(
                bedView, item.getBed(),
                new BedInputCallback2(item, bedView)
        );
        bedView.setHint(R.string.item_bed_colace_add);
        String s;
        // A zero quantity is shown as an empty field so the hint shows; a quantity of 5 is shown
        // as "5".
        if(item.getQuantity()==0){
            s="";
        }else {
            s=item.getQuantity()+"";
        }
        bindNumberField(
                quantityView,
                "",
                s,
                new MultiResultCallback(item, 0)
        );
        quantityView.setHint(R.string.item_quantity);
        bindPlainField(
                descView,
                item.getDesc(),
                new DescBedInputCallback(item, descView, 0)
        );
        descView.setHint(R.string.item_desc);
        catView.setText(item.getCatString());
        catView.setOnClickListener(new ReceiptCategoryClickListener(this, item, catView));

        factoryView.setHint(R.string.item_from_factory);

        // An item with no factory shows blank text.
        factoryView.setText(item.getFactory() == null ? "" : item.getFactory().factoryName);
        factoryView.setOnClickListener(new View.OnClickListener() {
            // Picks the row's factory from the factories loaded for the receipt's client.
            @Override
            public void onClick(View v) {
                final ReceiptInputPage page = pageCallback;
                // Nothing opens until the page is set and its factory list has entries, so an
                // empty list never shows an empty sheet.
                if (page == null || page.factories.isEmpty()) {
                    return;
                }
                com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder sheet =
                        new com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder(page);
                // Sheet rows are added in list order, so the clicked position indexes
                // page.factories directly; position 2 picks the third factory.
                for (com.ixbezo.washsystem.entity.FactoryEntity factory : page.factories) {
                    sheet.addItem(factory.factoryName);
                }
                sheet.setOnSheetItemClickListener(new com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet closes first, then the chosen factory goes into the item and
                        // its name into the field directly, without rebinding the row.
                        dialog.dismiss();
                        com.ixbezo.washsystem.entity.FactoryEntity factory = page.factories.get(position);
                        item.setFactory(factory);
                        factoryView.setText(factory.factoryName);
                    }
                });
                sheet.build().show();
            }
        });
    }
    /**
     * Binds a free-text field: the input type is numeric while the old watcher is removed and the
     * text written, then switched to plain text before the watcher is reattached. The watcher is
     * kept on the view under R.id.editTextWatcher, which is how a recycled view finds the watcher
     * from its previous item.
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
     * Binds a numeric field the same way but attaches a QuantityWatcher. It shares the
     * R.id.editTextWatcher key with bindPlainField while casting to a different type, so each
     * field uses one helper only: quantityView this one, the other fields the plain one.
     */
    private void bindNumberField(EditText et, String hint, String text, QuantityListener callback) {
        if (et != null) {
            et.setFocusableInTouchMode(true);
            et.setTextColor(ThemeValues.smallTextSize);

            et.setInputType(InputType.TYPE_CLASS_NUMBER);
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
