/*
 * Binds each TrackerOverStockBean to a TablizedMultiTextView row and two extra rows that appear
 * only while the bean's toggle state is on. Clicking a row flips that state through
 * TrackerOverStockClickListener, which asks the page adapter to rebind the position. convert then
 * redraws the extra rows from the new state.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.newhome.TrackerOverStockBean;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

public final class TrackerOverStockAdapter extends BaseQuickAdapter<TrackerOverStockBean, BaseViewHolder> {

    /**
     * The owning callback; it gives access to the page's pageType and to its current adapter.
     */
    public final HomeSubTrackerSumCallback container;

    public TrackerOverStockAdapter(HomeSubTrackerSumCallback container, ArrayList<TrackerOverStockBean> list) {
        super(R.layout.news_item_tracker, list);
        this.container = container;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, TrackerOverStockBean item) {
        LinearLayout st = helper.getView(R.id.sumtop);
        TablizedMultiTextView tv = helper.getView(2131363309);

        TextView hiddenRow1 = helper.getView(R.id.hiddenRow1);
        TextView hiddenRow2 = helper.getView(R.id.hiddenRow2);

        tv.setTag(item);
        // The row's columns come from the bean's toMap, shown at the theme's small and large text
        // sizes.
        tv.bindData(item.toMap(), ThemeValues.smallTextSize, ThemeValues.largeTextSize, false, false);

        // hiddenRow1 needs the toggle on and non-empty text; hiddenRow2 needs only the toggle on.
        hiddenRow1.setVisibility(item.getToggleState() && !TextUtils.isEmpty(item.getHiddenRow1())?View.VISIBLE:View.GONE);
        hiddenRow2.setVisibility(item.getToggleState()?View.VISIBLE:View.GONE);
        // Text is cleared when the row is collapsed, so a reused holder keeps nothing from an
        // earlier item.
        hiddenRow1.setText(item.getToggleState()?item.getHiddenRow1():"");
        // getHiddenRow2 receives true only when the page's pageType equals the decoded value, and
        // the bean picks its text from that flag.
        hiddenRow2.setText(item.getToggleState()?item.getHiddenRow2(TextUtils.equals(container.page.pageType, CipherUtil.decodeXorUtf8(new byte[] {})) ):"");

        // A new listener is made on each bind and holds this item and holder, so a click toggles
        // the bean now shown.
        helper.itemView.setOnClickListener(new TrackerOverStockClickListener(this, item, helper));
    }
}
