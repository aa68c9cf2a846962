/*
 * Drives the compose-piece screen: it loads process records for the current user, groups them into
 * selectable chips, and builds a submission from the chosen records plus per-employee quantities.
 * initData wires the views and creates averageEntities and both adapters before its first loadData
 * call, which needs them. loadData refills averageEntities from the server and rebuilds groups
 * through groupByCraft. The group check box changes the grouping key and triggers the same
 * rebuild. The submit button marks the entities that match the selected groups and opens a
 * full-screen dialog over them. submitZenteRix then reads those selected flags to build its
 * request.
 */
package com.ixbezo.washsystem.zenterix;

import app.error.ViewHelper;
import callback.ResponseCallback;
import app.imageupload.ColorResolver;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import ui.listener.SingleSelectClickListener;
import app.util2.StringUtils;
import app.popup.PopupStyles;
import app.popup.TouchPointListener;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.R;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.zenterix.adapter.ZenteRixAverageAdapter;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.AverageHeadEntity;
import com.ixbezo.washsystem.entity.CompareString;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ZenteRixPage extends BaseLoadingEnjectActivity {
    // 组盘计件页面，负责班次查询、工序分组选择和提交组盘结果。
    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    /**
     * Master list of loaded records, handed to ZenteRixAverageAdapter at creation; loadData clears
     * and refills this same instance rather than replacing it.
     */
    public ArrayList<AverageEntity> averageEntities;
    public ZenteRixAverageAdapter averageAdapter;
    public Button submitButton, queryButton;

    public TextView startDateView, startShiftView, endDateView, endShiftView;
    public UnClickCheckBoxNew groupCheckBox;
    /**
     * Compared with 1 when the query button is pressed; at 0 the query takes the branch that sends
     * the date and shift fields.
     */
    public static final int defaultFlag = 0;
    static String yesterLabel = CipherUtil.decodeXorUtf8(new byte[]{});
    static String todayLabel = CipherUtil.decodeXorUtf8(new byte[]{});
    /**
     * Twenty-five shift options with ids "0" to "24"; a shift index stored in preferences is used
     * directly as a position in this list.
     */
    public ArrayList<IdTagEntityCommon> idTags;
    /**
     * Popup builders for the start and end shift views; each builder is also wrapped in the
     * TouchPointListener set on its view.
     */
    public PopupStyles.PopupBuilder startPicker;
    public PopupStyles.PopupBuilder endPicker;
    SimpleDateFormat dateFormat = new SimpleDateFormat(CipherUtil.decodeXorUtf8(new byte[]{}), Locale.US);


    /**
     * Chip adapter over groups; groups is final and only cleared and refilled, so the adapter
     * keeps seeing the same list.
     */
    public BaseQuickAdapter<CraftGroup, BaseViewHolder> groupAdapter;
    public final ArrayList<CraftGroup> groups = new ArrayList<>();
    @Override
    public void onClick(View view) {

    }

    public int setRootView() {
        return R.layout.activity_compose_piece;
    }

    public void bindViews(Bundle savedInstanceState) {

    }

    public String getPageName() {
        return getString(R.string.compose_piece_title);
    }

    /**
     * Returns null until initData has run, since titleBar is assigned there.
     */
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    public boolean isShowReturnFlag() {
        return true;
    }

    public boolean isSendReturnFlag() {
        return false;
    }

    public void initData(Bundle savedInstanceState) {
        // 初始化组盘计件页面资源和事件监听。
        titleBar = findViewById(R.id.cell_title_bar);
        recyclerView = findViewById(R.id.rv_compose_piece);
        submitButton = findViewById(R.id.bt_compose_piece_submit);
        queryButton = findViewById(R.id.bt_compose_piece_query);
        startDateView = findViewById(R.id.et_piece_date_start);
        startShiftView = findViewById(R.id.et_piece_shift_start);
        endDateView = findViewById(R.id.et_piece_date_end);
        endShiftView = findViewById(R.id.et_piece_shift_end);
        groupCheckBox = findViewById(R.id.cb_compose_piece);
        // Starts unchecked, so the first grouping uses the unchecked compare string and the
        // craft-plus-style label.
        groupCheckBox.setChecked(false);
        groupCheckBox.setOnClickListener(v -> {
            // 切换分组方式后清除选中状态并重新分组。
            groupCheckBox.setChecked(!groupCheckBox.isChecked());
            // With nothing loaded only the box changes and groups are left as they were.
            if (StringUtils.isListEmpty(averageEntities))
                return;
            // Selections are dropped because group ids come from the compare string, which depends
            // on the box, so old selections could no longer match.
            for (int i = 0; i < averageEntities.size(); i++) {
                AverageEntity averageEntity = averageEntities.get(i);
                averageEntity.setSelected(false);
            }
            groups.clear();
            ArrayList<CraftGroup> tempGroups = groupByCraft(averageEntities);
            groups.addAll(tempGroups);
            averageAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        });
        idTags = new ArrayList<>();
        // Builds shift options 0 to 24: indexes below 10 get their label from a helper call, the
        // rest use the plain number.
        for (int i = 0; i < 25; i++) {
            String id = String.valueOf(i);
            String desc = i < 10 ? android.support.v4.media.session.c_2.d(new byte[]{74}, new StringBuilder(), i) : String.valueOf(i);
            IdTagEntityCommon bean = new IdTagEntityCommon(id, desc);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), bean.Id + CipherUtil.decodeXorUtf8(new byte[]{}) + bean.desc);
            idTags.add(bean);
        }
        // The start date field begins at yesterday's start and the end date field at today's.
        long yesterday = DateUtils.getYesterdayStart();
        long today = DateUtils.getTodayStart(true);
        startDateView.setHint(R.string.hint_date_start);
        endDateView.setHint(R.string.hint_date_end);
        DateUtils.showDatePickerWithType(yesterday, startDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        DateUtils.showDatePickerWithType(today, endDateView, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        Time t = new Time();
        t.setToNow();
        String shift_start_key = CipherUtil.decodeXorUtf8(new byte[]{});
        // The saved index defaults to 0 and must lie within 0 to 24, or the idTags lookup below
        // throws IndexOutOfBoundsException.
        int checkedShift = UserSession.getPrefs().getInt(shift_start_key, 0);
        startShiftView.setText(idTags.get(checkedShift).desc);
        PopupStyles.PopupBuilder popupBuilder = new PopupStyles.PopupBuilder(getcontext());
        findViewById(R.id.et_piece_shift_start).setOnTouchListener(new TouchPointListener(popupBuilder));
        startPicker = popupBuilder;
        startShiftView.setOnClickListener(new DescPickerClickListener(this));

        String shift_end_key = CipherUtil.decodeXorUtf8(new byte[]{});
        // Same rule as the start shift: the stored end index defaults to 0 and must stay within 0
        // to 24.
        int checkedShift2 = UserSession.getPrefs().getInt(shift_end_key, 0);
        endShiftView.setText(idTags.get(checkedShift2).desc);
        PopupStyles.PopupBuilder popupBuilder2 = new PopupStyles.PopupBuilder(getcontext());
        findViewById(R.id.et_piece_shift_end).setOnTouchListener(new TouchPointListener(popupBuilder2));
        endPicker = popupBuilder2;
        endShiftView.setOnClickListener(new SecondDescPickerClickListener(this));
        //query
        queryButton.setOnClickListener(v -> {
            // defaultFlag is 0, so this passes false and the request carries the date and shift
            // fields.
            loadData(true, defaultFlag == 1);
        });
        // averageEntities and both adapters must exist before the loadData call below, which
        // clears and notifies them.
        averageEntities = new ArrayList<>();
        averageAdapter = new ZenteRixAverageAdapter(averageEntities);
        groupAdapter = new BaseQuickAdapter<CraftGroup, BaseViewHolder>(R.layout.item_cb_firm_process_list, groups) {
            @Override
            public void convert(BaseViewHolder helper, CraftGroup item) {
                TextView tv = helper.getView(R.id.tv_finish_firm_process_list_item_craft);
                tv.setText(item.getString());
                tv.setTextSize(12);
                // Selected chips get white text; the background and border resources also switch
                // on the selected state.
                tv.setTextColor(getResources().getColor(item.isSelected() ? R.color.white : R.color.blue_4b));
                int bgColor = item.isSelected() ? 2131100691 : 2131099703;
                int border = item.isSelected() ? 2131100691 : R.color.white;
                // Only the border id is resolved to a color here; the background id is passed to
                // ViewHelper as is.
                ViewHelper.setStrokedBackground(tv, bgColor, ColorResolver.resolveColor(border), 1, 50);
            }
        };
        // The first load runs without a loading dialog and takes the isBusinessTest branch, so the
        // date and shift fields are not read yet.
        loadData(false, true);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setJustifyContent(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(groupAdapter);
        // Chip taps are routed through SingleSelectClickListener to ItemTouchCallback.
        recyclerView.addOnItemTouchListener(new SingleSelectClickListener<>(new ItemTouchCallback()));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 按选中的分组筛选条目，并弹出组盘对话框。
                //make data
                ArrayList<CraftGroup> filterGroups = StringUtils.filterSelected(groups);
                // Rebuilds the adapter's shown items from its full entity list, keeping only
                // entities whose compare string equals the Id of a selected group.
                ArrayList<AverageEntity> entities = averageAdapter.entities;
                averageAdapter.items.clear();
                for (int j = 0; j < entities.size(); j++) {
                    AverageEntity averageEntity = entities.get(j);
                    boolean selected = false;
                    for (int i = 0; i < filterGroups.size(); i++) {
                        String compareString = filterGroups.get(i).Id;
                        // selected accumulates a match while setSelected is overwritten on each
                        // pass, and the break on the first match keeps it true. Example: compare
                        // string "A" with selected groups "B" then "A": pass one sets false, pass
                        // two sets true and adds the entity. An empty compare string never
                        // matches. With no group selected the inner loop never runs and the entity
                        // flags stay as they were.
                        selected = selected || (!TextUtils.isEmpty(averageEntity.getCompareString(groupCheckBox.isChecked())) && TextUtils.equals(averageEntity.getCompareString(groupCheckBox.isChecked()), compareString));
                        averageEntity.setSelected(!TextUtils.isEmpty(averageEntity.getCompareString(groupCheckBox.isChecked())) && TextUtils.equals(averageEntity.getCompareString(groupCheckBox.isChecked()), compareString));
                        if(selected) {
                            averageAdapter.items.add(averageEntity);
                            break;
                        }
                    }
                }
                averageAdapter.setNewData(averageAdapter.items);

                // Reads the selected flags from averageEntities; an empty result shows a message
                // and no dialog opens.
                ArrayList<AverageEntity> resultEntities = StringUtils.filterSelected(averageEntities);
                if (StringUtils.isListEmpty(resultEntities)) {
                    showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                // Regroups only the matched records, so the dialog header totals EndQuantity over
                // them alone.
                ArrayList<CraftGroup> newGroups = groupByCraft(resultEntities);
                //===making a  dialog
                DialogBuilder dialogBuilder = new DialogBuilder();
                BrickLinearLayout layout = new BrickLinearLayout(ZenteRixPage.this, null);
                layout.setPadding(0, 0, 0, DeviceInfo2.dpToPx(5.0F));
                CellTitleBar tb = layout.addCellTitleBar(getString(R.string.compose_piece_title));
                tb.ensureBackIconVisible();
                // The dialog's back icon dismisses it through DialogDismissClickListener.
                tb.backIcon.setOnClickListener(new DialogDismissClickListener(dialogBuilder));
                // Header text lists each regrouped label with its EndQuantity total.
                TextView skuTextView = layout.addTextView(joinGroupLabels(newGroups), 12, ThemeValues.mediumTextSize);
                layout.addDivider();
                RecyclerView recyclerView = layout.addRecyclerView(null, 1);
                recyclerView.setLayoutManager(new LinearLayoutManager(ZenteRixPage.this));
                // The adapter's callback is handed the regrouped list and the header view.
                averageAdapter.callback = new PieceAverageUpdateRunnable(ZenteRixPage.this, newGroups, skuTextView);
                // AverageAdapterSetter runs on the dialog's list 400 ms after posting, not
                // immediately.
                recyclerView.postDelayed(new AverageAdapterSetter(ZenteRixPage.this, recyclerView), 400);

                // Only the left button of the row is set, with the cancel text and a listener
                // holding the dialog and newGroups.
                layout.addTwoButtonRow().setLeftOnlyText(getString(R.string.message_cancel), new ZenteRixClickListener(ZenteRixPage.this, dialogBuilder, newGroups));

                dialogBuilder.contentView = layout;
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                params.windowAnimations = (com.ixbezo.washsystem.R.style.Dialog);
                params.gravity = Gravity.CENTER;
                // The dialog is centered and full screen, uses the Dialog style animations, and is
                // shown over this page.
                params.makeFullScreen();
                dialogBuilder.params = params;
                dialogBuilder.showDialog(ZenteRixPage.this, null, false);
            }

        });
    }

    public static void submitZenteRix(ZenteRixPage page, Runnable runnable, ArrayList list) {
        // 拼接员工数量与条目ID后提交组盘结果。
        String separator = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder quantityBuilder = new StringBuilder();
        // Each bean adds guid, separator, name, separator, quantity and a closing marker. Two
        // beans give g1 S n1 S q1 T g2 S n2 S q2 T, with the marker after the last one too. Every
        // element must be a GxBean, or the cast throws.
        for (int i = 0; i < list.size(); i++) {
            GxBean bean = (GxBean) list.get(i);
            quantityBuilder.append(bean.employeeGuid);
            quantityBuilder.append(separator);
            quantityBuilder.append(bean.employeeName);
            quantityBuilder.append(separator);
            quantityBuilder.append(bean.quantity);
            quantityBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        // Relies on the selected flags set by the submit button's matching pass.
        ArrayList<AverageEntity> selectedEntities = StringUtils.filterSelected(page.averageEntities);
        String idSeparator = CipherUtil.decodeXorUtf8(new byte[]{});
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < selectedEntities.size(); i++) {
            idBuilder.append(selectedEntities.get(i).ID);
            // The separator goes only between ids: 7, 8 and 9 give 7 I 8 I 9, one id gives no
            // separator, and none gives an empty string.
            if (i != selectedEntities.size() - 1) {
                idBuilder.append(idSeparator);
            }
        }
        // Both builders and the runnable go to SubmitRequestCallback, which receives the result of
        // the inherited loadBaseResultData call.
        page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new SubmitRequestCallback(page, runnable, idBuilder, quantityBuilder));
    }

    /**
     * Static access to the inherited handler for helpers that hold only the page.
     */
    public static Handler getHandler(ZenteRixPage page) {
        return page.handler;
    }

    /**
     * Zeroes quantity and rawQuantity and clears selection on each element; every element must be
     * a GxBean.
     */
    public static void resetQuantities(ZenteRixPage page, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            GxBean bean = (GxBean) list.get(i);
            bean.quantity = 0;
            bean.rawQuantity = 0;
            bean.setSelected(false);
        }
    }

    /**
     * Inner, non-static group of records: as groupByCraft builds it, Id holds the grouping key and
     * desc the display label, and entities is assigned right after construction.
     */
    public final class CraftGroup extends IdTagEntity implements CompareString {
        public ArrayList<AverageEntity> entities;

        /**
         * entities must be assigned before this is called; an empty list sums to 0.
         */
        public final int sumEndQuantity() {
            int sum = 0;
            for (AverageEntity entity : entities) {
                sum += entity.EndQuantity;
            }
            return sum;
        }

        public String getString() {
            // The label is desc, a decoded separator and the EndQuantity total, passed through a
            // helper together with the builder before returning.
            StringBuilder builder = new StringBuilder().append(desc).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sumEndQuantity());
            return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, builder);
        }

        public String getCompareString() {
            return null;
        }

        public CraftGroup(String id, String desc) {
            super(id, desc);
        }


    }

    /**
     * Puts a decoded separator only between labels; an empty list gives an empty string and a
     * single group gives just its label.
     */
    public static String joinGroupLabels(ArrayList<CraftGroup> groups) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            names.append(groups.get(i).getString());
            if (i != groups.size() - 1) {
                names.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        return names.toString();
    }

    /**
     * Collects the selected entities from every source group and groups them anew, so deselected
     * records drop out and counts cover only the rest.
     */
    public final ArrayList<CraftGroup> regroupGroups(ArrayList<CraftGroup> source) {
        ArrayList<AverageEntity> entities = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            CraftGroup group = source.get(i);
            ArrayList<AverageEntity> selectedEntities = StringUtils.filterSelected(group.entities);
            entities.addAll(selectedEntities);
        }
        return groupByCraft(entities);
    }

    public final void loadData(boolean isShowLoading, boolean isBusinessTest) {
        // Empties the master list, the groups and the adapter's shown items first, so a refresh
        // never appends to old data.
        averageEntities.clear();
        groups.clear();
        averageAdapter.items.clear();
        averageAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();

        UserEntity currentUser = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        // This branch tolerates a null user by sending empty values, and it sends no date or
        // shift.
        if (isBusinessTest) {
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(currentUser == null ? "" : currentUser.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(currentUser == null ? "" : currentUser.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam("", CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // This branch requires a non-null current user, as it reads userId and craftCode
            // directly.
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(currentUser.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(currentUser.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam("", CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            // Start and end are each sent as date text, a decoded separator, shift text and a
            // decoded suffix, with each field's text trimmed.
            request.putParam(startDateView.getText().toString().trim() + CipherUtil.decodeXorUtf8(new byte[]{}) + startShiftView.getText().toString().trim()
                    + CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(endDateView.getText().toString().trim() + CipherUtil.decodeXorUtf8(new byte[]{}) + endShiftView.getText().toString().trim()
                    + CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        request.bindLifecycle(this);
        RequestHelper<AverageHeadEntity> requestHelper = new RequestHelper<>(request);
        requestHelper.requestWithLoading(new ResponseCallback(AverageHeadEntity.class) {
            @Override
            public void onResult(Object object) {
                AverageHeadEntity entity = (AverageHeadEntity) object;
                // Status 1 is success. Records are appended only when data and Process are
                // non-empty, but groups are rebuilt either way, so an empty success shows no
                // chips.
                if (entity.result.status == 1) {
                    if (entity.data != null && !StringUtils.isListEmpty(entity.data.Process)) {
                        averageEntities.addAll(entity.data.Process);

                    }
                    ArrayList<CraftGroup> newGs = groupByCraft(averageEntities);
                    groups.addAll(newGs);
                    averageAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                } else showMessage(entity.result.message);
            }

            @Override
            public void onError(Exception e) {

            }
        }, isShowLoading ? this : null, null);
    }

    public final ArrayList<CraftGroup> groupByCraft(ArrayList<AverageEntity> input) {
        // 按工序分组（未勾选时同时按款式），并按描述排序。
        ArrayList<CraftGroup> groups = new ArrayList<>();
        for (int pieceItemIndex = 0; pieceItemIndex < input.size(); pieceItemIndex++) {
            AverageEntity temp = input.get(pieceItemIndex);
            // Label is CraftCodeName alone when checked, otherwise CraftCodeName, a decoded
            // separator and StyleName.
            String id = groupCheckBox.isChecked() ? temp.CraftCodeName : temp.CraftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}) + temp.StyleName;
            // The grouping key is the entity's compare string for the current box state; records
            // with equal keys share a group even if their labels differ, and the first record's
            // label is kept.
            String desc = temp.getCompareString(groupCheckBox.isChecked());
            //=====attempt to put temp in a group
            CraftGroup group = null;
            // Linear search by key, so n records over g groups cost up to n×g comparisons.
            for (int inGroupIndex = 0; inGroupIndex < groups.size(); inGroupIndex++) {
                CraftGroup tempGroup = groups.get(inGroupIndex);
                if (tempGroup.Id.equals(desc)) {
                    group = tempGroup;
                    break;
                }
            }
            if (group == null) {
                // Constructor order is key, then label: the key becomes Id and the label becomes
                // desc.
                group = new CraftGroup(desc, id);
                group.entities = new ArrayList<>();
                groups.add(group);
            }
            group.entities.add(temp);
        }
        // Groups are logged before and after sorting.
        for (int i = 0; i < groups.size(); i++) {
            CraftGroup group = groups.get(i);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), group.desc + CipherUtil.decodeXorUtf8(new byte[]{}) + group.Id);
        }
        // Sorted by label via DescComparator; Collections.sort is stable, so equal labels keep
        // insertion order.
        Collections.sort(groups, new DescComparator());
        for (int i = 0; i < groups.size(); i++) {
            CraftGroup group = groups.get(i);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), group.desc + CipherUtil.decodeXorUtf8(new byte[]{}) + group.Id);
        }
        return groups;
    }

}
