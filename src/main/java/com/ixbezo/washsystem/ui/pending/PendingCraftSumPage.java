/*
 * Shows two linked lists for the current user, craft sums and pending tasks, both filled by one
 * object request keyed on the user's craft code. Tapping craft rows changes selection through
 * SingleSelectClickListener. The selected crafts are then posted, after a 200 ms delay on the task
 * adapter's handler, as a filter for the task list. Clearing every selection restores the task
 * adapter's original list. The confirm button only closes the page.
 */
package com.ixbezo.washsystem.ui.pending;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;

import ui.listener.SingleSelectClickListener;

import selectable.SelectableItem;

import app.task.UiUpdateTask;

import app.util2.StringUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.PendingCraftData;
import com.ixbezo.washsystem.entity.PendingCraftSumData;
import com.ixbezo.washsystem.entity.PendingTaskData;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PendingCraftSumPage extends BaseLoadingEnjectActivity {

    public LinearLayout emptyCraftLayout,emptyTaskLayout;
    public CellTitleBar titleBar;
    public RecyclerView craftRecycler;
    public RecyclerView taskRecycler;
    public ArrayList<PendingCraftData> craftList;
    public ArrayList<PendingTaskData> taskList;
    public CraftSumAdapter craftAdapter;
    public BaseSearchableRawObjectListAdapterWithTtitle taskAdapter;
    public Button confirmOrder;


    @Override
    public final String getPageName() {
        return getString(R.string.lantiandanhaojiagong);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final void bindViews(Bundle bundle) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final int setRootView() {
        return R.layout.craft_sum_page;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle bundle) {
        LinearLayout flCancel = (LinearLayout) findViewById(R.id.fl_cancel);
        emptyCraftLayout = (LinearLayout) findViewById(R.id.empty_craft_layout);
        emptyTaskLayout = (LinearLayout) findViewById(R.id.empty_task_layout);
        titleBar = (CellTitleBar) findViewById(R.id.title_bar);
        craftRecycler = (RecyclerView) findViewById(R.id.craft_recycler);
        taskRecycler = (RecyclerView) findViewById(R.id.task_recycler);
        confirmOrder = (Button)findViewById(R.id.confirm_order) ;

        // Both lists are created empty before the adapters are built; onResult later adds to these
        // same list objects and then notifies the adapters.
        craftList = new ArrayList<>();
        taskList = new ArrayList<>();

       confirmOrder.setText(getString(R.string.confirm));
       confirmOrder.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            finish();
           }
       });


        craftAdapter = new CraftSumAdapter(R.layout.list_item3, craftList , getcontext(),emptyCraftLayout);
        craftRecycler.setAdapter(craftAdapter);
        craftRecycler.setLayoutManager(new LinearLayoutManager(this));

        taskAdapter = new BaseSearchableRawObjectListAdapterWithTtitle<PendingTaskData>(taskList , getcontext(),emptyTaskLayout){

            @Override
            public final void bindRow(selection.SelectableItem2 item, TextView view, TextView view2, TextView tag, TextView price, TextView qty) {
                // Items are cast to PendingTaskData; taskList only ever receives entries from
                // results.task in onResult.
                PendingTaskData data = (PendingTaskData) item;

                // The first column joins the task number and client number with the string from
                // CipherUtil.decodeXorUtf8, and the second column joins client name and quantity
                // the same way.
                view.setText(data.taskNo+CipherUtil.decodeXorUtf8(new byte[]{})+data.clientNo);
                view.setTextColor(data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                view.setTextSize(13);
                view2.setText(data.clientName+CipherUtil.decodeXorUtf8(new byte[]{})+data.quantity);
                view2.setTextColor(data.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
                view2.setTextSize(13);
                view.setBackground(DrawableUtils.createDefaultDrawable());
                view2.setBackground(DrawableUtils.createDefaultDrawable());
                tag.setVisibility(View.GONE);
                price.setVisibility(View.GONE);
                qty.setVisibility(View.GONE);


                // The 2:1 weights match onHeaderViewsCreated, so each row aligns with the header.
                applyColumnWeights(new View[]{view, view2} , new int[]{2,1});
            }

            @Override
            public final boolean isGetToDoSumAdapter() {
                return true;
            }

            @Override
            public final String[] getTitles() {
                // Header labels are paired the same way as the row text, so each header cell names
                // both values shown in its column.
                return new String[]{getString(R.string.rwd)+CipherUtil.decodeXorUtf8(new byte[]{})+getString(R.string.gh),getString(R.string.khmc)+CipherUtil.decodeXorUtf8(new byte[]{})+getString(R.string.sl)};
            }

            @Override
            public final void onHeaderViewsCreated(TextView col0, TextView col1, TextView col2, TextView col3, TextView col4) {
                applyColumnWeights(new View[]{col0, col1},  new int[]{2,1});
            }

            @Override
            public final int getTitleTextColor() {
                return 2131100731;
            }
        };
        taskRecycler.setAdapter(taskAdapter);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));

        craftRecycler.addOnItemTouchListener(new SingleSelectClickListener<PendingCraftData>(new SingleSelectClickListener.ItemSelectListener<PendingCraftData>() {
            @Override
            public final void onItemSelected(int position, selection.SelectableItem2 selectedItem) {
                // The filter is rebuilt from all selected entries in craftList, not just the
                // tapped position.
                ArrayList<SelectableItem> selectedItems = StringUtils.filterSelected(craftList);
                BaseSearchableRawObjectListAdapterWithTtitle adapter = taskAdapter;
                boolean empty = StringUtils.isListEmpty(selectedItems);
                PendingCraftList filter = new PendingCraftList(selectedItems);
                Handler handler = adapter.handler2;
                // With nothing selected, any pending delayed update is cancelled first so it
                // cannot overwrite the restored original list later.
                if (empty) {
                    handler.removeCallbacksAndMessages(null);
                    adapter.setNewData(adapter.originalList);
                    return;
                }
                // Cancelling before posting debounces quick taps: if three rows are tapped within
                // 200 ms, only the update posted by the last tap runs, and its filter already
                // holds all three selections.
                handler.removeCallbacksAndMessages(null);
                // 延迟200毫秒后更新任务列表
                handler.postDelayed(new UiUpdateTask(1, adapter, filter), 200L);
            }
        }));

        // The type token tells the loader to parse the response as a BaseObjectDataResult wrapping
        // PendingCraftSumData.
        loadObjectData(true,new TypeToken<BaseObjectDataResult<PendingCraftSumData>>(){}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectCallback() {
            @Override
            public final void fillParams(HashMap formedParams) {
                UserEntity user = UserSession.getCurrentUser();
                // Without a current user, the craft code parameter falls back to 0 instead of
                // dereferencing a null user.
                formedParams.put(CipherUtil.decodeXorUtf8(new byte[]{}),user==null?0:user.craftCode);
            }

            @Override
            public final void onResult(Object result) {
                PendingCraftSumData results = (PendingCraftSumData) result;
                // Results are appended to whatever the lists already hold, and both adapters are
                // notified only after both lists are filled.
                taskList.addAll(results.task);
                craftList.addAll(results.craft);

                craftAdapter.notifyDataSetChanged();
                taskAdapter.notifyDataSetChanged();
            }
        });
    }


}
