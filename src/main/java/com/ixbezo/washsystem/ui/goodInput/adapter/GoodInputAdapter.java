/*
 * Binds each ChemicalInputItem row to its quantity, unit price, chemical autocomplete, class name
 * and remove views, and keeps the row amount and order total in step with edits. convert runs on
 * every bind, including recycled views, so it reuses the watchers kept in view tags and points
 * them at the item now shown. updateTotals formats one row's amount and, when listener is set,
 * sums the fragment's inputItems into its codeView. The fields listener, h and presenter are set
 * from outside: h feeds new autocomplete watchers and presenter gates the class chooser.
 */
package com.ixbezo.washsystem.ui.goodInput.adapter;


import com.ixbezo.washsystem.ui.driverinput.autocomplete.watcher.AutoCompleteWatcher;

import ui.listener.QuantityInputWatcher;

import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import text.TextAppender;

import app.goodinput.listeners.ChemicalChooserClickListener;
import app.goodinput.listeners.ChemicalRemoveClickListener;
import app.goodinput.listeners.DebounceFocusCallback;
import app.goodinput.listeners.DelayedFocusCallback;
import app.goodinput.listeners.FocusSelectRunnable;
import app.goodinput.listeners.MultiCallbackDelegate;
import app.goodinput.listeners.ResultCallbackAdapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class GoodInputAdapter extends BaseQuickAdapter<ChemicalInputItem, BaseViewHolder> {

    /**
     * Gives updateTotals the fragment whose inputItems and codeView hold the order total.
     */
    public interface PresenterCallback {
        GoodInputFragment getFragment();
    }

    /**
     * When null, updateTotals refreshes only the row amount and leaves the order total untouched.
     */
    public PresenterCallback listener;
    /**
     * Handed only to an AutoCompleteWatcher when one is first created, so a watcher already stored
     * in a tag keeps the handler it was built with.
     */
    public Handler h;
    /**
     * Only checked for null, to decide whether the class name view gets a chooser listener.
     */
    public GoodInputFragment presenter;

    public GoodInputAdapter() {
        super(0);
        throw null;
    }

    /**
     * The row layout must contain every view id that convert looks up.
     */
    public GoodInputAdapter(int layoutResId, List<ChemicalInputItem> data) {
        super(layoutResId, data);
    }

    /**
     * Each step overwrites state left by the previous item, because the same views are rebound to
     * other rows.
     */
    @Override
    public final void convert(BaseViewHolder helper, ChemicalInputItem item) {
        AutoCompleteTextView edChemical = helper.getView(R.id.ed_CName);
        EditText edPrice = helper.getView(R.id.ed_CPrce);
        EditText edQutify = helper.getView(R.id.ed_Qty);
        TextView tvAmount = helper.getView(R.id.tv_Amount);
        TextView tvCName = helper.getView(R.id.tv_CName);
        //计算简单界面的总价
        {
            BigDecimal totalPrice = item.getTotalPrice();
            // A zero total becomes plain "0" rather than forms such as "0.00". Other totals lose
            // trailing zeros without exponent form, so 12.500 gives "12.5" and 1200 gives "1200"
            // instead of "1.2E+3".
            String totalPriceStr = totalPrice.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0).toPlainString() : totalPrice.stripTrailingZeros().toPlainString();
            tvAmount.setText(TextUtils.equals(totalPriceStr, CipherUtil.decodeXorUtf8(new byte[]{})) ? "" : totalPriceStr);
        }

        edQutify.setFocusableInTouchMode(true);
        edQutify.setTextColor(ThemeValues.smallTextSize);
        //数量: 独立 Watcher + 数量专用 ResultCallback + DelayedFocus
        QuantityInputWatcher quaintyWatcher = (QuantityInputWatcher) edQutify.getTag(R.id.goodinput_watcher);
        if (quaintyWatcher != null) {
            edQutify.removeTextChangedListener(quaintyWatcher);
            quaintyWatcher.listener = null;
        }
        edQutify.setText(TextUtils.isEmpty(item.Quantity) ? "" : item.Quantity);
        // Puts the cursor at the end, using the trimmed length so it never exceeds the text
        // length.
        edQutify.setSelection(edQutify.getText().toString().trim().length());
        if (quaintyWatcher == null) {
            quaintyWatcher = new QuantityInputWatcher();
        }
        // Added after setText so that only later user edits fire it; the tag lets the next bind
        // find it again.
        edQutify.addTextChangedListener(quaintyWatcher);
        edQutify.setTag(R.id.goodinput_watcher, quaintyWatcher);

        // Targets are rebuilt on each bind so edits update the item this row now shows.
        quaintyWatcher.quantityTarget = new ResultCallbackAdapter(0, item, this, tvAmount);
        quaintyWatcher.listener = new DelayedFocusCallback(this, edQutify);

        edQutify.setHint(R.string.qty);

        //单价: 独立 Watcher + ResultCallback
        edPrice.setFocusableInTouchMode(true);
        edPrice.setTextColor(ThemeValues.smallTextSize);
        QuantityInputWatcher priceWatcher = (QuantityInputWatcher) edPrice.getTag(R.id.goodinput_watcher);
        if (priceWatcher != null) {
            edPrice.removeTextChangedListener(priceWatcher);
            priceWatcher.listener = null; //解绑
        }
        edPrice.setText(item.UnitPrice);
        edPrice.setSelection(edPrice.getText().toString().trim().length());
        if (priceWatcher == null) {
            priceWatcher = new QuantityInputWatcher();
        }
        edPrice.addTextChangedListener(priceWatcher);
        edPrice.setTag(R.id.goodinput_watcher, priceWatcher);

        // Price edits use a different target type from quantity edits, though both receive this
        // item and the amount view.
        priceWatcher.quantityTarget = new MultiCallbackDelegate(this, item, tvAmount);
        priceWatcher.listener = new DebounceFocusCallback(this, edPrice);

        //chemical
        SearchRuleTable2WithBSB chemical = item.chemical;
        edChemical.setText(chemical == null ? "" : chemical.rawName);
        edChemical.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));
        // This watcher is created once per view and never detached, unlike the two above, so the
        // setText above reaches an existing watcher.
        AutoCompleteWatcher chemicalWatcher = (AutoCompleteWatcher) edChemical.getTag(R.id.goodinput_watcher);
        if (chemicalWatcher == null) {
            chemicalWatcher = new AutoCompleteWatcher<>(h);
            edChemical.addTextChangedListener(chemicalWatcher);
            edChemical.setTag(R.id.goodinput_watcher, chemicalWatcher);
            edChemical.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        String origin = item.chemical == null ? "" : item.chemical.toString();
        // The dropdown is closed only when the watcher's last compared text equals this item's
        // text; origin is then stored for the next bind.
        if (TextUtils.equals(chemicalWatcher.getCompareTextLast(), origin))
            edChemical.dismissDropDown(); //防止子项换了，仍然没fresh
        chemicalWatcher.setCompareTextLast(origin);
        chemicalWatcher.setEditText(edChemical);

        chemicalWatcher.setListener(new ChemicalSelectCallback(item, edChemical, tvCName));

        //end for chemical

        tvCName.setText(item.chemical == null ? "" : item.chemical.className);
        tvCName.setTag(11);
        // Clears any listener from a previous row, so only items that allow a class change become
        // clickable.
        tvCName.setOnClickListener(null);
        if (presenter != null && item.allowChangeClass()) {
            tvCName.setOnClickListener(new ChemicalChooserClickListener(tvCName, item, this));
        }

        TextView left = helper.getView(R.id.tv_clear);
        left.setTextColor(ThemeValues.smallTextSize);
        left.setText(R.string.title_Useless);
        left.setOnClickListener(new ChemicalRemoveClickListener(this, item));

        edPrice.setHint(R.string.hintpirce);

        //聚焦
        if (item.requestFocus) {
            item.requestFocus = false;
            edChemical.postDelayed(new FocusSelectRunnable(edChemical, item), 300);
        }
    }

    /**
     * Uses the same number formatting as convert, then sums every item for the order total.
     */
    public static void updateTotals(TextView simpleViewAmount, ChemicalInputItem item, GoodInputAdapter adapter) {
        //计算某行总价
        BigDecimal totalPrice = item.getTotalPrice();
        String priceStr = totalPrice.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0).toPlainString() : totalPrice.stripTrailingZeros().toPlainString();
        simpleViewAmount.setText(TextUtils.equals(priceStr, CipherUtil.decodeXorUtf8(new byte[]{})) ? "" : priceStr);

        //计算总体本单总价
        if (adapter.listener != null) {
            BigDecimal total = new BigDecimal(0);
            GoodInputFragment fragment = adapter.listener.getFragment();
            // Sums fragment.inputItems rather than the adapter's data, and needs getFragment to
            // return a fragment that isn't null.
            for (ChemicalInputItem inputItem : fragment.inputItems)
                total = total.add(inputItem.getTotalPrice());
            String totalStr = total.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0).toPlainString() : total.stripTrailingZeros().toPlainString();
            String totalText = "";
            if (!TextUtils.equals(totalStr, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder builder = new StringBuilder();
                totalText = TextAppender.appendText(new byte[]{}, builder, totalStr);
            }
            fragment.codeView.setText(totalText);
        }
    }

    /**
     * Returns the adapter's own backing list, so changes to it alter the adapter's data without
     * notifying it.
     */
    public static List<ChemicalInputItem> getItems(GoodInputAdapter adapter) {
        return adapter.mData;
    }
}
