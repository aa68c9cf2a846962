/*
 * Fragment for managing daily completed work: a three-column grid of main items on top, and a
 * detail list below holding the entries of whichever main item is chosen. PagingCallback and
 * LoadResultCallback load the main items for the date in dateText and the hour in hourInput, then
 * fill the shared subItems list that backs the detail adapter. Long-pressing a detail entry
 * switches users with check rights into a selection mode, where approve or submit buttons appear.
 * Those buttons go through submitSelected, then a confirmation dialog, then SubmitClickListener
 * and SubmitCallback, which reloads the list on success.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import ui.listener.ListSelectClickListener;
import ui.listener.SingleSelectClickListener;

import selectable.SelectableItem;
import selection.SelectableItem2;

import app.util3.DateUtils;
import app.util3.UserSession;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.loadmore.CraftOverListHelper;

import picker.DatePickListener;
import theme.ThemeHelper;
import dialog.ActionDialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.EveryDayDoneManageAdapter;
import com.ixbezo.washsystem.adapter.EveryDayDoneSubManageAdapter;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItem;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * 每日完成-管理
 */
@Route(path = "/home/boss/everydaydone")
public class EveryDayDoneManage  extends BSArouterFragment {
    public TextView dateText;
    /**
     * Used both to format picked dates and to parse dateText back on previous/next day, so the
     * text always round-trips through the same format.
     */
    public final DateFormatType dateType = DateFormatType.YEAR_MONTH_DAY;
    //入口列表
    public RecyclerView mainList;
    public TextView clearText;
    public TextView selectAllText;
    public Button submitButton;
    public Button approveButton;

    /**
     * Detail-list adapter backed by subItems, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    public EveryDayDoneSubManageAdapter subAdapter;
    public EveryDayDoneManageAdapter manageAdapter;
    //入口列表分页帮助类
    public CraftOverListHelper pager;
    public CellTitleBar titleBar;
    public FrameLayout headerLayout;
    public RecyclerView subList;
    /**
     * Filled and cleared in place by the main-list selection, LoadResultCallback and
     * PagingCallback.onReset; it is never reassigned because subAdapter holds this exact instance.
     */
    public final java.util.ArrayList<com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub> subItems = new java.util.ArrayList<>();
    /**
     * Hour sent with each load; PagingCallback refuses to load when it is empty or outside 0 to
     * 23.
     */
    public EditText hourInput;
    /**
     * True while detail entries show checkboxes; copied into each entry's chooseMode whenever the
     * detail list is refilled.
     */
    public boolean selectMode = false;

    @Override
    public final boolean isDeliveryManage() {
        return true;
    }
    /**
     * 更新勾选和全选按钮的显示和隐藏（mode置反后调用）
     * */
    public final void updateButtonVisibility(){
        // All four selection controls share one visibility flag, which resets any per-button
        // hiding done by the detail-list selection listener.
        View[] temp = new View[]{clearText,selectAllText,approveButton,submitButton};

        for(View t : temp){
            t.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 复合条件收集的提交
     *
     * @param items
     * @param approve 是否是审核
     */
    public final void submitSelected(java.util.ArrayList<EveryDayDoneItemSub> items, boolean approve) {
        // Drops the first entry whose id is empty, which the inline comment marks as the header
        // row; at most one such entry is removed, and the caller's list is changed in place.
        EveryDayDoneItemSub temp = null;
        for(EveryDayDoneItemSub item : items){
            if(TextUtils.isEmpty(item.id)){
                temp = item;
                break;
            }
        }
        if(temp != null) //删除头部
        {
            items.remove(temp);
        }
        if (StringUtils.isListEmpty(items)) {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // The same list and approve flag are passed to SubmitClickListener, which builds the
        // request only when the user confirms.
        ActionDialog.ActionDialogBuilder mBuilder = new ActionDialog.ActionDialogBuilder(this.hostActivity);
        mBuilder.setTitle(getString(2131952099));
        mBuilder.message = (approve ? CipherUtil.decodeXorUtf8(new byte[]{-100, -85, -22, -56, -1, -40, -44, -47, -27, -87, -4, -54})
                : CipherUtil.decodeXorUtf8(new byte[]{-99, -104, -32, -55, -59, -4, -44, -35, -11, -92, -1, -7}))
                .concat(CipherUtil.decodeXorUtf8(new byte[]{}));
        mBuilder.skinManager = ThemeHelper.getSkinManager(this.hostActivity);
        mBuilder.addAction(2131951879, 1, new CancelClickListener());
        mBuilder.addAction(2131953183, 2, new SubmitClickListener(this, items, approve));
        mBuilder.create().show();

    }

    @Override
    public final android.view.View createFallbackView(android.view.LayoutInflater inflater) {
        return inflater.inflate(2131559022, null);
    }

    @Override
    public final void onBeforeInit() {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.bottom_middle);
        titleBar = (CellTitleBar) rootView.findViewById(R.id.title_bar);
        RelativeLayout dateSelectLayout = (RelativeLayout) rootView.findViewById(R.id.laydate);
        LinearLayout selectAllLayout = rootView.findViewById(R.id.all_state);
        dateText = (TextView) rootView.findViewById(R.id.date);
        hourInput = (EditText) rootView.findViewById(R.id.time);
        clearText=  rootView.findViewById(R.id.clear);
        selectAllText = rootView.findViewById(R.id.select_all);
        LinearLayout nextDayLayout = (LinearLayout) rootView.findViewById(R.id.next_day);
        headerLayout = (FrameLayout) rootView.findViewById(R.id.header_part);
        subList = (RecyclerView) rootView.findViewById(R.id.sub_list_main);
        mainList = (RecyclerView) rootView.findViewById(R.id.main_list);
        submitButton = (Button) rootView.findViewById(R.id.submit);
        approveButton = (Button) rootView.findViewById(R.id.approve);

        {
            // Pre-fills the hour from the logged-in user; with no user the field keeps its layout
            // default, and loading stops until a valid hour is entered.
            UserEntity user = UserSession.getCurrentUser();
            if(user!=null)
                hourInput.setText(String.valueOf(user.timeHour));
        }

        // Runs after the views are bound, so the selection controls start hidden because
        // selectMode starts false.
        updateButtonVisibility();
        long todayTs = DateUtils.getYesterdayStart();
        dateText.setHint(2131953135);
        // The callback formats the picked timestamp into dateText and refreshes the list; it reads
        // pager, which is only assigned near the end of this method.
        DateUtils.showDatePickerWithListener(todayTs, dateText, getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), dateType, new DatePickListener(){
            @Override
            public final void onDatePicked(long timestamp) {
                String dateStr = DateUtils.formatDate(timestamp,dateType);
                dateText.setText(dateStr);
                pager.refresh();
            }
        });
        setClickListeners(rootView,new int[]{});

        //region 二级列表
        subAdapter = new  EveryDayDoneSubManageAdapter(subItems);
        // Item type 3 is the type HeaderItem2 reports, and it shares the layout of type 1.
        subAdapter.addItemType(2, 2131558664);
        subAdapter.addItemType(3, 2131558718);
        subAdapter.addItemType(1, 2131558718);
        subList.setAdapter(subAdapter);
        subList.setLayoutManager(new LinearLayoutManager(hostActivity));
        subList.setVisibility(View.VISIBLE);
        //初始化固定表头
        subAdapter.initHeaderPart(headerLayout);
        // The fixed header is rendered from a HeaderItem2 instance, not from a row in subItems.
        subAdapter.setHeaderPart(new HeaderItem2(),headerLayout);

        //endregion

        //region 主列表
        manageAdapter = new EveryDayDoneManageAdapter();
        // 点击主列表项时，用该项的明细刷新二级列表
        mainList.addOnItemTouchListener(new ListSelectClickListener<>(new ListSelectClickListener.SelectChangeListener() {
            @Override
            public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectable) {
                // Copies the tapped item's entries into the shared list and applies the current
                // selectMode, so checkboxes stay consistent with the mode after switching main
                // items.
                EveryDayDoneItem item = (EveryDayDoneItem) adapter.getData().get(position);
                subItems.clear();
                subItems.addAll(item.List);
                for(EveryDayDoneItemSub sub : subItems)
                {
                    sub.chooseMode = selectMode;
                }
                subAdapter.notifyDataSetChanged();
            }
        }));
        subList.addOnItemTouchListener(new SingleSelectClickListener(new SingleSelectClickListener.ItemSelectListener() {
            @Override
            public final void onItemSelected(int position, SelectableItem2 selectable) {
                // Outside selection mode taps do nothing here; inside it, button visibility is
                // recomputed from the tapped entry's state and from the whole selection.
                EveryDayDoneItemSub sub = (EveryDayDoneItemSub) subAdapter.getData().get(position);
                if (selectMode) {
                    boolean selected = sub.isSelected();
                    boolean checkPay = sub.checkPay();
                    // When the tapped entry reports isSelected, only one button is hidden, chosen
                    // by its checkPay result, and the pay-flag check below is skipped.
                    if (selected) {
                        if (checkPay) {
                            submitButton.setVisibility(View.GONE);
                            return;
                        }
                        approveButton.setVisibility(View.GONE);
                        return;
                    }
                    // 已选项的付款标记一致时，才显示对应的审核或提交按钮
                    java.util.ArrayList<EveryDayDoneItemSub> selectedItems = StringUtils.filterSelected(subAdapter.getData());
                    // Example: selected pay flags 1 and 1 give a set of size 1 containing 1, so
                    // approve shows and submit hides; flags 0 and 1 give size 2, so both hide; no
                    // selection gives size 0, so both hide.
                    HashSet<Object> payFlags = new HashSet<>();
                    for (EveryDayDoneItemSub selectedSub : selectedItems) {
                        payFlags.add(selectedSub.PayFlag());
                    }
                    if (payFlags.size() != 1) {
                        submitButton.setVisibility(View.GONE);
                        approveButton.setVisibility(View.GONE);
                        return;
                    }
                    // contains(1) matches through equals against an Integer 1.
                    boolean contains = payFlags.contains(1);
                    approveButton.setVisibility(contains ? View.VISIBLE : View.GONE);
                    submitButton.setVisibility(!contains ? View.VISIBLE : View.GONE);
                }
            }
        }) {
            // 长按切换勾选模式（仅有审核权限的用户）
            @Override
            public final void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Users without the check-process right cannot toggle the mode; for them a long
                // press changes nothing.
                UserEntity entity = UserSession.getCurrentUser();
                if (entity != null && entity.isCheckProcess()) {
                    // Leaving the mode also clears every selection, so entries never carry a stale
                    // selected state into normal mode.
                    if (selectMode) {
                        for (EveryDayDoneItemSub sub : (java.util.List<EveryDayDoneItemSub>) subAdapter.getData()) {
                            sub.chooseMode = false;
                            sub.setSelected(false);
                        }
                    } else {
                        for (EveryDayDoneItemSub sub : (java.util.List<EveryDayDoneItemSub>) subAdapter.getData()) {
                            sub.chooseMode = true;
                        }
                    }
                    // Flips the mode only after the entries are updated, then redraws and syncs
                    // the buttons to the new value.
                    selectMode ^= true;
                    subAdapter.notifyDataSetChanged();
                    updateButtonVisibility();
                }
            }
        });
        // PagingCallback supplies the load logic, and refresh() triggers the first load for the
        // initial date and hour.
        pager = new CraftOverListHelper<>(null,new PagingCallback(this), manageAdapter, mainList);
        pager.setup(this.getcontext(), null);
        mainList.setLayoutManager(new GridLayoutManager(this.hostActivity, 3));
        mainList.setVisibility(View.VISIBLE);
        pager.refresh();
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void setupViews(View view) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onContentClick(View view) {
        int id = view.getId();
        // Previous and next day parse dateText with the same format used to display it, so the
        // text must already hold a date in that format.
        DateFormatType dateFormat = dateType;
        if(id == R.id.clear)
        {
            // Same reset as a long press that leaves selection mode: checkboxes hidden, selections
            // cleared and buttons hidden.
            selectMode = false;
            for (EveryDayDoneItemSub p : (java.util.List<EveryDayDoneItemSub>) subAdapter.getData()){
                p.chooseMode = false;
                p.setSelected(false);
            }
            subAdapter.notifyDataSetChanged();
            updateButtonVisibility();
        }
        else if(id == R.id.select_all)
        {
            // Marks every entry selected but does not recompute which of approve or submit is
            // visible.
            for (EveryDayDoneItemSub p : (java.util.List<EveryDayDoneItemSub>) subAdapter.getData()){
                p.setSelected(true);
            }
            subAdapter.notifyDataSetChanged();
        }
        else if (id == R.id.next_day) {
            // 获取当前日期（将TextView的内容转换为时间戳）+24小时对应的毫秒数
            long newTs = DateUtils.parseDate(dateText.getText().toString().trim(), dateFormat) + 86400000L;
            // 格式化时间戳为指定格式的日期字符串
            String dateStr = DateUtils.formatDate(newTs,dateFormat);
            dateText.setText(dateStr);
            pager.refresh();
        } else if (id == R.id.previous_day) {
            // 获取当前日期（将TextView的内容转换为时间戳）-1天对应的毫秒数
            long newTs = DateUtils.parseDate(dateText.getText().toString().trim(), dateFormat) - 86400000L;
            String dateStr = DateUtils.formatDate(newTs,dateFormat);
            dateText.setText(dateStr);
            pager.refresh();
        } else if(id == R.id.approve)
        {
            // Both buttons send the same filtered selection; only the approve flag differs, and it
            // picks the dialog text and the request flag.
            java.util.ArrayList<EveryDayDoneItemSub> temp = StringUtils.filterSelected(subAdapter.getData());
            submitSelected(temp,true);
        } else if (id == R.id.submit) {
            java.util.ArrayList<EveryDayDoneItemSub> temp = StringUtils.filterSelected(subAdapter.getData());
            submitSelected(temp,false);
        }
    }

    @Override
    @Subscribe
    public void onEvent(Object o) {
        // Only StoreRefresh events reload the list; any other posted object is ignored.
        if (o instanceof StoreRefresh) {
            pager.refresh();
        }
    }

}
