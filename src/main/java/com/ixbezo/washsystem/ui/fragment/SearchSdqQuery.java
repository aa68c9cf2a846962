/*
 * A list page that shows SdqEntity rows between a start date and an end date. Its ObjectLoader
 * puts both picker dates into the request, and the search button clears the current data and sends
 * it again. initViews finds the views and adds a header row inflated from the same item layout the
 * Adapter uses, so the headings line up with the columns. onPostCreateView sets the default dates
 * and wires a title action that opens a dialog for entering a SuperSdqEntity. Each input writes
 * into that entity through its own callback, and SaveSdqClickListener saves it.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SdqEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.bosscontrol.cash.SuperSdqEntity;
import com.ixbezo.washsystem.ui.base.BaseRecyclerPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import app.date.DateFormatType;
import header.HeaderInflater;
import app.zalritix.BedInputCallback;
import app.request.ObjectLoader;
import app.request.RequestBuilder;
import app.util3.DateUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SearchSdqQuery extends BaseRecyclerPage {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * These view fields are null until initViews assigns them.
     */
    public CellTitleBar titleBar;

    public TextView startPicker;
    public TextView endPicker;
    public Button searchButton;
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public FrameLayout headerContainer;

    /**
     * Clicks on the content area are ignored.
     */
    @Override
    public final void onContentClick(View view) {
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList result) {
        // This layout also builds the header in initViews, so header and rows share their column
        // widths.
        return new Adapter(R.layout.itemlayout_sdqmoney, result);
    }

    @Override
    public final RecyclerView createRecyclerView() {
        // This returns the view that initViews found, or null before initViews runs.
        return recyclerView;
    }

    @Override
    public final ObjectLoader createDataHolder() {
        // fillParams adds the start and end picker dates under constant keys. A handled result
        // redraws the list, and a message passed to onParamsAdded is shown to the user.
        return new ObjectLoader(this) {
            @Override
            public final void fillParams(RequestBuilder loader, HashMap params) {
                HeaderInflater.putDateText(startPicker, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                HeaderInflater.putDateText(endPicker, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onResultHandled(RequestBuilder loader, boolean isRefresh) {
                SearchSdqQuery.this.adapter.notifyDataSetChanged();
            }

            @Override
            public final void onParamsAdded(String message, RequestBuilder loader) {
                SearchSdqQuery.this.showMessage(message);
            }
        };
    }

    @Override
    public final String method() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.sum_of_qualification);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View rootLayout) {
        // The fields are assigned before super.initViews, so that createRecyclerView and
        // getTitleBar return real views if they are called during it.
        titleBar = (CellTitleBar) rootLayout.findViewById(R.id.cellTitleBar);
        startPicker = (TextView) rootLayout.findViewById(R.id.startPicker);
        RelativeLayout bntStart = (RelativeLayout) rootLayout.findViewById(R.id.buttonStart);
        endPicker = (TextView) rootLayout.findViewById(R.id.endPicker);
        RelativeLayout bntEnd = (RelativeLayout) rootLayout.findViewById(R.id.buttonEnd);
        searchButton = (Button) rootLayout.findViewById(R.id.searchButton);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        LinearLayout linearLayout = (LinearLayout) rootLayout.findViewById(R.id.buttonlayout2);
        RelativeLayout search = (RelativeLayout) rootLayout.findViewById(R.id.search);
        searchEdit = (EditText) rootLayout.findViewById(R.id.searchEdit);
        TextView startT = (TextView) rootLayout.findViewById(R.id.startT);
        TextView endT = (TextView) rootLayout.findViewById(R.id.endT);
        headerContainer = (FrameLayout) rootLayout.findViewById(R.id.headerContainer);
        super.initViews(rootLayout);
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        // A detached copy of the row layout serves as a fixed header, with white background and
        // with its detail and status views hidden.
        View view = inflater.inflate(R.layout.itemlayout_sdqmoney, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        LinearLayout mainView = holder.getView(R.id.itemlayout);
        mainView.setBackgroundColor(ThemeValues.getDimen(R.color.white));
        holder.getView(R.id.detailLayout1).setVisibility(View.GONE);
        holder.getView(R.id.detailLayout2).setVisibility(View.GONE);
        holder.getView(R.id.status).setVisibility(View.GONE);
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(holder.getView(R.id.tv_col1));
        textViews.add(holder.getView(R.id.tv_col2));
        textViews.add(holder.getView(R.id.tv_col3));
        // headerStrs needs at least three entries, one for each column.
        String[] headerStrs = SdqEntity.headerStrs();
        {
            for (int i = 0; i < textViews.size(); i++) {
                TextView tv = textViews.get(i);
                tv.setText(headerStrs[i]);
                tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15.0F);
                tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // Every header column uses the plain text colour, while rows highlight their third
                // column.
                tv.setTextColor(ThemeValues.textColor);
                tv.getPaint().setFakeBoldText(true);
            }
        }
        headerContainer.addView(view);
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.configuration_inner, null);
    }

    @Override
    public final Type type() {
        // Gives the loader the generic NewBaseSimpleListResult<SdqEntity> type for parsing the
        // response.
        return new SearchSdqQueryListType().getType();
    }

    @Override
    public final void onPostCreateView(View rootView) {
        SimpleDateFormat sdf = DateUtils.fullFormat;
        Calendar now = Calendar.getInstance();
        now.clear();
        // six days ago
        now.setTimeInMillis((System.currentTimeMillis() - 518400000L));
        UserEntity user = UserSession.getCurrentUser();
        if (user != null) {
            // When no user is logged in, the current hour is kept. Otherwise a timeHour of 8 gives
            // a start at 08:00 six days back.
            now.set(Calendar.HOUR_OF_DAY, user.timeHour);
        }
        now.set(Calendar.MINUTE, 0);
        long defaultStartTime = now.getTimeInMillis();
        // By default the range ends at the start of today as computed by getTodayStart.
        long defaultEndTime = DateUtils.getTodayStart(true);
        startPicker.setHint(R.string.prompt_startTime);
        endPicker.setHint(R.string.prompt_endTime);
        DateUtils.setupDatePicker(defaultStartTime, startPicker, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        DateUtils.setupDatePicker(defaultEndTime, endPicker, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, DateFormatType.YEAR_MONTH_DAY, null, 86400000L);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // The old data is cleared and redrawn before send(true), so stale rows don't stay
                // visible during the new query.
                dataHolder.reset();
                adapter.notifyDataSetChanged();
                dataHolder.send(true);
            }
        });
        searchEdit.setHint(R.string.search_str);
        // The search box stays hidden on this page even though it has a hint.
        searchEdit.setVisibility(View.GONE);
        titleBar.actionText.setVisibility(View.VISIBLE);
        titleBar.actionText.setText(getString(R.string.input_sdq));
        titleBar.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Each tap builds a new dialog and a new SuperSdqEntity, so values from an earlier
                // dialog never carry over.
                DialogBuilder dialog = new DialogBuilder();
                SuperSdqEntity super1 = new SuperSdqEntity();
                BrickLinearLayout superSdqDialog = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_supersdq, null);
                TextView tv = superSdqDialog.findViewById(R.id.dialog_title);
                tv.setText(getString(R.string.input_sdq));
                TextView chooseTime = superSdqDialog.findViewById(R.id.time_choose);
                // BedInputCallback receives the date that is picked later. The field and InputDay
                // are cleared straight after, so the dialog starts with no date until the user
                // picks one.
                DateUtils.showDatePickerWithListener(DateUtils.getTodayStart(true), chooseTime, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new BedInputCallback(chooseTime, super1));
                chooseTime.setText("");
                super1.InputDay = "";
                RadioGroup rgFlag = superSdqDialog.findViewById(R.id.rgFlag);
                RadioButton flag = superSdqDialog.findViewById(R.id.flag0);
                CheckBox checkW0 = superSdqDialog.findViewById(R.id.checkbox_0);
                CheckBox checkW1 = superSdqDialog.findViewById(R.id.checkbox_1);
                CheckBox checkW2 = superSdqDialog.findViewById(R.id.checkbox_2);
                CheckBox checkS0 = superSdqDialog.findViewById(R.id.checkbox_s0);
                CheckBox checkA0 = superSdqDialog.findViewById(R.id.checkbox_a0);
                CheckBox checkA1 = superSdqDialog.findViewById(R.id.checkbox_a1);
                CheckBox checkA2 = superSdqDialog.findViewById(R.id.checkbox_a2);
                UnClickCheckBox other;
                other = superSdqDialog.findViewById(R.id.checkbox_mix_other_first);
                // The listener is attached before flag0 is checked, so that first check already
                // reaches GroupFlagListener and sets the starting flag on super1.
                rgFlag.setOnCheckedChangeListener(new GroupFlagListener(super1));
                flag.setChecked(true);
                BrickLinearLayout.RowViews watershow0 = superSdqDialog.findEditRow(R.id.watershow0);
                // A value of zero shows as an empty field. Each setter writes edits back into the
                // matching field of super1.
                watershow0.bindNumberInput(getString(R.string.label_water_0), "", super1.Water_0 == 0 ? "" : String.valueOf(super1.Water_0), new Water0Setter(super1));
                BrickLinearLayout.RowViews watershow1 = superSdqDialog.findEditRow(R.id.watershow1);
                watershow1.bindNumberInput(getString(R.string.label_water_1), "", super1.Water_1 == 0 ? "" : String.valueOf(super1.Water_1), new Water1Setter(super1));
                BrickLinearLayout.RowViews watershow2 = superSdqDialog.findEditRow(R.id.watershow2);
                watershow2.bindNumberInput(getString(R.string.label_water_2), "", super1.Water_2 == 0 ? "" : String.valueOf(super1.Water_2), new Water2Setter(super1));
                BrickLinearLayout.RowViews steamshow0 = superSdqDialog.findEditRow(R.id.steamshow0);
                steamshow0.bindNumberInput(getString(R.string.steam_and_electricity), "", super1.Steam_0 == 0 ? "" : String.valueOf(super1.Steam_0), new SteamValueCallback(super1));
                superSdqDialog.findEditRow(R.id.acshow0).bindNumberInput(getString(R.string.ac_label_0), "", super1.Ac_0 == 0 ? "" : String.valueOf(super1.Ac_0), new SuperSdqAc0InputCallback(super1));
                superSdqDialog.findEditRow(R.id.acshow1).bindNumberInput(getString(R.string.ac_label_1), "", super1.Ac_1 == 0 ? "" : String.valueOf(super1.Ac_1), new SuperSdqAc1InputCallback(super1));
                superSdqDialog.findEditRow(R.id.acshow2).bindNumberInput(getString(R.string.ac_label_2), "", super1.Ac_2 == 0 ? "" : String.valueOf(super1.Ac_2), new SuperSdqAc2InputCallback(super1));
                // A box starts checked only when its flag field equals 1, and its binder writes
                // changes back into super1.
                superSdqDialog.findCheckBox(R.id.checkbox_0).bindCheck("", super1.Water_0F == 1, "", new SuperSdqWater0Callback(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_1).bindCheck("", super1.Water_1F == 1, "", new SuperSdqWater1Callback(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_2).bindCheck("", super1.Water_2F == 1, "", new SuperSdqWater2Callback(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_s0).bindCheck("", super1.Steam_0F == 1, "", new SteamFlagBinder(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_a0).bindCheck("", super1.Ac_0F == 1, "", new Ac0FlagBinder(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_a1).bindCheck("", super1.Ac_1F == 1, "", new Ac1FlagBinder(super1));
                superSdqDialog.findCheckBox(R.id.checkbox_a2).bindCheck("", super1.Ac_2F == 1, "", new Ac2FlagBinder(super1));
                BrickLinearLayout.ButtonRowViews buttonRow = superSdqDialog.addTwoButtonRow();
                {
                    // Every button dismisses the dialog. The right button is also given
                    // SaveSdqClickListener, which receives the page, the date field, the dialog
                    // and the entity.
                    buttonRow.setAllClickListeners(new DialogDismissClickListener2(dialog));
                    buttonRow.setRightClickListeners(new SaveSdqClickListener(SearchSdqQuery.this, chooseTime, dialog, super1));
                }
                dialog.contentView = superSdqDialog;
                // -1 and -2 have the values of MATCH_PARENT and WRAP_CONTENT.
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(-1, -2);
                params.windowAnimations = R.style.dialog_slide_anim;
                params.gravity = Gravity.CENTER;
                dialog.params = params;
                dialog.showDialog(getcontext(), null, false);
            }
        });
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        // The page sets no item click listener, because Adapter attaches its own listener to each
        // row that has detail data.
        return null;
    }
}
