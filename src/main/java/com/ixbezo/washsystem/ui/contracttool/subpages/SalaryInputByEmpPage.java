/*
 * Activity, reached by its route, for entering one employee's salary day by day. Binding the views
 * resets the lists and requests the employee list through SalaryEmpCallback, which receives the
 * page. Tapping a duty checks it and refills the employee grid from empsByDuty. Tapping an
 * employee toggles a single selection kept in allEmps and selectedEmp, shows the date area and
 * rebuilds the dates from the start date and day count. Each date cell writes its salary into its
 * SalaryDateBean, and submit sends the cells whose legal() is true for the selected employee after
 * a confirmation dialog.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.action.ClickActionHandler;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import dialog.ActionDialog;
import app.request.HttpRequest;
import input.EditTextBinder;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.UserSession;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DutyCheckBean;
import com.ixbezo.washsystem.entity.SalaryDateBean;
import com.ixbezo.washsystem.entity.SalaryEmpBean;
import com.ixbezo.washsystem.ui.contracttool.adapter.DutyCheckAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/tools/contract/empinput")
public class SalaryInputByEmpPage extends ArouterActivity implements BaseQuickAdapter.OnItemClickListener{
    public TextView startDateView;
    public RecyclerView dateRecycler;
    public EditText dayCountInput;
    public RecyclerView dutyRecycler;
    public RecyclerView empRecycler;
    public CellTitleBar titleBar;

    public SalaryEmpAdapter empAdapter;
    public BaseQuickAdapter dateAdapter;
    public DutyCheckAdapter dutyAdapter;
    /**
     * Master employee list that holds the selection flags; toggleSelection clears the previous
     * flag before setting a new one.
     */
    public final ArrayList<SalaryEmpBean> allEmps = new ArrayList<>();
    public final ArrayList<DutyCheckBean> dutyList = new ArrayList<>();
    /**
     * Employees of the checked duty, shown by empAdapter. The adapter was built on this list, so
     * it is cleared and refilled in place rather than replaced.
     */
    public final ArrayList<SalaryEmpBean> currentEmps = new ArrayList<>();
    /**
     * Date cells shown by dateAdapter; generateDates rebuilds them, and toggleSelection clears
     * them on every selection change.
     */
    public final ArrayList<SalaryDateBean> dates = new ArrayList<>();
    /**
     * Null when no employee is selected, in which case submit stops with a message.
     */
    public SalaryEmpBean selectedEmp = null;
    /**
     * Employees grouped by DutyCheckBean.duty. Every duty in dutyList needs an entry, because a
     * missing key passes null to addAll, which throws.
     */
    public Map<String, ArrayList<SalaryEmpBean>> empsByDuty = new HashMap<>();

    public LinearLayout detailLayout;
    public TextView selectedEmpView;
    public static final int defaultPosition = 0;

    /**
     * Static accessor that lets the anonymous date adapter hand the page's handler to
     * EditTextBinder.
     */
    public static Handler getPageHandler(SalaryInputByEmpPage page) {
        return page.handler;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_salary_input_by_employee;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout contentLayout = (LinearLayout) findViewById(2131362783);
        detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
        startDateView = (TextView) findViewById(R.id.startDateView);
        dayCountInput = (EditText) findViewById(R.id.dayCountInput);
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        dutyRecycler = (RecyclerView) findViewById(R.id.dutyRecycler);
        empRecycler = (RecyclerView) findViewById(R.id.empRecycler);
        dateRecycler = (RecyclerView) findViewById(R.id.dateRecycler);
        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
        Button submitBtn = (Button) findViewById(R.id.submitBtn);
        Button generateBtn = (Button) findViewById(R.id.generateDateBtn);
        Button generateDateBtn = (Button) findViewById(R.id.generateDateBtn);
        selectedEmpView = (TextView) findViewById(R.id.selectedEmpView);
        // All three button taps are routed to onClick, which tells them apart by view id.
        setOnclick(new int[]{R.id.cancelBtn, R.id.submitBtn, R.id.generateDateBtn});
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // The duty grid uses 6 columns and the employee and date grids use 4; both the duty and
        // employee adapters report taps to onItemClick.
        GridLayoutManager dutyLayoutManager = new GridLayoutManager(getcontext(), 6);
        dutyRecycler.setLayoutManager(dutyLayoutManager);
        dutyAdapter = new DutyCheckAdapter(dutyList);
        dutyRecycler.setAdapter(dutyAdapter);
        dutyAdapter.setOnItemClickListener(this);

        GridLayoutManager emplacouterfoutLayoutManager = new GridLayoutManager(getcontext(), 4);
        empRecycler.setLayoutManager(emplacouterfoutLayoutManager);
        empAdapter = new SalaryEmpAdapter(R.layout.item_salary_emp, currentEmps);
        empRecycler.setAdapter(empAdapter);
        empAdapter.setOnItemClickListener(this);

        GridLayoutManager dateLayoutManager = new GridLayoutManager(getcontext(), 4);
        dateRecycler.setLayoutManager(dateLayoutManager);
        // Each date cell shows its date and an editable salary, filled yellow once its salary is
        // non-empty and gray-white otherwise.
        dateAdapter = new BaseQuickAdapter(R.layout.item_input_date, dates) {
            @Override
            public final void convert(@NonNull BaseViewHolder helper, Object item_) {
                SalaryDateBean item = (SalaryDateBean) item_;
                TextView dateView = helper.getView(R.id.dateView);
                EditText salaryView = helper.getView(R.id.salaryView);

                LinearLayout layout = helper.getView(R.id.dateLayout);
                dateView.setText(item.getShowDate());
                int backgroundColor = AppUpdater.getInstance().getResources().getColor(R.color.main_color_gre_white);
                if(!TextUtils.isEmpty(item.salary))
                    backgroundColor = AppUpdater.getInstance().getResources().getColor(R.color.color_yellow);
                layout.setBackground(DrawableUtils.createStrokedDrawable(backgroundColor, DeviceInfo2.dpToPx(1.0F), DeviceInfo2.dpToPx(0.0F), AppUpdater.getInstance().getResources().getColor(R.color.main_color_theme_default)));
                // A SalaryInputCellListener is created on each bind with the item now shown, so
                // its edits go to that bean and repaint this cell's layout.
                EditTextBinder.bind(salaryView, TextUtils.equals(item.salary, CipherUtil.decodeXorUtf8(new byte[]{})) ? "" : item.salary, new SalaryInputCellListener(item, layout), CipherUtil.decodeXorUtf8(new byte[]{}), SalaryInputByEmpPage.getPageHandler(SalaryInputByEmpPage.this));
                salaryView.setGravity(Gravity.CENTER);
            }
        };

        dateRecycler.setAdapter(dateAdapter);

        // The lists are emptied and both grids refreshed before the request, so the grids stay
        // blank until the employee list arrives.
        allEmps.clear();
        dutyList.clear();
        currentEmps.clear();
        empAdapter.notifyDataSetChanged();
        dutyAdapter.notifyDataSetChanged();

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The callback receives the page and the SalaryEmpBean list type used to parse the reply.
        request.bindLifecycle(this);
        new RequestHelper<>(request)
                .requestWithLoading(new SalaryEmpCallback(SalaryInputByEmpPage.this, new SalaryEmpListTypeToken().getType()), this, null);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Rebuilds dates from the start date label and the day count input. Blank input, or a count of
     * zero or less, returns early and leaves the list empty.
     */
    public final void generateDates() {
        hideKeyboard();
        dates.clear();

        String startDate = ActionHandler.getTrimmedLabel(startDateView);
        String dayCount = ActionHandler.getTrimmedText(dayCountInput);

        if(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(dayCount))
            return;

        // Non-numeric text throws NumberFormatException here.
        int count = Integer.parseInt(dayCount);
        if(count <= 0)
            return;

        // Only a positive count is saved through UserSession.
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), dayCount);
        long currentTime = DateUtils.getCurrentTimeMillis();
        String currentDateStr = DateUtils.formatDate(currentTime, DateFormatType.YEAR_MONTH_DAY);
        // one entry per day from the start date, stopping at today
        for (int i = 0; i < count; i++){
            // Day i is the parsed start plus i times 86,400,000 ms, that is i whole days. With a
            // count of 5 and a start three days before today, the loop adds four cells, the last
            // being today.
            long time = DateUtils.parseDate(startDate, DateFormatType.YEAR_MONTH_DAY) + 86400000L * i;
            String date = DateUtils.formatDate(time, DateFormatType.YEAR_MONTH_DAY);
            SalaryDateBean dateBean = new SalaryDateBean();
            dateBean.date = date;
            dates.add(dateBean);
            // A start date after today never matches, so all count days are added.
            if(TextUtils.equals(date, currentDateStr)) {
                break;
            }
        }

        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancelBtn) {
            finish();
        }
        else if(v.getId() == R.id.generateDateBtn){
            generateDates();
        }
        else if(v.getId() == R.id.submitBtn){
            // Submit needs a selected employee and at least one legal date, and each missing
            // condition is reported with its own message.
            if(selectedEmp == null) {
                showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            ArrayList<SalaryDateBean> datesAvailable = new ArrayList<>();
            // Only dates whose legal() is true are sent; the rest are dropped without notice.
            for (SalaryDateBean d : dates){
                if(d.legal())
                    datesAvailable.add(d);
            }

            if(StringUtils.isListEmpty(datesAvailable)) {
                showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }

            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(getcontext());
            builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogAltListener());
            builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                @Override
                public final void onClick(ActionDialog dialog) {
                    dialog.dismiss();
                    SalaryInputByEmpPage page = SalaryInputByEmpPage.this;
                    // selectedEmp is read when the user confirms, while datesAvailable is the list
                    // gathered at the tap; getSalaryList builds the request body from both.
                    SalaryEmpBean empBean = page.selectedEmp;
                    String msgBody = SalaryEmpBean.getSalaryList(datesAvailable, empBean);

                    HttpRequest request = HttpRequest.newSecure();
                    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(msgBody, CipherUtil.decodeXorUtf8(new byte[]{}));
                    // The reply is parsed as a result holding an EmpListBean list and passed to a
                    // ClickActionHandler built with the page and 5.
                    request.responseType = new EmpListTypeToken().getType();
                    request.callback = new ClickActionHandler(page, 5);
                    request.bindLifecycle(page);
                    request.execute();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Duty tap: only the tapped duty stays checked, and the employee grid is refilled with
        // that duty's employees.
        if(adapter.equals(dutyAdapter)){
            for (int i = 0; i < dutyAdapter.getData().size(); i++) {
                dutyAdapter.getData().get(i).beCheck = position == i;
            }

            dutyAdapter.notifyDataSetChanged();
            currentEmps.clear();
            currentEmps.addAll(empsByDuty.get(dutyList.get(position).duty));
            empAdapter.notifyDataSetChanged();
        }
        else if(adapter.equals(empAdapter)){
            // Employee tap: index is the first selected entry in allEmps, or -1 when none is
            // selected.
            ArrayList<SalaryEmpBean> list = allEmps;
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isSelected()) {
                    index = i;
                    break;
                }
            }

            ArrayList<SalaryDateBean> datasTemp = dates;
            // If someone is selected and any date is legal, switching would discard the entered
            // salaries, so a confirmation is shown first. This also applies to tapping the
            // selected employee to deselect them.
            if (index != -1 && !StringUtils.isListEmpty(datasTemp)) {
                for (SalaryDateBean d : datasTemp) {
                    if (d.legal()) {
                        // salaries have been entered, confirm before switching the employee
                        int pos = index;
                        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(getcontext());
                        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
                        builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
                        builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogListener());
                        builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                            @Override
                            public final void onClick(ActionDialog dialog) {
                                dialog.dismiss();
                                // Confirming applies the same toggle the tap would have applied
                                // without entered salaries; cancelling leaves everything as it
                                // was.
                                toggleSelection(adapter, position, list, pos);
                            }
                        });
                        builder.create().show();
                        // Returning here keeps the toggle below from running before the user
                        // answers.
                        return;
                    }
                }
            }

            toggleSelection(adapter, position, list, index);
        }
    }

    /**
     * Applies a tap to the single selection. pos is where the tapped item sits in allEmps, found
     * by equals; an item missing there gives -1, and get then throws. With index 2 selected,
     * tapping pos 5 clears 2 and selects 5. Tapping pos 2 flips it off and leaves no selection.
     * With index -1 the tapped item is simply selected.
     */
    public final void toggleSelection(BaseQuickAdapter adapter, int position, ArrayList<SalaryEmpBean> allEmps, int index) {
        int pos = allEmps.indexOf(adapter.getData().get(position));
        SalaryEmpBean newEmp;
        if(pos != index) {
            if (index != -1)
                allEmps.get(index).setSelected(false);
            newEmp = allEmps.get(pos);
            newEmp.setSelected(true);
        }else {
            newEmp = allEmps.get(pos);
            newEmp.setSelected(!newEmp.isSelected());
            if (!newEmp.isSelected())
                newEmp = null;
        }

        // The label, detail area and date grid follow the new selection; with no selection both
        // areas are hidden.
        selectedEmp = newEmp;
        selectedEmpView.setText(newEmp == null ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}) + newEmp.toColumn());
        detailLayout.setVisibility(newEmp == null ? View.GONE : View.VISIBLE);
        dateRecycler.setVisibility(newEmp == null ? View.GONE : View.VISIBLE);
        empAdapter.notifyDataSetChanged();
        // Dates are cleared here every time, so any change of selection discards entered salaries;
        // fresh cells are generated only while an employee stays selected.
        dates.clear();
        if(newEmp != null)
            generateDates();
        dateAdapter.notifyDataSetChanged();
    }
}
