/*
 * Shows a per-driver summary table for one chosen day, which starts as yesterday. onAfterInit
 * wires the views, writes yesterday's date into dateText and calls loadData. loadData sends the
 * trimmed date text in a lifecycle-bound request whose response is parsed as
 * BaseObjectDataResult<DTBean> and handed to an ItemActionListener. The adapter draws rows from
 * the beans list. Tapping the second to fifth cell of a row calls navigateToDetail with a
 * different pair of isInfo and isAll flags, which opens a screen listing the matching DTRSBean
 * records.
 */
package com.ixbezo.washsystem.ui.DriverTotal;

import android.os.BaseBundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.drivertotal.DTBean;
import com.ixbezo.washsystem.entity.drivertotal.DTMainBean;
import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util2.StringUtils;
import app.request.HttpRequest;
import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.dialog.ImageUploadTask;
import app.crypto.CipherUtil;
import app.core.AppUpdater;
import router.RouteNavigator;
import callbacks.ItemActionListener;

import java.util.ArrayList;

@Route(path = "/home/boss/drivertotal")
public class DriverTotalFragment extends BSArouterFragment {
    /**
     * Holds the selected day as text. The picker parses it with the YEAR_MONTH_DAY format and
     * loadData sends it trimmed, so it must stay in that format.
     */
    public TextView dateText;
    public RecyclerView recyclerView;
    public DriverTotalAdapter adapter;
    /**
     * The last loaded summary. While it is null, navigateToDetail returns at once, so cell taps do
     * nothing.
     */
    public DTBean totalInfo;
    /**
     * The adapter's backing list, passed to it by reference. Because it is final, rows change only
     * by editing this list in place and notifying the adapter.
     */
    public final ArrayList<DTMainBean> beans = new ArrayList<>();
    public CellTitleBar titleBar;



    /**
     * The flags identify the tapped column: (true,false) is column 2, (true,true) column 3,
     * (false,false) column 4 and (false,true) column 5. The same flags go to showInfo, which gives
     * the driver text, and to findByDTMainBean, which gives the records. Header rows are skipped.
     * If no records are found, a message is shown instead of navigating.
     */
    public static void navigateToDetail(DriverTotalFragment page, DTMainBean bean, boolean isInfo, boolean isAll) {
        if (page.totalInfo == null) {
            return;
        }
        if (bean.isHeader()) {
            return;
        }
        String driver = bean.showInfo(page.totalInfo, isInfo, isAll);
        ArrayList<DTRSBean> items = page.totalInfo.findByDTMainBean(bean, isInfo, isAll);
        if (StringUtils.isListEmpty(items)) {
            page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        String route = CipherUtil.decodeXorUtf8(new byte[]{});
        // The detail route receives a title string resource, this fragment's extra value, the
        // driver text and the record list as an object extra.
        RouteNavigator.getInstance().build(route)
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), AppUpdater.getContext().getString(R.string.dynamictacksearch))
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), page.getExtraValue())
                .withString(CipherUtil.decodeXorUtf8(new byte[]{}), driver)
                .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), items)
                .navigation();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.driver_total_list_layout, container, false);
    }

    @Override
    public final void onAfterInit() {
        titleBar = (CellTitleBar) rootView.findViewById(R.id.titleview);

        dateText = (TextView) rootView.findViewById(R.id.t_order_time);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recylerview);
        ImageView img = (ImageView) rootView.findViewById(R.id.img_start);
        ImageView img1 = (ImageView) rootView.findViewById(R.id.img_end);
        // The adapter takes beans in its constructor, so it must be created before anything fills
        // that list.
        adapter = new DriverTotalAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        dateText.setHint("");
        DateFormatType dateFormat = DateFormatType.YEAR_MONTH_DAY;
        // A tap parses the current date text to a timestamp so the picker opens on that day. The
        // picker is bound to the same TextView, with an ImageUploadTask holding this fragment and
        // the view.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView text = (TextView) v;
                String date = ActionHandler.getTrimmedLabel(text);
                long d = DateUtils.parseDate(date, dateFormat);
                DialogFragment dp = DateUtils.bindDatePicker(d, text, new ImageUploadTask(DriverTotalFragment.this, v));
                dp.show(((FragmentActivity)hostActivity).getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            }

        });
        // The default is the start of yesterday, formatted with the same pattern the picker
        // parses, and data is loaded at once for that day.
        long current = DateUtils.getYesterdayStart();
        dateText.setText(DateUtils.formatDate(current, dateFormat));
        loadData();
    }
    /**
     * The date is read from dateText on every call, so this must be called again after the text
     * changes to load that day.
     */
    public final void loadData() {
        String date = ActionHandler.getTrimmedLabel(dateText);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParam(date, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.responseType = new TypeToken<BaseObjectDataResult<DTBean>>() {
        }.getType();
        request.callback = new ItemActionListener(this, 3);
        request.execute();
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final String getExtraValue() {
        // With no arguments bundle it returns an empty string. A bundle without the key gives
        // null, because Bundle.getString returns null for a missing key.
        BaseBundle args = this.arguments;
        if (args == null) {
            return "";
        }
        final String code = args.getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        return code;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onContentClick(View view) {

    }

    /**
     * Draws each DTMainBean as five cells in one row layout. Header rows use the same layout but
     * are drawn in fake bold.
     */
    static class DriverTotalAdapter extends BaseQuickAdapter<DTMainBean, BaseViewHolder> {
        final DriverTotalFragment fragment;

        DriverTotalAdapter(DriverTotalFragment fragment) {
            super(R.layout.simple_layout_5, fragment.beans);
            this.fragment = fragment;
        }

        @Override
        public final void convert(@NonNull BaseViewHolder helper, DTMainBean item) {
            TextView first = helper.getView(R.id.txt_1);
            TextView sec = helper.getView(R.id.txt_2);
            TextView third = helper.getView(R.id.txt_3);
            TextView four = helper.getView(R.id.txt_8);
            TextView five = helper.getView(R.id.txt_9);
            first.setText(item.getColumn1());
            sec.setText(item.getColumn2());
            third.setText(item.getColumn3());
            four.setText(item.getColumn4());
            five.setText(item.getColumn5());
            TextView[] results = new TextView[]{first, sec, third, four, five};
            for(int i = 0; i < results.length; i++){
                TextView r = results[i];
                // The bold flag is set on every bind, both true and false, because row views are
                // recycled and a header's bold would otherwise carry over to a data row.
                r.getPaint().setFakeBoldText(item.isHeader());
                r.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                r.setBackground(DrawableUtils.createDefaultDrawable());
            }
            // All five cells get weight 1 before being passed to the fragment's applyWeights.
            int[] weights = {1,1,1,1,1};
            fragment.applyWeights(results, weights);


            // Header rows also get these listeners, but navigateToDetail returns early for
            // headers, so those taps do nothing. The first column has no listener.
            sec.setOnClickListener(new DriverTotalInfoClickListener(this, item));

            third.setOnClickListener(new DriverTotalInfoDetailClickListener(this, item));

            four.setOnClickListener(new DriverTotalListClickListener(this, item));

            five.setOnClickListener(new DriverTotalListDetailClickListener(this, item));
        }
    }
}
