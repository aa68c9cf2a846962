/*
 * Loads the crafts for the orders passed in the launching intent and lets the user pick, reorder
 * and confirm them. initData unwraps the task number and the ParcelDanInfo list from the extras
 * and wires MakeProcessAdapter to a search watcher and a CraftSelectionManager. When the list has
 * entries, it asks RequestMaster.getTaskCraft for craft data through a TaskCraftInfoCallback. The
 * rl_right button copies the selected crafts into a draggable dialog, keeping originals and clones
 * side by side in oldCraftInfoList and newCraftInfoList. resetCraftFlags clears the static craft
 * index and each craft's flags on back, on destroy and before each load, because that index is
 * static and outlives this activity.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.FlowListChooseView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftSearchWatcher;
import com.ixbezo.washsystem.adapter.MakeProcessAdapter;
import com.ixbezo.washsystem.adapter.MakeProcessSubmitAdapter;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.ParcelDanInfo;
import com.ixbezo.washsystem.entity.ReDanEntity;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.ThemeValues;
import app.util3.UserSession;
import com.ixbezo.washsystem.view.ListDividerDecoration;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;

public class MakeProcessInDriverInput extends BaseLoadingEnjectActivity implements OnItemDragListener {
    public LinearLayout container;
    public RecyclerView recyclerView;
    /**
     * groupCraftsByTag passes the matched text to Integer.parseInt, so any match must be a plain
     * integer or a NumberFormatException is thrown.
     */
    public final Pattern pattern = Pattern.compile(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    /**
     * Backs MakeProcessAdapter by reference, so clearing it and calling notifyDataSetChanged
     * empties the visible list.
     */
    public final ArrayList<MockTaskCraftV2> adapterData = new ArrayList<MockTaskCraftV2>();
    public MakeProcessAdapter adapter;
    public static final int DEFAULT_FLAG = 0;
    public EditText searchET;
    public CellTitleBar cellTitleBar;
    public TextView tv_no_data_tip;
    /**
     * Filled from the ParcelDanInfo extras in initData; if it is empty, no craft request is made.
     */
    public ArrayList<DanInfo> danInfoTempList;
    public CraftSelectionManager listener;
    public ArrayList craftList;
    /**
     * Holds TaskCraftInfo.DataEntity.CraftInfoEntity items, as the casts in resetCraftFlags and
     * onClick show; a null or empty list makes the print button do nothing.
     */
    public ArrayList craftInfoList;
    /**
     * Clones shown and reordered in the craft dialog; entry i was cloned from oldCraftInfoList
     * entry i before any drag.
     */
    public final ArrayList newCraftInfoList = new ArrayList();
    /**
     * The selected originals in sorted order; rebuilt together with newCraftInfoList on each
     * rl_right click and cleared by resetCraftFlags.
     */
    public final ArrayList oldCraftInfoList = new ArrayList();
    public ChooseDialog chooseView;
    /**
     * Flipped each time the task number in the footer is tapped, so a long number can expand or
     * collapse.
     */
    public boolean singleLine=true; //单号是否单行显示
    public TextView tv_footer_left,tv_footer_mid,tv_footer_task_no;
    public Button btn_re_make;

    /**
     * One TaskDetailDelegate is shared by the dialog, its search bar config and its callback, so
     * searching and choosing act on the same MakeOrderSelectAdapter; the dialog is stored in
     * chooseView.
     */
    public static void showCraftChooser(MakeProcessInDriverInput makeProcess, List craftList) {
        MakeOrderSelectAdapter simpleCraftAdapter = new MakeOrderSelectAdapter(R.layout.rev_choose_simple_item, craftList);

        TaskDetailDelegate design = new TaskDetailDelegate(makeProcess, simpleCraftAdapter);
        makeProcess.chooseView = new ChooseDialog(makeProcess, design, new SearchBarConfig(makeProcess, design), new ChooseViewCallback(makeProcess, design));
        makeProcess.chooseView.chooseView.listView.addItemDecoration(new ListDividerDecoration(makeProcess, ThemeValues.marginSmall));

        DialogBuilder.DialogParams dpGoods = new DialogBuilder.DialogParams();
        dpGoods.windowAnimations = R.style.BottomDialog;
        dpGoods.gravity = Gravity.CENTER;
        // The params go on the dialog before show, so the full-screen size and bottom-dialog
        // animation apply to that first display.
        dpGoods.makeFullScreen();
        makeProcess.chooseView.params = dpGoods;
        makeProcess.chooseView.show(makeProcess);
    }

    @Override
    public final int setRootView() {
        return R.layout.make_process_in_input;
    }

    @Override
    public final String getPageName() {
        return this.getString(R.string.title_make_process);
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return cellTitleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        cellTitleBar = this.findViewById(R.id.cellTitleBar);
        container = this.findViewById(R.id.ll_container);
        tv_no_data_tip = this.findViewById(R.id.tv_no_data_tip);
        recyclerView = this.findViewById(R.id.recyclerView);
        tv_footer_left = this.findViewById(R.id.tv_footer_left);
        RelativeLayout rl_left = this.findViewById(R.id.rl_left);
        tv_footer_mid = this.findViewById(R.id.tv_footer_mid);
        RelativeLayout rl_right = this.findViewById(R.id.rl_right);
        tv_footer_task_no = this.findViewById(R.id.tv_footer_task_no);

        tv_no_data_tip.setVisibility(View.GONE);
        searchET = this.findViewById(R.id.et_filter);
        btn_re_make = this.findViewById(R.id.btn_re_make);
        LinearLayout ll_bottom = this.findViewById(R.id.ll_bottom);

        listener = new CraftSelectionManager();

        int[] idsNotEdit = {R.id.rl_left, R.id.rl_right, R.id.btn_re_make};
        // setOnclick sends these ids to onClick; btn_re_make also gets its own listener further
        // down, and onClick has no case for it.
        setOnclick(idsNotEdit);

        // Requires the extras bundle and the parcelable list to be present; either one null throws
        // a NullPointerException.
        Bundle bundle = this.getIntent().getExtras();
        String taskNo = bundle.getString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        danInfoTempList = new ArrayList<>();
        ArrayList<ParcelDanInfo> tempList = bundle.getParcelableArrayList(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        for (int i = 0; i < tempList.size(); i++) {
            danInfoTempList.add(tempList.get(i).danInfo);
        }

        this.tv_footer_task_no.setText(taskNo);
        this.tv_footer_task_no.setVisibility(View.VISIBLE);
        this.searchET.setHint(R.string.craft_choose_hint);
        UserEntity currentUser = UserSession.getCurrentUser();
        // The re-make button appears only for a boss or manager; with no logged-in user it stays
        // hidden.
        btn_re_make.setVisibility(currentUser != null && currentUser.isBossOrManager()? View.VISIBLE:View.GONE);
        this.tv_footer_left.setText(R.string.footer_button_comfirm);
        this.tv_footer_mid.setText(R.string.footer_button_print);
        // Without a logged-in user the adapter gets craft code 0.
        adapter = new MakeProcessAdapter(UserSession.getCurrentUser() == null ? 0 : UserSession.getCurrentUser().craftCode, adapterData);
        this.searchET.addTextChangedListener(new CraftSearchWatcher(adapter));
        adapter.presenter = listener;
        adapter.selectionListener = new AdapterChangeListener(MakeProcessInDriverInput.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (!StringUtils.isListEmpty(danInfoTempList)) {
            // Runs before the new request so flags and the static index left by an earlier screen
            // don't mark the freshly loaded crafts.
            resetCraftFlags();//恢复默认染色方式

            // Hides the container, empties the list and tip, and closes the keyboard before the
            // request, so only the callback's result gets shown.
            container.setVisibility(View.GONE);
            adapterData.clear();
            adapter.notifyDataSetChanged();
            tv_no_data_tip.setText("");
            tv_no_data_tip.setTextSize(18);
            hideSoftInput();
            RequestMaster.getTaskCraft(new TaskCraftInfoCallback(this), this);
        }

        // Resets before finishing; onDestroy resets again, which only repeats the same zeroing.
        cellTitleBar.backIcon.setOnClickListener(view -> {
            resetCraftFlags(); //恢复默认染色方式
            finish();
        });

        tv_footer_task_no.setSingleLine(singleLine);
        tv_footer_task_no.setOnClickListener(view -> {
            singleLine=!singleLine;
            tv_footer_task_no.setSingleLine(singleLine);
        });

        btn_re_make.setOnClickListener(v -> {
            // Loads the re-dan list through loadReDanList, passing one callback for the list and
            // one for the load.
            loadReDanList(new MakeProcessReDanCallback(MakeProcessInDriverInput.this),
                    new MakeProcessLoadCallback(MakeProcessInDriverInput.this));
        });
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final void onDestroy() {
        resetCraftFlags();//恢复默认染色方式
        super.onDestroy();
    }

    /**
     * Sets the static CraftInfoEntity.staticIndex to 0, empties both dialog lists, and sets
     * isDeleted false and ColorFlag 0 on every craft; with a null or empty craftInfoList only the
     * first three steps run.
     */
    public final void resetCraftFlags() {
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        oldCraftInfoList.clear();
        newCraftInfoList.clear();
        if (!StringUtils.isListEmpty(craftInfoList)) {
            for (int i = 0; i < craftInfoList.size(); i++) {
                ((TaskCraftInfo.DataEntity.CraftInfoEntity) craftInfoList.get(i)).isDeleted = false;
                ((TaskCraftInfo.DataEntity.CraftInfoEntity) craftInfoList.get(i)).ColorFlag = 0;
            }
        }
    }

    //处理工序按钮点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left: //关闭页面
                this.finish();
                break;
            case R.id.rl_right: //打印工序按钮

                //防止工序为空时点击操作图表
                if (StringUtils.isListEmpty(craftInfoList)) {
                    return;
                }

                // Both lists are rebuilt on every click, so opening the dialog twice does not
                // duplicate entries.
                oldCraftInfoList.clear();
                newCraftInfoList.clear();
                // Only selected crafts go into the dialog, sorted by CraftIndexComparator so the
                // clones start in index order.
                ArrayList selectedCrafts = StringUtils.filterSelected(craftInfoList);
                Collections.sort(selectedCrafts, new CraftIndexComparator());//排序
                for (int i = 0; i < selectedCrafts.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity oldCraftIno = (TaskCraftInfo.DataEntity.CraftInfoEntity) selectedCrafts.get(i);
                    // The dialog works on clones, so dragging changes the clone list and leaves
                    // craftInfoList in its order.
                    TaskCraftInfo.DataEntity.CraftInfoEntity cloneCraftInfo = oldCraftIno.clone();

                    // Example: a craft not deleted with ColorFlag 2 gets isDeletable false;
                    // ColorFlag 0 or a deleted craft gives true.
                    cloneCraftInfo.isDeletable = cloneCraftInfo.isDeleted || cloneCraftInfo.ColorFlag <= 0;//可删除性

                    oldCraftInfoList.add(oldCraftIno);
                    newCraftInfoList.add(cloneCraftInfo);
                }

                // When nothing is selected, the warning shows and no dialog opens.
                if (StringUtils.isListEmpty(newCraftInfoList)) {
                    showMessage(R.string.craft_null_warning);
                    return;
                }

                FlowListChooseView flowListChooseView = new FlowListChooseView(this, null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                flowListChooseView.recyclerView.setLayoutManager(layoutManager);

                // The adapter wraps newCraftInfoList, so reordering by drag reorders the clone
                // list.
                BaseItemDraggableAdapter<TaskCraftInfo.DataEntity.CraftInfoEntity, BaseViewHolder> dragAdapter = new MakeProcessSubmitAdapter(newCraftInfoList);
                flowListChooseView.recyclerView.setAdapter(dragAdapter);
                flowListChooseView.recyclerView.addOnItemTouchListener(new CraftItemClickListener(this));

                // ItemTouchHelper drives the drag through DragSwipeCallback; dragging starts from
                // the tv_craft_name view by long press.
                DragSwipeCallback itemDragAndSwipeCallback = new DragSwipeCallback(dragAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(flowListChooseView.recyclerView);

                // 开启拖拽
                dragAdapter.enableDragItem(itemTouchHelper, R.id.tv_craft_name, true);
                // This activity's onItemDragStart and onItemDragEnd mark and unmark the dragged
                // row.
                dragAdapter.setOnItemDragListener(this);

                DialogBuilder popUpView = new DialogBuilder();
                popUpView.contentView = flowListChooseView;
                popUpView.showLoading(this);
                flowListChooseView.confirmButton.setText(R.string.footer_button_comfirm);

                flowListChooseView.cancelButton.setTextSize(17);

                // The confirm button only dismisses the dialog; the cancel button goes to
                // MakeProcessConfirmClickListener and the title back icon goes to
                // ResetOrderClickListener, each also given the dialog.
                flowListChooseView.confirmButton.setOnClickListener(new DismissClickListener(popUpView));
                flowListChooseView.countText.setVisibility(View.GONE);
                flowListChooseView.contentLayout.setVisibility(View.GONE);

                flowListChooseView.titleBar.backIcon.setOnClickListener(new ResetOrderClickListener(this, popUpView));
                flowListChooseView.cancelButton.setOnClickListener(new MakeProcessConfirmClickListener(this, popUpView));
                flowListChooseView.titleBar.setSubtitle(this.getString(R.string.craft_setting_hint));
                flowListChooseView.titleText.setTextSize(20);
                break;
        }
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Selecting the row and its fl_right child shows the dragged state; onItemDragEnd clears both.
     */
    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View view = viewHolder.itemView;
        view.findViewById(R.id.fl_right).setSelected(true);
        view.setSelected(true);
    }

    //拖动完成回调
    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        View view = viewHolder.itemView;
        view.findViewById(R.id.fl_right).setSelected(false);
        view.setSelected(false);
    }

    //分组工序
    public final ArrayList<CraftStruct> groupCraftsByTag(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftList) {
        ArrayList<CraftStruct> result = new ArrayList<>();
        if (!StringUtils.isListEmpty(craftList)) {
            for (int i = 0; i < craftList.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo = craftList.get(i);
                String craftNameWithTag = craftInfo.getString();
                String tagName;
                int tagIndex = 0;

                Matcher m = pattern.matcher(craftNameWithTag);
                if (m.find()) {
                    String targetStr = m.group();
                    tagIndex = Integer.parseInt(targetStr);
                    // replaceAll removes every occurrence of the matched text, not only the first
                    // one found.
                    tagName = String.copyValueOf(craftNameWithTag.toCharArray()).replaceAll(targetStr, "");
                    tagName = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{34}, new StringBuilder().append(tagName));
                } else {
                    tagName = craftInfo.name;
                }
                CraftStruct craftStruct = null;
                // A linear scan over the groups built so far, matched by exact tag name.
                if (!StringUtils.isListEmpty(result)) {
                    for (int j = 0; j < result.size(); j++) {
                        if (TextUtils.equals(tagName, result.get(j).tagName)) {
                            craftStruct = result.get(j);
                            break;
                        }
                    }
                }

                if (null == craftStruct) {
                    // A new group starts with both its start and end set to this craft's index, so
                    // a single-craft group spans one index.
                    craftStruct = new CraftStruct(1, tagName);
                    result.add(craftStruct);
                    craftStruct.startIndex = tagIndex;
                    craftStruct.endIndex = tagIndex;
                } else {
                    craftStruct.startIndex = Math.min(tagIndex, craftStruct.startIndex);
                    craftStruct.endIndex = Math.max(tagIndex, craftStruct.endIndex);
                }
                craftStruct.addCraft(craftInfo);
                // confirmType runs after every added craft, so a group's type reflects all the
                // crafts added so far.
                if (craftInfo.isSelected()) craftStruct.setSelectedCraftInfoWhenHaveSubItems(craftInfo);
                craftStruct.confirmType();
            }
        }
        return result;
    }

    public final void loadReDanList(BaseLoadingEnjectActivity.ListWithParamsCallback callback, MakeProcessLoadCallback loadCallback) {
        // The anonymous TypeToken keeps the generic type NewBaseSimpleListResult<ReDanEntity> so
        // loadDirectList can deserialize the list.
        Type type = new TypeToken<NewBaseSimpleListResult<ReDanEntity>>() {
        }.getType();
        loadDirectList(false, type, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), callback, false, loadCallback);
    }

    /**
     * A named TypeToken subclass that keeps NewBaseObjectResult<ArrayList<DanInfo>> as its generic
     * type for Gson.
     */
    public static final class DanInfoListType extends TypeToken<NewBaseObjectResult<ArrayList<DanInfo>>> {
        public DanInfoListType() {
        }
    }
}
