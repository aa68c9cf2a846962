/*
 * Builds the income entry form at runtime inside formLayout: a title, a divider and a spacer, then
 * rows for client, date, amount, period and remark, and finally a cancel/save button pair. All row
 * callbacks share one IncomeDeptEntity, and each writes its own field as the user picks or types.
 * SaveClickListener validates the rows, and SaveRequestCallback then reads that same entity to
 * build the request. The client list is requested as soon as initData runs, and tapping the client
 * row requests it again if clientList is still empty.
 */
package com.ixbezo.washsystem.ui.incomedept;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ScreenUtils;

import app.util3.DateUtils;
import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import app.date.DateFormatType;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public class IncomeDeptInputPage extends BaseLoadingEnjectActivity {
    public static final int INITIAL_INDEX = 0;
    /**
     * SelectClientClickListener reads this list to choose between opening the client dialog and
     * requesting the clients again.
     */
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    public BrickLinearLayout formLayout;

    @Override
    public final String getPageName() {
        return getString(R.string.name_incomedept_input);
    }

    @Override
    public final int setRootView() {
        return R.layout.base_page_keyboard;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        formLayout = findViewById(R.id.formLayout);
        // The client request starts before the form is built, so the list can arrive while the
        // user is still filling in other rows.
        RequestMaster.getAllClients(new IncomeDeptQueryCallback(this));
        BrickLinearLayout root = formLayout;
        String title = getString(R.string.txt_incomedept_title);
        TextView titleView = new TextView(root.getContext());
        // A width of -1 is LayoutParams.MATCH_PARENT, so the title spans the form's width at a
        // fixed 30dp height.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(-1, ScreenUtils.dpToPx(30));
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setText(title);
        titleView.setTextColor(root.getResources().getColor(2131099706));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(titleView, titleParam);
        formLayout.addDivider();

        View topSpace = new View(root.getContext());
        LinearLayout.LayoutParams topSpaceParam = new LinearLayout.LayoutParams(-1, ScreenUtils.dpToPx(4));
        topSpaceParam.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(topSpace, topSpaceParam);
        // One entity is shared by every row callback and by SaveClickListener; it is created once
        // for each initData call.
        IncomeDeptEntity entity = new IncomeDeptEntity();
        BrickLinearLayout.TitleValueViews rowClient = formLayout.getSelectSectionCmmon();
        BrickLinearLayout.TitleValueViews rowDate = formLayout.getSelectSectionCmmon();
        BrickLinearLayout.RowViews rowAmount = formLayout.addSingleLineInputRow();
        BrickLinearLayout.TitleValueViews rowPeriod = formLayout.getSelectSectionCmmon();
        BrickLinearLayout.RowViews rowRemark = formLayout.addMultilineInputRow(70);
        rowClient.title.setText(R.string.txt_report_colname_client);
        rowClient.value.setHint(R.string.op2_hint_client);
        if (rowClient.value != null) {
            rowClient.value.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (rowClient.value != null) {
            rowClient.value.setBackgroundResource(R.drawable.bg_value_focus);
        }
        rowClient.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // CENTER replaces the CENTER_VERTICAL set a few lines above, so the client value ends up
        // centered both ways.
        rowClient.value.setGravity(Gravity.CENTER);
        rowClient.value.setTextColor(ThemeValues.smallTextSize);
        // A tap anywhere on the client row's layout, not just on its value text, starts client
        // selection.
        rowClient.layout.setOnClickListener(new SelectClientClickListener(entity, this, rowClient));
        rowDate.title.setText(R.string.txt_date);
        rowDate.value.setHint(getString(R.string.txt_incomedept_date));
        if (rowDate.value != null) {
            rowDate.value.setGravity(Gravity.CENTER);
        }
        if (rowDate.value != null) {
            rowDate.value.setBackgroundResource(R.drawable.bg_value_focus);
        }
        rowDate.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rowDate.value.setTextColor(ThemeValues.smallTextSize);
        long time = DateUtils.getTodayStart(true);

        // incomeDate is pre-filled with today's date, so it has a value even if the user never
        // opens the picker.
        entity.incomeDate = DateUtils.formatDate(time, DateFormatType.YEAR_MONTH_DAY);
        // Picking a date goes through IncomeDateCallback, which updates the row text and
        // entity.incomeDate together.
        DateUtils.showDatePickerWithListener(time, rowDate.value, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY,
                new IncomeDateCallback(rowDate, entity));
        rowPeriod.title.setText(R.string.txt_maintenance_time);
        rowPeriod.value.setHint(R.string.txt_maintenance_time);
        rowPeriod.value.setTextColor(ThemeValues.smallTextSize);

        long timePeriod = DateUtils.getTodayStart(true);
        // Unlike incomeDate, checkoutDate is not pre-filled; it is only set once
        // CheckoutDateCallback runs after a month is picked.
        DateUtils.showDatePickerWithListener(timePeriod, rowPeriod.value, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH,
                new CheckoutDateCallback(rowPeriod, entity));
        if (rowPeriod.value != null) {
            rowPeriod.value.setGravity(Gravity.CENTER);
        }
        if (rowPeriod.value != null) {
            rowPeriod.value.setBackgroundResource(R.drawable.bg_value_focus);
        }
        rowPeriod.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The text is set to empty so the row shows its hint until a month is picked.
        rowPeriod.value.setText("");
        // Starts with empty text; each change goes through AmountCallback into entity.amount, and
        // clearing the field stores 0.
        rowAmount.bindNumberInput(getString(R.string.txt_incomedept_amount), getString(R.string.txt_incomedept_ih_amount), "", new AmountCallback(entity));
        rowAmount.setEditGravity(Gravity.CENTER);
        rowAmount.setEditBackground();
        rowRemark.bindTextInput(getString(R.string.txt_maintenance_memo), getString(R.string.txt_qc_combine_abnormal), "", new MemoCallback(entity));
        // The titles and labels of all five rows are hidden, so each row is identified only by its
        // hint text.
        if (rowClient.title != null) {
            rowClient.title.setVisibility(View.GONE);
        }
        if (rowDate.title != null) {
            rowDate.title.setVisibility(View.GONE);
        }
        if (rowAmount.label != null) {
            rowAmount.label.setVisibility(View.GONE);
        }
        if (rowRemark.label != null) {
            rowRemark.label.setVisibility(View.GONE);
        }
        if (rowPeriod.title != null) {
            rowPeriod.title.setVisibility(View.GONE);
        }
        rowRemark.input.setBackground(getResources().getDrawable(R.drawable.bg_value_focus));
        rowRemark.setEditGravity(Gravity.CENTER);
        // Cancel finishes the page without setting a result. Save passes only the date, client and
        // amount rows to SaveClickListener, so the period and remark rows are not part of its
        // empty-field check.
        BrickLinearLayout.ButtonRowViews footerButtons = formLayout.addTwoButtonRow();
        footerButtons.setLeftText(getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        footerButtons.setRightClickListeners(new SaveClickListener(this, rowDate, rowClient, rowAmount, entity));
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
