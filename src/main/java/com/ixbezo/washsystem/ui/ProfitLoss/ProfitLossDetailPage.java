/*
 * Shows one month's profit-loss summary and its detail list, with buttons that step to the
 * previous or next month. initData reads the starting record from the intent, binds and styles the
 * views, and calls showMonth with that record's year-month. While monthBeans is empty, showMonth
 * only requests the month list through MakeOrderResponseCallback and passes it the target month.
 * Otherwise showMonth finds the matching record, fills the header texts and calls loadDetail,
 * which replaces detailItems from a second request. profitLossBean holds the record last shown,
 * and both month buttons work out their target from it.
 */
package com.ixbezo.washsystem.ui.ProfitLoss;

import callback.ResponseCallback;

import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.date.DateFormatType;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.crypto.CipherUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossUtilBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderResponseCallback;
import com.ixbezo.washsystem.ui.ProfitLoss.PorfitLossAdapter.ProfitLossPageAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.reflect.TypeToken;

public class ProfitLossDetailPage extends BaseLoadingEnjectActivity {
    public ProfitLossBean profitLossBean;
    public ImageView prevMonthButton;
    public ImageView nextMonthButton;
    public TextView column1Text;
    public TextView column3Text;
    public TextView column2Text;
    public TextView detailText1;
    public TextView detailText2;
    public TextView detailText3;
    public TextView detailText4;
    public TextView detailText5;
    public TextView detailText6;
    public TextView monthText;
    public ProfitLossPageAdapter pageAdapter;
    /**
     * Raw list shared with pageAdapter; loadDetail clears and refills it in place so the adapter
     * keeps the same list object.
     */
    public final ArrayList detailItems = new ArrayList<>();
    /**
     * Nothing in this class adds to this list; showMonth requests data while it is empty and
     * searches it otherwise.
     */
    public final ArrayList<ProfitLossBean> monthBeans = new ArrayList<>();

    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    @Override
    public final int setRootView() {
        return R.layout.activity_profit_loss_detail;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // This extra must be present, because showMonth and both month buttons read its YM.
        profitLossBean = (ProfitLossBean)getIntent().getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        prevMonthButton = findViewById(R.id.btn_prev_month);
        nextMonthButton = findViewById(R.id.btn_next_month);
        column1Text = findViewById(R.id.detail_column1);
        column2Text = findViewById(R.id.detail_column2);
        column3Text = findViewById(R.id.detail_column3);

        detailText1 = findViewById(R.id.tv_detail_text1);
        detailText2 = findViewById(R.id.tv_detail_text2);
        detailText3 = findViewById(R.id.tv_detail_text3);
        detailText4 = findViewById(R.id.tv_detail_text4);
        detailText5 = findViewById(R.id.tv_detail_text5);
        detailText6 = findViewById(R.id.tv_detail_text6);

        monthText = findViewById(R.id.tv_month);
        titleBar = findViewById(R.id.titlebar);
        recyclerView = findViewById(R.id.recyclerview);

        column1Text.setBackground(DrawableUtils.createDefaultDrawable());
        column2Text.setBackground(DrawableUtils.createDefaultDrawable());
        column3Text.setBackground(DrawableUtils.createDefaultDrawable());

        detailText1.setBackground(DrawableUtils.createDefaultDrawable());
        detailText2.setBackground(DrawableUtils.createDefaultDrawable());
        detailText3.setBackground(DrawableUtils.createDefaultDrawable());

        detailText4.setBackground(DrawableUtils.createDefaultDrawable());
        detailText5.setBackground(DrawableUtils.createDefaultDrawable());
        detailText6.setBackground(DrawableUtils.createDefaultDrawable());

        pageAdapter=new ProfitLossPageAdapter(R.layout.item_profit_loss_list,detailItems);
        recyclerView.setAdapter(pageAdapter);

        prevMonthButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // Parses the current YM, moves back one month and formats the result in the same
                // YEAR_MONTH form, so showMonth can compare it as a string against each record's
                // YM.
                showMonth(DateUtils.formatDate(DateUtils.addMonths(-1,
                        DateUtils.parseDate(profitLossBean.YM, DateFormatType.YEAR_MONTH)), DateFormatType.YEAR_MONTH));
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // A month that is not in monthBeans ends in the no-data message, and the current
                // record stays shown.
                showMonth(DateUtils.formatDate(DateUtils.addMonths(1,
                        DateUtils.parseDate(profitLossBean.YM, DateFormatType.YEAR_MONTH)), DateFormatType.YEAR_MONTH));
            }
        });

        showMonth(profitLossBean.YM);
    }

    public final void loadDetail()
    {
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            // The request carries the current record's YM, so it must run only after showMonth has
            // set profitLossBean.
            androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), profitLossBean.YM, request).requestWithLoading(new ResponseCallback<BaseObjectDataResult<ProfitLossUtilBean>>(new TypeToken<BaseObjectDataResult<ProfitLossUtilBean>>() {}.getType()) {
                @Override
                public final void onError(Exception exception) {}
                @Override
                public final void onSuccess(BaseObjectDataResult<ProfitLossUtilBean> result) {
                    // Only a successful result replaces the rows; any other result leaves the list
                    // and adapter as they were.
                    if (result.result.isSuccess()) {
                        ProfitLossUtilBean bean = result.data;
                        detailItems.clear();
                        detailItems.addAll(bean.list);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }, this, null);
    }

    public final void showMonth(final String yearMonth) {
        ArrayList<ProfitLossBean> beans = monthBeans;
        // With no month data yet, nothing is drawn here; the callback receives yearMonth and the
        // code 1, and this method returns straight after starting the request.
        if (beans.isEmpty()) {
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);

            TypeToken<BaseObjectDataResult<List<ProfitLossBean>>> typetoken = new TypeToken<BaseObjectDataResult<List<ProfitLossBean>>>() {};
            MakeOrderResponseCallback callback = new MakeOrderResponseCallback(this,typetoken.getType(),yearMonth,1);

            new RequestHelper<>(request).requestWithLoading(callback, this, null);
            return;
        } else {
            // Matches by exact string equality of YM, and the first match wins.
            for(ProfitLossBean bean : beans)  {
                if (Objects.equals(yearMonth, bean.YM)) {
                    this.profitLossBean = bean;
                    monthText.setText(profitLossBean.YM+CipherUtil.decodeXorUtf8(new byte[]{})+profitLossBean.ProfitRate+CipherUtil.decodeXorUtf8(new byte[]{}));
                    column1Text.setText(profitLossBean.getColumn1());
                    column2Text.setText(profitLossBean.getColumn2());
                    column3Text.setText(profitLossBean.getColumn3());
                    // Called after profitLossBean is replaced, so the detail request uses the
                    // newly chosen month.
                    loadDetail();
                    return;
                }
            }

            // Reached when no record has a matching YM; profitLossBean and the header texts stay
            // unchanged.
            showMessage(getString(R.string.do_not_has_data));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.profit_loss_detail_title);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
}
